/*
 * Shows a full, scrollable list of delegate awards passed in the fragment's arguments and lets the
 * user act on each one. The list is read in onCreate, pushed into the view model's delegateAwards
 * and rendered by the adapter. Swipe-to-refresh re-posts that same list, and the observer updates
 * the adapter only while the view is resumed. Item and menu clicks start other screens through one
 * result launcher, whose result is dispatched by its PROCESS extra to nominate, skip or
 * personalize handling. Status changes from the view model show a tick toast inside the fragment's
 * own layout.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentManageAwardListShowAllBinding
import app.settings2.AppUtils as ThemeAppUtils
import cache.RecognitionConfigCache
import base.BaseFragment
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.profile.util.MiscUiUtils
import com.oblalin.aurora.recognition_hub.R
import com.oblalin.aurora.recognition_hub.dashboard.adapters.RecognizeListAdapter
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel

class ManageAwardListShowAllFragment : BaseFragment(), IManageAwardListener,
    IRecyclerViewClickListener {
    @JvmField
    var binding: FragmentManageAwardListShowAllBinding? = null
    /**
     * Held from onCreate for the fragment's whole life, so it outlives each view and feeds both
     * the initial fill and every refresh.
     */
    private var awardList: ArrayList<DelegateItem>? = null
    private var awardAdapter: RecognizeListAdapter? = null
    /**
     * Created on first access, which is the setValue in onCreate when arguments exist.
     */
    val viewModel: RecognitionHubViewModel by lazy {
        ThemeAppUtils.obtainViewModel(
            this,
            viewModelFactory,
            RecognitionHubViewModel::class
        ) as RecognitionHubViewModel
    }
    /**
     * Registered as a field initializer, so registration happens before the fragment is created;
     * every launch from this fragment returns through getResultFromHandlers.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            getResultFromHandlers(
                result
            )
        }

    /**
     * The listener callbacks with empty bodies are deliberately inert on this screen.
     */
    override fun giveRecognitionPeer() {
    }

    override fun onClickViewAward(awardDate: String?) {
    }

    override fun onAwardClick(awardModel: com.oblalin.aurora.commons.model.recognition.AwardDetail) {
    }

    override fun showAllAwardsList(mAwardList: Any?) {
    }

    override fun showAllColleaguesList(mNominatePresenterList: Any?) {
    }

    override fun onTeamMateClick(mPeopleItem: com.oblalin.aurora.commons.model.people.PeopleItem) {
    }

    override fun clickOnNominateColleagueBtn(mDelegateItem: DelegateItem?) {
    }

    override fun openRewardStore() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        if (arguments != null) {
            // From Android 13 the typed overload is used; older versions fall back to the generic
            // call. A missing key yields a null list.
            awardList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelableArrayList(
                    "award_list",
                    DelegateItem::class.java
                )
            } else {
                arguments.getParcelableArrayList<DelegateItem>("award_list")
            }
            arguments.getString("param2")
            // When arguments are null, delegateAwards is left untouched.
            viewModel.delegateAwards.setValue(awardList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_award_list_show_all, container, false)
        binding!!.brandColor = ThemeAppUtils.brandColor
        binding!!.lifecycleOwner = this
        val layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        awardAdapter = RecognizeListAdapter(this, 0)
        binding!!.recyclerView.adapter = awardAdapter
        // Fills the adapter directly, using an empty list when awardList is null, because the
        // observer below skips emissions that arrive before the view is resumed.
        awardAdapter?.updateList(awardList?:java.util.ArrayList<DelegateItem>())
        val bundle = this.arguments
        if (bundle != null) {
            // The scroll happens only for a notification launch with an index inside the list. For
            // example, with 5 items, position 4 scrolls and 5 does not. Because getInt returns 0
            // for a missing key, a notification launch without a position scrolls to the top.
            val itemCount = awardAdapter?.items?.size
            // Scroll to the item the notification points at
            if (itemCount != null && bundle.getBoolean("comingFromNotification") && bundle.getInt("NOTIFICATION_POSITION") != -1 && itemCount > bundle.getInt(
                    "NOTIFICATION_POSITION"
                )
            ) {
                layoutManager.scrollToPosition(bundle.getInt("NOTIFICATION_POSITION"))
            }
        }
        // Refresh re-posts the list held since onCreate rather than fetching anything here; the
        // spinner stops when refreshDone fires.
        binding!!.swipeRefreshLayout.setOnRefreshListener { viewModel.delegateAwards.postValue(awardList) }
        viewModel.delegateAwards.observe(viewLifecycleOwner)
            { mDelegateItemList: java.util.ArrayList<DelegateItem>? ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    awardAdapter?.updateList(mDelegateItemList ?: java.util.ArrayList<DelegateItem>())
                }
            }
        viewModel.refreshDone.observe(viewLifecycleOwner) { unused: Void? ->
            binding!!.swipeRefreshLayout.isRefreshing = false
        }
        viewModel.awardStatus.observe(viewLifecycleOwner)
            { status: Int? ->
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // Status 3 shows a tick with the nominated message, status 2 shows no tick
                    // with the personalize message, and any other value shows nothing.
                    if (status != null && status == 3) {
                        val message = getString(R.string.award_message_nominated)

                        showTickToast(this,
                           true,
                           message)
                    } else if (status != null && status == 2) {
                        // The award name may be null if no award is selected or the selected award
                        // has none.
                        val awardName =
                            (viewModel.selectedAward.value as DelegateItem?)?.award?.awardName
                        val message = getString(R.string.message_pin_personalize, awardName)

                        showTickToast(this,
                            false,
                            message)
                    }
                }
            }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding and adapter are released here while
        // awardList is kept for the next onCreateView.
        binding = null
        awardAdapter = null
    }

    private fun getResultFromHandlers(result: ActivityResult?) {
        if(result?.data==null){
            return
        }
        // A missing PROCESS extra gives 0, which matches no branch unless one of the Keys values
        // is 0.
        val type=result.data?.getIntExtra(Keys.PROCESS,0)
        when(type){
            Keys.NOMINATE->{
                RecognitionConfigCache.handleMenuClick(
                    result.data?.getParcelableExtra<DelegateItem>(
                        Keys.NOMINATE
                    ), this, context!!)
            }

            Keys.SKIP->{
                // The process type is passed as positionByType, together with the SKIPPED label.
                skipAward(result.data?.getParcelableExtra<DelegateItem>(
                    Keys.SKIP
                ), type!!, Keys.SKIPPED)
            }
            Keys.PERSONALIZE->{
                openPersonalizeAwardFlow(result.data?.getParcelableExtra<DelegateItem>(
                    Keys.PERSONALIZE
                ), RecognitionFlowConstants.PERSONALIZE_BUTTON)
            }

        }

    }

    override fun onItemClick(model: Any?) {
        // Only BottomSheetListItem models open a bottom sheet; any other click model is ignored.
        if(context!=null && model is BottomSheetListItem) {
            val intent: Intent? =
                MiscUiUtils.createBottomSheetIntent(context!!, model)
            intent?.let { intentLauncher.launch(it) }
        }

    }

    override fun onClickOfMenuItem(mDelegateItem: DelegateItem?) {
        if(context!=null){
            RecognitionConfigCache.handleMenuClick(mDelegateItem,this,context!!)
        }

    }

    override fun showAllManageAward(mDelegateAward: ArrayList<DelegateItem>, delegateCount: Int) {

    }
    /**
     * Personalize and nominate build the same recognition intent and differ only in its boolean
     * flag; with no activity attached, nothing is launched.
     */
    override fun openPersonalizeAwardFlow(mDelegateItem: DelegateItem?, type: Int) {
        val intent: Intent? = activity?.let { MiscUiUtils.createRecognitionIntent(it,mDelegateItem,true) }
        intent?.let { intentLauncher.launch(it) }
    }

    override fun onNominate(mDelegateItem: DelegateItem?, type: Int, typeOfAward: String){
        val intent: Intent? = activity?.let { MiscUiUtils.createRecognitionIntent(it,mDelegateItem,false) }
        intent?.let { intentLauncher.launch(it) }

    }
    override fun skipAward(mDelegateItem: DelegateItem?, positionByType: Int, typeOfAward: String) {
        // Skipping needs a connection; offline, only the no-internet message is shown.
        if (AppUtils.isNetworkConnected()) {
            viewModel.skipAward(mDelegateItem)
        } else {
            showNoInternetMessage()
        }
    }

    companion object {
        private fun showTickToast(
            mFragment: ManageAwardListShowAllFragment,
            toShowTick: Boolean = false,
            message: String = "",
            isLeftJustified: Boolean = false,
            delegateItem: DelegateItem? = null
        ) {
            // Does nothing without a context, and needs a non-null binding because it draws into
            // the binding's toast layout.
            mFragment.context?.let {
                RecognitionConfigCache.showToast(toShowTick, it,mFragment.binding!!.toastLayout.rootView,mFragment.binding!!.toastLayout.tickImage,mFragment.binding!!.toastLayout.tvToastMsg,message,isLeftJustified, delegateItem)
            }
        }
    }


}
