package com.oblalin.aurora.recognition_hub.util

import com.oblalin.aurora.commons.recognition_hub.callback.PeopleFollowUnfollow
import com.oblalin.aurora.commons.utils.AppUtils
import follow.FollowRequest

class FollowUnfollowCallback(val instance: RecognitionPeopleListBottomSheetDialog) :
    PeopleFollowUnfollow, com.oblalin.aurora.sfcore.recognition.ui.RecognizeCallback {

    /** The follow button of a row (the people list's adapter): follows, or unfollows one already followed. */
    override fun onItemClick(item: Any?) {
        val person = item as? com.oblalin.aurora.commons.model.people.PeopleItem ?: return
        updateProfileFollowUnfollow(person.sfUserId.orEmpty(), person.peopleId.orEmpty(), if (person.isFollowing == true) "unfollow" else "follow")
    }
    /**
     * Sends a follow or unfollow request for the given person when the network is available.
     *
     * @param peopleId
     * @param followOption
     */
    override fun updateProfileFollowUnfollow(
        sfUserId: String,
        peopleId: String,
        followOption: String?
    ) {
        // currentUserId is recorded before the network check, so it changes even when no request
        // is sent.
        instance.currentUserId = peopleId
        if (AppUtils.isNetworkAvailable()) {
            val followRequestObject = FollowRequest()
            followRequestObject.peopleId = peopleId
            // Any other followOption, including null, is treated as an unfollow.
            if ("follow" == followOption) {
                followRequestObject.action = "followUser"
                // The event is posted before the request is sent, so listeners see the new state
                // without waiting for the server.
                RecognitionPeopleListBottomSheetDialog.postFollowUnfollowEvent(peopleId, true)
            } else {
                followRequestObject.action = "unFollowUser"
                RecognitionPeopleListBottomSheetDialog.postFollowUnfollowEvent(peopleId, false)
            }
            instance.viewModel.followUnfollowUser(followRequestObject)
        } else {
            instance.showNoNetworkError()
        }
    }
}
