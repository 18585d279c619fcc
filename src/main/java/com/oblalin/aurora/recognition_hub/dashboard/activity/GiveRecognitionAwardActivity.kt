/*
 * Runs a multi-step award-giving flow inside one container, reading a DelegateItem from the launch
 * intent into RecognitionHubViewModel and then moving through a details screen, user selection,
 * company values, expertise and the give-award screen, plus feed and site pickers. Fragments drive
 * the flow through the listener callbacks implemented here, and each step detaches every fragment
 * before it either reattaches a cached instance or adds a new one. Steps are shown or skipped
 * depending on appType and on the config values that commonViewModel loads. Back presses look at
 * the topmost visible fragment to choose the previous step. Results go back to the caller through
 * setResult with delegateItem and status extras.
 */
package com.oblalin.aurora.recognition_hub.dashboard.activity

import people.Member
import analytics.Analytics
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import android.view.WindowManager
import androidx.activity.D_2
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseActivity
import base.BaseFragment
import com.oblalin.aurora.commons.eventbus.NetworkState
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener
import com.oblalin.aurora.commons.recognition_hub.callback.IFeedSelectionTypeCallback
import com.oblalin.aurora.recognition_hub.R
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.PersonalizeAwardFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubDetailsFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubGiveAwardFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.UserSelectionFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search.SelectSiteFragment
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.PeopleViewModel
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionCommonViewModel
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import com.oblalin.aurora.zeus.recognition.view_model.RecognitionViewModel
import com.oblalin.aurora.recognition_hub.expertise.ExpertiseListFragment
import appcontext.AppContextHolder
import app.binding.ActivityGiveRecognitionAwardBinding as GiveRecognitionAwardBinding
import app.core.AppEventBus
import app.core.NetworkStateEvent
import extensions.addFragmentToContainer
import extensions.attachFragment
import extensions.detachFragment
import extensions.obtainViewModel
import extensions.removeFragmentByTag
import extensions.showToast
import feed.selection.FeedSelectionFragment
import app.settings2.AppUtils
import com.oblalin.aurora.sfcore.utils.Utility

class GiveRecognitionAwardActivity : BaseActivity(), IGiveRecognitionHubAwardListener, IFeedSelectionTypeCallback {
    private lateinit var binding: GiveRecognitionAwardBinding
    /**
     * Each of these is created on the first visit to its step and reattached on later visits, so a
     * step keeps its state; null means the step has not been built since creation or since the
     * fields were last cleared.
     */
    private var expertiseFragment: ExpertiseListFragment? = null
    private var companyValueFragment: CompanyValueFragment? = null
    private var userSelectionFragment: UserSelectionFragment? = null
    private var giveAwardFragment: RecognitionHubGiveAwardFragment? = null

    /**
     * companyValueMode and expertiseEnabled come from this model once
     * callConfigApiForCompanyValueAndExpertise has filled them.
     */
    private val commonViewModel: RecognitionCommonViewModel by lazy {
        obtainViewModel(getViewModelFactory(), RecognitionCommonViewModel::class)
    }

    /**
     * Holds the flow's state across steps: delegateItem, selected company values and expertise,
     * award users and giveAwardInProgress.
     */
    private val viewModel: RecognitionHubViewModel by lazy {
        obtainViewModel(getViewModelFactory(), RecognitionHubViewModel::class)
    }

    private val recognitionViewModel: RecognitionViewModel by lazy {
        obtainViewModel(getViewModelFactory(), RecognitionViewModel::class)
    }

    private val peopleViewModel: PeopleViewModel by lazy {
        obtainViewModel(getViewModelFactory(), PeopleViewModel::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_give_recognition_award)
        binding.brandColor = AppUtils.getBrandColor()

        val launchIntent = intent
        // From API 33 the typed overload is used; older versions use the untyped call with a safe
        // cast, so an extra of another type yields null.
        val delegateItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launchIntent?.getParcelableExtra("delegateItem", DelegateItem::class.java)
        } else {
            launchIntent?.getParcelableExtra<Parcelable>("delegateItem") as? DelegateItem
        }

        // A missing intent or item shows a toast and finishes the activity.
        if (launchIntent!=null && delegateItem!=null) {
            viewModel.delegateItem = delegateItem
            // A NOMINATION award with status SCHEDULED or PREOPEN always takes the personalize
            // flow; otherwise the launcher's boolean extra decides, defaulting to false. For
            // example, NOMINATION with status OPEN and no extra gives false.
            var personalizeAwardFlow = (delegateItem?.award?.type == "NOMINATION"
                    && (delegateItem?.status == "SCHEDULED" || delegateItem?.status == "PREOPEN"))

            if (!personalizeAwardFlow)
                 personalizeAwardFlow = launchIntent.getBooleanExtra("personalizeAwardFlow",false)



            // Only a DIRECT award or the personalize flow adds the details fragment here; any
            // other award type leaves the container empty at this point.
            if (delegateItem?.award?.type == "DIRECT" || personalizeAwardFlow) {
                val fragment = RecognitionHubDetailsFragment.newInstance(viewModel.delegateItem, true, personalizeAwardFlow)
                if (personalizeAwardFlow) {
                    setTitle(getString(R.string.personalise_award_title))
                } else {
                    setTitle(viewModel.delegateItem?.award?.awardName ?: "")
                }
                addFragment(fragment,"recognition_award_detail")
            }
        } else {
            showToast(getString(R.string.something_went_wrong_try_again_later))
            finish()
        }
        // If the config values are still null when a step is chosen, the checks against "ATTACH"
        // and true fail, so the company value and expertise steps are skipped.
        commonViewModel.callConfigApiForCompanyValueAndExpertise()


        // Refresh leaves offline mode only when Utility reports a network; otherwise the tap does
        // nothing.
        binding.noInternetLayout.ivRefresh.setOnClickListener {
            if (Utility.isNetworkAvailable(this@GiveRecognitionAwardActivity)) {
                showOnlineMode()
            }
        }

        // runOnUiThread makes the mode change run on the main thread whatever thread the subject
        // emits on, and the disposable is kept in compositeDisposable.
        compositeDisposable.add(AppEventBus.getInstance().subject.ofType(NetworkStateEvent::class.java).subscribe { networkEvent ->
            runOnUiThread {
                handleNetworkState(
                    networkEvent,
                    this@GiveRecognitionAwardActivity
                )
            }
        })


        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        val window: Window? = this@GiveRecognitionAwardActivity.getWindow()
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(AppUtils.getBrandColor())
        }
        onBackPressedDispatcher.addCallback(this@GiveRecognitionAwardActivity, backPressCallback)
        // A false result closes the screen through closeScreen, reporting status 2; a true result
        // is not handled here.
        recognitionViewModel.resultEvent.observe(this@GiveRecognitionAwardActivity) { success ->
            if (!success) {
                closeScreen()
            }
        }

        val appContext = AppContextHolder.instance
        // The event is logged only when appType is 2 and a tracker is present.
        if (appContext.appType == 2 && appContext.analyticsTracker != null) {
            Analytics.logEvent("zeus", "platform", "Recognition:Recognition_Recurring award_Give award")
        }
    }

    /**
     * The tag also serves as the back-stack name. commitAllowingStateLoss lets the commit go
     * through even after state is saved, though the transaction can then be lost on restore.
     */
    private fun addFragment(fragment: BaseFragment, backstackName: String) {
        supportFragmentManager.beginTransaction().add(R.id.main_container, fragment, backstackName)
            .addToBackStack(backstackName)
            .commitAllowingStateLoss()
    }

    /**
     * This is the last step of the forward flow. The first visit adds a fragment with empty
     * arguments; later visits reset the titles and reattach the cached fragment.
     */
    private fun showGiveRecognitionScreen() {
        detachAllFragments()

        if (giveAwardFragment == null) {
            val fragment = RecognitionHubGiveAwardFragment()
            fragment.arguments = Bundle()
            giveAwardFragment = fragment
            addFragment(fragment,RecognitionHubGiveAwardFragment::class.java.simpleName)
            setTitle(getString(R.string.give_an_award_title))
        } else {
            setTitle(getString(R.string.give_an_award_title))
            giveAwardFragment?.setTitle()
            giveAwardFragment?.let { attachFragment(it) }
        }
    }

    /**
     * The top fragment is the last entry in supportFragmentManager.fragments for which isVisible is
     * true. That fragment must be a BaseFragment, or the cast throws ClassCastException.
     */
    override fun onBackPress() {
        //check for top fragment
        val fragmentList = supportFragmentManager.fragments
        // Walking the list from its end picks the most recently added visible fragment; detached
        // fragments are not visible, so only the current step counts.
        var topFragment: BaseFragment? = null
        //get top fragment
        for (fragment in fragmentList.asReversed()) {
            if (fragment.isVisible) {
                topFragment = fragment as BaseFragment
                break
            }
        }

        // The title is set to an empty string for any other top fragment, including
        // CompanyValueFragment (whose search is cleared) or no fragment at all.
        var title = ""
        if (topFragment != null) {
            when (topFragment) {
                is UserSelectionFragment -> {
                    title = getUserSelectionTitle()
                }

                is RecognitionHubGiveAwardFragment -> {
                    title = getString(R.string.give_an_award_title)
                }

                is ExpertiseListFragment -> title = getString(R.string.expertise)
                is CompanyValueFragment -> {
                    topFragment.clearSearch()
                }
            }
        }
        setTitle(title)

        when {
            // The personalize fragment was added with addToBackStack, so popping it shows the
            // details fragment again.
            topFragment is PersonalizeAwardFragment -> supportFragmentManager.popBackStack()
            // In add-people mode, back stays on user selection. It passes false to
            // isAddPeopleMode.setValue and restores the group title instead of finishing.
            topFragment is UserSelectionFragment && recognitionViewModel.isAddPeopleMode.value == true -> {
                setTitle(getString(R.string.manage_award_new_group_text))
                recognitionViewModel.isAddPeopleMode.setValue(false)
            }

            // If isAddPeopleMode is null, neither user-selection branch matches and the else
            // branch finishes the activity.
            topFragment is UserSelectionFragment && recognitionViewModel.isAddPeopleMode.value == false -> finish()

            // While giveAwardInProgress is true, the fragment handles back itself. Otherwise, for
            // appType other than 1 or 2, back goes to the company value step, which for those
            // types falls through to user selection. For 1 or 2 it goes to expertise as a back
            // navigation, which falls back further when expertise is disabled.
            topFragment is RecognitionHubGiveAwardFragment -> {
                if (AppUtils.isTrue(viewModel.giveAwardInProgress)) {
                    giveAwardFragment?.onBackPress()
                } else if (AppContextHolder.instance.appType != 1 &&
                    AppContextHolder.instance.appType != 2)
                {
                    openCompanyValueScreenOrSkipThis(true, ArrayList())
                } else
                {
                    openExpertiseScreenOrSkipThis((viewModel.selectedCompanyValues.value as ArrayList<Member>?) ?: ArrayList(),true)
                }
            }

            // When isBackPress is false, back reuses the details-screen Next handler with false,
            // which for a DIRECT award shows user selection; when it is true, nothing happens
            // here.
            topFragment is CompanyValueFragment -> {
                if(!topFragment.isBackPress) {
                    onClickOfBtnNextOfDetailScreen(false)
                }
            }

            // Going back from expertise passes empty suggested values to the company value step.
            topFragment is ExpertiseListFragment -> {
                if (!topFragment.isBackPress)
                    openCompanyValueScreenOrSkipThis(true, ArrayList())
            }

            else -> {
                finish()
            }
        }
    }

    /**
     * Every fragment is detached, including the details fragment. They stay in the manager, so
     * attachFragment can bring one back with its state.
     */
    private fun detachAllFragments() {
        for (fragment in supportFragmentManager.fragments) {
            detachFragment(fragment)
        }
    }

    /**
     * Cached references are cleared before finishing, and no result is set.
     */
    override fun discardAwardPost() {
        expertiseFragment = null
        companyValueFragment = null
        userSelectionFragment = null
        giveAwardFragment = null
        finish()
    }

    /**
     * The feed picker gets the current site under the keys "siteId" and "sitename"; its tag is the
     * one onClickOnDone removes.
     */
    override fun openShareInFeedFlow() {
        val feedSelectionFragment = FeedSelectionFragment()
        val bundle = Bundle()
        bundle.putString("siteId", recognitionViewModel.siteId)
        bundle.putString("sitename", recognitionViewModel.siteName)
        feedSelectionFragment.arguments = bundle
        addFragmentToContainer(feedSelectionFragment, R.id.main_container, "recognition_share_feed_type")
    }

    /**
     * The chosen expertise is stored before moving on to give-award, the step after expertise.
     */
    override fun openGiveRecognitionScreen(selectedItem: ArrayList<Member>) {
        viewModel.selectedExpertise.setValue(selectedItem)
        showGiveRecognitionScreen()
    }

    /**
     * The users chosen so far are posted as award users, then the company value step is shown only
     * when appType is 1 or 2 and companyValueMode is "ATTACH". Otherwise a back navigation goes to
     * user selection, and a forward one goes to expertise with the stored company values. For
     * example, with appType 3 going forward, both steps are skipped and the give-award screen
     * opens.
     */
    override fun openCompanyValueScreenOrSkipThis(
        isBackNavigation: Boolean,
        suggestedValue: ArrayList<Member>,
        selectedUserList: ArrayList<Member>
    ) {
        viewModel.awardUsers.postValue(viewModel.toAwardUsers(selectedUserList))

        val isAttachMode = commonViewModel.companyValueMode.value == "ATTACH"
        val appType = AppContextHolder.instance.appType
        if ((appType == 1 || appType == 2) && isAttachMode)
        {
            setTitle(getString(R.string.company_value))
            detachAllFragments()

            if (companyValueFragment == null) {
                val bundle = Bundle()
                // The schedule detail travels under the key "delegateItem", and the award id falls
                // back to an empty string.
                bundle.putParcelable("delegateItem", viewModel.delegateItem?.scheduleAwardDetail)
                companyValueFragment = CompanyValueFragment.newInstance(
                    suggestedValue,
                    viewModel.delegateItem?.award?.id ?: "",
                    bundle
                )
                addFragmentToContainer(companyValueFragment!!, R.id.main_container, "CompanyValueListFragment")
            } else {
                // The reused fragment has its search cleared and its values reloaded for the
                // current award id and suggestions before it is reattached.
                companyValueFragment!!.clearSearch()
                companyValueFragment?.updateCompanyValues(viewModel.delegateItem?.award?.id ?: "", suggestedValue)
                attachFragment(companyValueFragment!!)
            }
        }
        else if (isBackNavigation) {
            showUserSelectionScreen()
        } else {
            openExpertiseScreenOrSkipThis((viewModel.selectedCompanyValues.value as ArrayList<Member>?) ?: ArrayList(),false)
        }
    }

    /**
     * The selection is posted as company values first, then the same appType and flag rule as the
     * company value step decides whether expertise is shown or skipped.
     */
    override fun openExpertiseScreenOrSkipThis(selectedItem: ArrayList<Member>, isBackNavigation: Boolean) {
        viewModel.selectedCompanyValues.postValue(selectedItem)
        val isExpertiseEnabled = commonViewModel.expertiseEnabled.value == true
        val appType = AppContextHolder.instance.appType
        if ((appType == 1 || appType == 2) && isExpertiseEnabled)
        {
            setTitle(getString(R.string.expertise))
            detachAllFragments()

            if (expertiseFragment == null) {
                // The initial selection is the stored expertise; a null value passes null through
                // the nullable cast.
                expertiseFragment = ExpertiseListFragment.newInstance(viewModel.selectedExpertise.value as ArrayList<Member>?, false)
                addFragmentToContainer(expertiseFragment!!, R.id.main_container, "ExpertiseListFragment")
            } else {
                expertiseFragment!!.refreshExpertiseList()
                attachFragment(expertiseFragment!!)
            }
        } else if (isBackNavigation) {
            // When expertise is disabled, back goes to the company value step with empty
            // suggestions, which may itself fall through to user selection.
            openCompanyValueScreenOrSkipThis(true, ArrayList())
        } else {
            showGiveRecognitionScreen()
        }
    }

    override fun openRewardPointScreen(selectedItem: ArrayList<Member>, showBackButton: Boolean) {

    }

    /**
     * In add-people mode the title shows the number of peopleMap entries; for example, 3 entries
     * fill the parameter with "3".
     */
    private fun getUserSelectionTitle(): String {
        return if (recognitionViewModel.isAddPeopleMode.value == true) {
            getString(R.string.add_award_title_param,peopleViewModel.peopleMap.size.toString())
        } else {
            getString(R.string.manage_award_new_group_text)
        }
    }

    /**
     * The title goes into the layout binding rather than the activity's own title.
     */
    override fun setTitle(title: String) {
        binding.setTitle(title)
    }

    override fun onClickOfEditAward() {
        showUserSelectionScreen()
    }

    /**
     * A DIRECT award goes to user selection. A NOMINATION award with status SCHEDULED or PREOPEN,
     * or any call with forIncomingAward true, adds the personalize fragment on the back stack.
     * Every other case does nothing.
     */
    override fun onClickOfBtnNextOfDetailScreen(forIncomingAward: Boolean) {
        if (viewModel.delegateItem?.award?.type=="DIRECT") {
            showUserSelectionScreen()
        } else if ((viewModel.delegateItem?.award?.type=="NOMINATION"
                    && (viewModel.delegateItem?.status=="SCHEDULED"
                    || viewModel.delegateItem?.status=="PREOPEN")) || forIncomingAward
        ) {
            setTitle(getString(R.string.personalise_award_title))
            val fragment = PersonalizeAwardFragment()
            fragment.arguments = Bundle()
            addFragment(fragment,"recognition_personalize_award")
        }

    }

    /**
     * Returns RESULT_OK with the item, the personalize flag and the status that the caller of this
     * method supplies.
     */
    override fun awardPostedDone(status: Int, delegateItem: DelegateItem?, personalizeAward: Boolean) {
        val intent = Intent()
        intent.putExtra("delegateItem", delegateItem)
        intent.putExtra("personalizeAwardFlow", personalizeAward)
        intent.putExtra("status", status)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The result is always RESULT_OK with status 2 and the current delegateItem.
     */
    override fun closeScreen() {
        val intent = Intent()
        intent.putExtra("delegateItem", viewModel.delegateItem)
        intent.putExtra("status", 2)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The fragment is built once from delegateItem with true and is reattached on later visits.
     */
    private fun showUserSelectionScreen() {
        detachAllFragments()
        setTitle(getUserSelectionTitle())

        val fragment = userSelectionFragment
        if (fragment == null) {
            val newFragment = UserSelectionFragment.newInstance(
                viewModel.delegateItem,
                true
            )
            userSelectionFragment = newFragment
            addFragment(newFragment, UserSelectionFragment::class.java.simpleName)
        } else {
            attachFragment(fragment)
        }
    }

    companion object {
        /**
         * A connect event shows online mode only if alreadyconnectedCommon is false. A disconnect
         * shows offline mode and resets that flag, so the next connect shows online mode again. A
         * null state or any other state is ignored.
         */
        private fun handleNetworkState(event: NetworkStateEvent, activity: GiveRecognitionAwardActivity) {
            event.networkState?.let { networkState ->
                when (networkState) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!activity.alreadyconnectedCommon) {
                            activity.showOnlineMode()
                        }
                    }

                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        activity.showOfflineMode()
                        activity.alreadyconnectedCommon = false
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The back callback registered in onCreate is removed, and the fragment references are dropped
     * before super.onDestroy.
     */
    override fun onDestroy() {
        backPressCallback.remove()
        expertiseFragment = null
        companyValueFragment = null
        userSelectionFragment = null
        giveAwardFragment = null
        super.onDestroy()
    }

    /**
     * Both picker tags are removed, so Done works whether it comes from the feed picker alone or
     * from the site search on top of it; a null type clears the stored site.
     */
    override fun onClickOnDone(type: FeedType?) {
        // The chosen site is kept for the award and shown once the pickers are gone.
        recognitionViewModel.siteId = type?.siteId
        recognitionViewModel.siteName = type?.siteName
        removeFragmentByTag("recognition_share_feed_type")
        removeFragmentByTag("recognition_site_search")
        giveAwardFragment?.updateUI()
    }

    override fun openSiteSelectionScreen(type: FeedType?) {
        // The site search opens with the currently stored site, under the tag that onClickOnDone
        // removes.
        val siteSearchFragment = SelectSiteFragment.newInstance(recognitionViewModel.siteId,recognitionViewModel.siteName)
        setTitle(getString(R.string.select_site_title))
        addFragmentToContainer(siteSearchFragment, R.id.main_container, "recognition_site_search")
    }
    private val backPressCallback: D_2 = D_2(this, 5)
}
