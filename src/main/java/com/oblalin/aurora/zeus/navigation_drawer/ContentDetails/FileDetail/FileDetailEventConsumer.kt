package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.view.View
import com.oblalin.aurora.R
import io.reactivex.functions.Consumer
import likeevent.LikeEvent
import session.SessionManager

/**
 * The zeus file detail screen's bus subscribers, chosen by [kind]: 0 account bus (an account was
 * connected: the file is loaded again), 1 account bus errors (logged), 2 like bus (shows the new
 * like state of this file), 3 survey bus (shows or hides the survey icon).
 */
class FileDetailEventConsumer(private val fragment: FileDetailFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(event: Any) {
        when (kind) {
            0 -> if (fragment.isAdded) fragment.fetchFileDetails(true)
            1 -> com.google.firebase.b_2.logException(event as? Throwable ?: Exception(event.toString()))
            2 -> {
                if (event !is LikeEvent || event.id != fragment.fileId || event.liked == null) return
                val liked = event.liked!!
                val icon = fragment.likeIcon ?: return
                if ((icon.tag == "likedAdded") == liked) return
                val count = FileDetailFragment.getUpdatedCount(fragment, fragment.likeCountText, liked)
                icon.tag = if (liked) "likedAdded" else "likedempty"
                icon.setImageResource(if (liked) R.drawable.ic_heart_filled else R.drawable.ic_like)
                fragment.likeCountText?.text = count.toString()
                fragment.likeCountText?.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
            3 -> FileDetailFragment.updateSurveyIcon(fragment, (event as? Int) ?: SessionManager.getActionCount())
        }
    }
}
