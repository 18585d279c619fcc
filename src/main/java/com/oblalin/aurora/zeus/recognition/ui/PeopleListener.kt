package com.oblalin.aurora.zeus.recognition.ui

import bus.EventBus
import com.oblalin.aurora.commons.model.people.PeopleItem
import events.FavouriteEvent
import follow.FollowRequest

/**
 * The follow button of a row of the recipients sheet: follows the person, or unfollows one already followed; the
 * change is posted on the event bus (with the state before it) for the sheet to show.
 */
class PeopleListener(val dialog: RecognitionPeopleListBottomSheetDialog) : ZeusRecognizeCallback {
    override fun onItemClick(item: Any?) {
        val person = item as? PeopleItem ?: return
        val peopleId = person.peopleId ?: return
        val following = person.isFollowing == true
        dialog.targetPeopleId = peopleId
        dialog.peopleViewModel.followUnfollow(FollowRequest().also {
            it.peopleId = peopleId
            it.action = if (following) "unFollowUser" else "followUser"
        })
        EventBus.getSharedInstance().post(FavouriteEvent(peopleId = peopleId, isFollowing = following))
    }
}
