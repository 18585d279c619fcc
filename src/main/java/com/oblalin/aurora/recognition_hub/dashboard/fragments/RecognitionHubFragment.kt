package com.oblalin.aurora.recognition_hub.dashboard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.RecognitionHubDashboardBaseModel
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.recognition_hub.dashboard.adapters.DashboardAdapter
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import session.UserSession

/** The recognition dashboard: its delegate awards, nominations and activity feed. */
class RecognitionHubFragment : Fragment(), IManageAwardListener, com.oblalin.aurora.commons.views.IRecyclerViewClickListener {

    val viewModel: RecognitionHubViewModel by lazy { ViewModelProvider(this)[RecognitionHubViewModel::class.java] }
    val adapter = DashboardAdapter(this)
    val commonViewModel: com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionCommonViewModel by lazy {
        ViewModelProvider(this)[com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionCommonViewModel::class.java]
    }

    /**
     * The dashboard list, as the server returns its parts: the reward wallet (section 0), my delegate awards (1), the
     * nominations (2), the peer award button (3), the awards to give (4), the colleagues to recognize (5) and the
     * activity feed's recent winners (6).
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context).apply { id = com.oblalin.aurora.R.id.recyclerView; layoutManager = LinearLayoutManager(inflater.context) }
        list.adapter = adapter
        viewModel.awards.observe(viewLifecycleOwner) { adapter.manageAwardsList.apply { clear(); addAll(it) }; showSections() }
        viewModel.colleagues.observe(viewLifecycleOwner) { adapter.myTeamMateList.apply { clear(); addAll(it) }; showSections() }
        viewModel.fetchAwards(false)
        viewModel.fetchColleagues(UserSession.getPeopleId() ?: "", false)
        viewModel.delegateAwards.observe(viewLifecycleOwner) { adapter.awardList.apply { clear(); addAll(it) }; showSections() }
        viewModel.nominations.observe(viewLifecycleOwner) { adapter.personsList.apply { clear(); addAll(it.data.orEmpty()) }; showSections() }
        viewModel.activityList.observe(viewLifecycleOwner) { adapter.recentWinnersList.apply { clear(); addAll(it.filter { a -> a.id != null }) }; showSections() }
        commonViewModel.walletResponse.observe(viewLifecycleOwner) { adapter.walletResponse = it; showSections() }
        refresh()
        commonViewModel.checkRewardWallet()
        return list
    }

    /** One row per section that has entries, the awards to give and colleagues first; the peer award section always shows. */
    private fun showSections() {
        adapter.updateDisplayData(ArrayList<Any?>(listOf(4 to adapter.manageAwardsList, 5 to adapter.myTeamMateList, 0 to listOfNotNull(adapter.walletResponse),
            1 to adapter.awardList, 2 to adapter.personsList, 3 to listOf(this), 6 to adapter.recentWinnersList)
            .filter { it.second.isNotEmpty() }.map { RecognitionHubDashboardBaseModel(it.first, true) }))
    }

    /** Reloads every section of the dashboard from the server. */
    fun refresh() {
        viewModel.loadDelegateAwards()
        viewModel.fetchNominations(true)
        viewModel.getActivityList(true, false)
    }

    /** The peer award section's button: the give-a-peer-award flow. */
    override fun giveRecognitionPeer() = startActivity(android.content.Intent(requireContext(),
        com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity::class.java))

    /** A peer award deleted from its detail: the recent winners drop it (the position it was opened from). */
    private val awardDetail = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        val data = it.data ?: return@registerForActivityResult
        val position = data.getIntExtra("position", -1)
        if (data.getBooleanExtra("isDeleteSuccessful", false) && position in viewModel.activityItems.indices) {
            viewModel.activityItems.removeAt(position)
            viewModel.activityList.value = viewModel.activityItems
        }
    }

    /** A recent winner: its peer award detail, as a recognition link opens it. */
    override fun onClickViewAward(awardId: String?) = awardDetail.launch(android.content.Intent(requireContext(),
        com.oblalin.aurora.recognition_hub.dashboard.activity.PeerAwardDetailActivity::class.java).putExtra("peerAwardId", awardId)
        .putExtra("position", viewModel.activityItems.indexOfFirst { it.id == awardId }))

    /** An award card of the awards to give: the give-a-peer-award flow for that award. */
    override fun onAwardClick(awardModel: AwardDetail) = startActivity(android.content.Intent(requireContext(),
        com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity::class.java).putExtra("award", awardModel as android.os.Parcelable))
    /** "View all" of the awards to give (an AwardList) or of the recent winners (an ActivityResponse). */
    override fun showAllAwardsList(mAwardList: Any?) = showAll(if (mAwardList is com.oblalin.aurora.commons.model.recognition_hub.ActivityResponse)
        com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.RecentWinnersShowAllFragment() else
        com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.RecognizeWithAwardShowAllFragment())
    override fun showAllColleaguesList(mNominatePresenterList: Any?) = showAll(com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.RecognizeColleaguesShowAllFragment())

    /** A section's "View all": its show-all list in the dashboard's place, back returns to the dashboard. */
    private fun showAll(list: Fragment) {
        parentFragmentManager.beginTransaction().replace((requireView().parent as View).id, list).addToBackStack(null).commit()
    }
    /** A colleague to recognize: the peer award flow, started from that person. */
    override fun onTeamMateClick(mPeopleItem: PeopleItem) = startActivity(android.content.Intent(requireContext(),
        com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity::class.java).putExtra("recipient", mPeopleItem))

    /** A nomination card: nominating a colleague for it. */
    override fun clickOnNominateColleagueBtn(mDelegateItem: DelegateItem?) {
        if (mDelegateItem == null) return
        startActivity(android.content.Intent(requireContext(), com.oblalin.aurora.recognition_hub.dashboard.activity.CollegueNominationActivity::class.java)
            .putExtra("nominationItem", mDelegateItem))
    }

    /** The reward wallet's redeem: the reward store in the dashboard's place. */
    override fun openRewardStore() = showAll(com.oblalin.aurora.recognition_hub.reward.store.RewardStoreFragment())

    /** A delegate award menu's view status or edit personalization row: the screen MiscUiUtils routes it to. */
    override fun onItemClick(item: Any?) {
        if (item is com.oblalin.aurora.commons.model.common.BottomSheetListItem) {
            com.oblalin.aurora.profile.util.MiscUiUtils.createBottomSheetIntent(requireContext(), item)?.let { startActivity(it) }
        }
    }
    /** A delegate award's menu: personalise or skip it. */
    override fun onClickOfMenuItem(mDelegateItem: DelegateItem?) = cache.RecognitionConfigCache.handleMenuClick(mDelegateItem, this, requireContext())
    /** "View all" of my delegate awards (1) or of the nominations (2). */
    override fun showAllManageAward(mDelegateAward: ArrayList<DelegateItem>, delegateCount: Int) = showAll(if (delegateCount == 2)
        com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.NominationColleagueShowAllFragment(mDelegateAward, -1, false) else
        com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.ConnectorCountCollector.newManageAwardListShowAllFragment(-1, mDelegateAward, false))

    /** A delegate award of mine: the personalise flow, as the show-all list opens it. */
    override fun openPersonalizeAwardFlow(mDelegateItem: DelegateItem?, type: Int) =
        startActivity(com.oblalin.aurora.profile.util.MiscUiUtils.createRecognitionIntent(requireActivity(), mDelegateItem, true)!!)
    /** Nominate on a nomination: the screen its status calls for (MiscUiUtils.createRecognitionIntent). */
    override fun onNominate(mDelegateItem: DelegateItem?, type: Int, typeOfAward: String) {
        com.oblalin.aurora.profile.util.MiscUiUtils.createRecognitionIntent(requireActivity(), mDelegateItem, false)?.let { startActivity(it) }
    }
    override fun skipAward(mDelegateItem: DelegateItem?, positionByType: Int, typeOfAward: String) = viewModel.skipAward(mDelegateItem)
}
