package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.view.View
import app.events2.AppSettings

/**
 * The file detail screen's click listeners, chosen by [kind]: 0 the survey alert (shows the survey
 * prompt), 1 back, 2 like/unlike (by the state the like icon shows).
 */
class LikeClickListener(private val fragment: FileDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> FileDetailFragment.updateSurveyPrompt(fragment, AppSettings.getSurveyCount())
            1 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            2 -> FileDetailFragment.doLike(fragment, fragment.likeIcon?.tag != "likedAdded")
        }
    }
}
