/*
 * Hosts the two nomination fragments in a vertical layout split into equal halves. It passes the
 * nomination from the intent to the activity's ColleagueNominationViewModel, and it answers the
 * award listener calls of its fragments. awardPostedDone, back, discard and close end the screen;
 * the other listener calls do nothing here.
 */
package com.oblalin.aurora.recognition_hub.dashboard.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.base.BaseScreenActivity
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener
import com.oblalin.aurora.recognition_hub.dashboard.fragments.NominateColleagueFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.NominateFragment
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ColleagueNominationViewModel
import com.oblalin.aurora.survey.util.Constants
import people.Member

/**
 * Nominates a colleague (picked in NominateFragment) for the nomination in the "nominationItem" extra (NominateColleagueFragment); a posted
 * nomination returns RESULT_OK with INTENT_IS_CONGRATULATED set.
 */
class CollegueNominationActivity : BaseScreenActivity(), IGiveRecognitionHubAwardListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The colleagues to pick from (NominateFragment) above the message and its Next (NominateColleagueFragment).
        val picker = FrameLayout(this).apply { id = android.R.id.list }
        // Platform ids serve as container ids so the fragment manager can find both containers
        // again after re-creation.
        val container = FrameLayout(this).apply { id = android.R.id.primary }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives each container half of the height.
            addView(picker, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // The view model belongs to this activity, so fragments that use the activity's provider
        // see the same delegate; it is set again on each onCreate.
        ViewModelProvider(this)[ColleagueNominationViewModel::class.java].delegate =
            intent.getParcelableExtra<DelegateItem>("nominationItem")
        // After re-creation the fragment manager restores both fragments itself; adding them again
        // would put duplicates on top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(picker.id, NominateFragment()).replace(container.id, NominateColleagueFragment()).commit()
        }
    }

    override fun awardPostedDone(status: Int, delegateItem: DelegateItem?, personalizeAward: Boolean) {
        // Status, delegate and personalize flag are not passed on; callers learn only of the
        // success and the congratulated flag.
        setResult(RESULT_OK, Intent().putExtra(Constants.INTENT_IS_CONGRATULATED, true))
        finish()
    }

    override fun setTitle(title: String) {
        super.setTitle(title)
    }

    override fun onBackPress() = finish()
    override fun discardAwardPost() = finish()
    override fun closeScreen() = finish()
    override fun openShareInFeedFlow() {}
    override fun openGiveRecognitionScreen(selectedItem: ArrayList<Member>) {}
    override fun openCompanyValueScreenOrSkipThis(isBackNavigation: Boolean, suggestedValue: ArrayList<Member>, selectedUserList: ArrayList<Member>) {}
    override fun openExpertiseScreenOrSkipThis(selectedItem: ArrayList<Member>, isBackNavigation: Boolean) {}
    override fun openRewardPointScreen(selectedItem: ArrayList<Member>, showBackButton: Boolean) {}
    override fun onClickOfEditAward() {}
    override fun onClickOfBtnNextOfDetailScreen(forIncomingAward: Boolean) {}
}
