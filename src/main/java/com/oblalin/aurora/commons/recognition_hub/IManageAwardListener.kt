/*
 * Lets a dashboard row hand a tap to its screen. A row can start a peer recognition or a
 * nomination, open award and colleague lists or the reward store, or personalize, nominate or skip
 * a delegated award. Many item arguments are nullable, so implementers handle a missing item.
 */
package com.oblalin.aurora.commons.recognition_hub

import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

/** What the recognition dashboard's rows ask of their screen. */
interface IManageAwardListener {
    fun giveRecognitionPeer()
    fun onClickViewAward(awardId: String?)
    fun onAwardClick(awardModel: AwardDetail)
    /**
     * The list arrives untyped as Any?, so the screen casts it to the type it expects.
     */
    fun showAllAwardsList(mAwardList: Any?)
    fun showAllColleaguesList(mNominatePresenterList: Any?)
    fun onTeamMateClick(mPeopleItem: PeopleItem)
    fun clickOnNominateColleagueBtn(mDelegateItem: DelegateItem?)
    fun openRewardStore()
    fun onClickOfMenuItem(mDelegateItem: DelegateItem?)
    fun showAllManageAward(mDelegateAward: ArrayList<DelegateItem>, delegateCount: Int)
    fun openPersonalizeAwardFlow(mDelegateItem: DelegateItem?, type: Int)
    fun onNominate(mDelegateItem: DelegateItem?, type: Int, typeOfAward: String)
    fun skipAward(mDelegateItem: DelegateItem?, positionByType: Int, typeOfAward: String)
}
