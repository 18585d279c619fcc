/*
 * Each step's fragment calls its host through these methods to move forward, go back, edit,
 * discard, set the title or finish an award post. The interface keeps no state, and implementers
 * decide what each call does.
 */
package com.oblalin.aurora.commons.recognition_hub

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import people.Member

/** The steps of the give-award flow that its fragments ask of the hosting screen. */
interface IGiveRecognitionHubAwardListener {
    fun onBackPress()
    fun discardAwardPost()
    fun openShareInFeedFlow()
    fun openGiveRecognitionScreen(selectedItem: ArrayList<Member>)
    /**
     * selectedUserList defaults to an empty ArrayList, so Kotlin callers with no chosen users may
     * omit it; Java callers still pass all three arguments.
     */
    fun openCompanyValueScreenOrSkipThis(
        isBackNavigation: Boolean,
        suggestedValue: ArrayList<Member>,
        selectedUserList: ArrayList<Member> = ArrayList()
    )
    fun openExpertiseScreenOrSkipThis(selectedItem: ArrayList<Member>, isBackNavigation: Boolean)
    fun openRewardPointScreen(selectedItem: ArrayList<Member>, showBackButton: Boolean)
    fun setTitle(title: String)
    fun onClickOfEditAward()
    fun onClickOfBtnNextOfDetailScreen(forIncomingAward: Boolean)
    fun awardPostedDone(status: Int, delegateItem: DelegateItem?, personalizeAward: Boolean)
    fun closeScreen()
}
