package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.view.View
import session.SessionManager

/**
 * The zeus file detail screen's click listeners, chosen by [kind]: 0 close (back), 1 like/unlike
 * (by the state the like icon shows), 2 retry loading, 3 the pending-survey button.
 */
class FileDetailClickListener(private val fragment: FileDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            1 -> FileDetailFragment.toggleLike(fragment, fragment.likeIcon?.tag != "likedAdded")
            2 -> fragment.fetchFileDetails(true)
            3 -> FileDetailFragment.updateSurveyIcon(fragment, SessionManager.getActionCount())
        }
    }
}
