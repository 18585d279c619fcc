package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.view.View
import app.events2.AppSettings
import com.oblalin.aurora.R
import event.ContentSelectedEvent
import io.reactivex.functions.Consumer
import logging.Logger

/**
 * The file detail screen's bus subscribers, chosen by [kind]: 0 like bus (shows the new like state
 * of this file), 1 loading bus (reloads the details quietly), 2 survey bus (shows or hides the
 * survey prompt), 3 survey bus errors (logged).
 */
class ReadyObserver(private val fragment: FileDetailFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(event: Any) {
        when (kind) {
            0 -> {
                if (event !is ContentSelectedEvent || event.contentId != fragment.fileId || event.liked == null) return
                val liked = event.liked!!
                val icon = fragment.likeIcon ?: return
                // A repeated event for the state already shown changes nothing.
                if ((icon.tag == "likedAdded") == liked) return
                val count = FileDetailFragment.toggleCount(fragment, fragment.likeCount, liked)
                icon.tag = if (liked) "likedAdded" else "likedempty"
                icon.setImageResource(if (liked) R.drawable.ic_filled_heart else R.drawable.empty_heart)
                fragment.likeCount?.text = count.toString()
                fragment.likeCount?.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
            1 -> if (fragment.isAdded) fragment.loadFileDetails(false)
            2 -> FileDetailFragment.updateSurveyPrompt(fragment, (event as? Int) ?: AppSettings.getSurveyCount())
            3 -> Logger.logException(event as? Throwable ?: Exception(event.toString()))
        }
    }
}
