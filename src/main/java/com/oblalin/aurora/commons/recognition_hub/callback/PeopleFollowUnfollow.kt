package com.oblalin.aurora.commons.recognition_hub.callback

/** Follows or unfollows a person from a recognition list (followOption names the action). */
interface PeopleFollowUnfollow {
    fun updateProfileFollowUnfollow(sfUserId: String, peopleId: String, followOption: String?)
}
