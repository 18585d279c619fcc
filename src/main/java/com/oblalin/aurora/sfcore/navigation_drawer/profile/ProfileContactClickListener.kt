/*
 * Handles taps on the profile header, choosing the action from the kind code given at construction
 * and reading contact data from the UserInfo.Result captured then. Most kinds build a URI from
 * that result and pass it to whatever app handles ACTION_VIEW for its scheme. Kind 2 posts a
 * follow request through the fragment's follow view model and flips the button at once.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import com.oblalin.aurora.commons.model.profile.UserInfo
import com.oblalin.aurora.sfcore.network.APICallType
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileImageFullScreenActivity
import java.util.WeakHashMap

/**
 * Taps on the profile header: 1 the photo (full screen), 2 follow/unfollow (sent to the server),
 * 3 mobile, 4 phone, 5 email, 6 Zoom, 7 Skype, 8 Slack, 0 Teams.
 */
class ProfileContactClickListener(private val result: UserInfo.Result, private val fragment: ProfileFragmentNew, private val kind: Int) :
    View.OnClickListener {
    /**
     * Takes the same arguments with the fragment first and forwards them in the primary order.
     */
    constructor(fragment: ProfileFragmentNew, result: UserInfo.Result, kind: Int) : this(result, fragment, kind)

    override fun onClick(v: View?) {
        when (kind) {
            1 -> fragment.startActivity(Intent(fragment.requireContext(), ProfileImageFullScreenActivity::class.java)
                .putExtra("imageUrl", result.img ?: result.profileImageUrl))
            2 -> {
                // The button's tag holds the current state, so any tag other than "following",
                // null included, makes this tap a follow.
                val follow = fragment.followButton?.tag != "following"
                val params = WeakHashMap<String, String>()
                params["peopleId"] = fragment.profileId
                params["action"] = if (follow) "follow" else "unfollow"
                // Setting requestTrigger's value hands the request to the view model's observers.
                // With no view model the request is skipped, but the button still flips.
                fragment.followFavoriteViewModel?.let { viewModel ->
                    val request = viewModel.request
                    request.params = params
                    request.apiCallType = APICallType.ProfileAPI.PROFILE_FOLLOW
                    viewModel.requestTrigger.value = request
                }
                // The button changes before any answer arrives, so it shows the intended state.
                if (follow) fragment.showFollowingButton() else fragment.showFollowButton()
            }
            // A null field is joined as the text "null", giving for example "tel:null".
            3 -> open("tel:" + result.mobile)
            4 -> open("tel:" + result.phone)
            5 -> open("mailto:" + result.email)
            6 -> open("zoomus://zoom.us/join?confno=" + result.videoCallUsername)
            7 -> open("skype:" + result.videoCallUsername + "?call")
            8 -> open("slack://user?team=" + result.slackTenantId + "&id=" + result.slackUserId)
            // The email is used when no Teams account is set.
            0 -> open("msteams:/l/chat/0/0?users=" + (result.microsoftTeamsConnectedAs ?: result.email))
        }
    }

    private fun open(uri: String) {
        try {
            // If no app handles the scheme, startActivity throws, the catch logs it and the tap
            // does nothing.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
