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
class RecognitionHubFragment : Fragment(), IManageAwardListener {

    val viewModel: RecognitionHubViewModel by lazy { ViewModelProvider(this)[RecognitionHubViewModel::class.java] }
    val adapter = DashboardAdapter(this)

    /** The dashboard list: the awards to give (section 4) and the colleagues to recognize (section 5), as the server returns them. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context).apply { id = com.oblalin.aurora.R.id.recyclerView; layoutManager = LinearLayoutManager(inflater.context) }
        list.adapter = adapter
        viewModel.awards.observe(viewLifecycleOwner) { adapter.manageAwardsList.apply { clear(); addAll(it) }; showSections() }
        viewModel.colleagues.observe(viewLifecycleOwner) { adapter.myTeamMateList.apply { clear(); addAll(it) }; showSections() }
        viewModel.fetchAwards(false)
        viewModel.fetchColleagues(UserSession.getPeopleId() ?: "", false)
        return list
    }

    /** One row per section that has entries. */
    private fun showSections() {
        adapter.updateDisplayData(ArrayList<Any?>(listOf(4 to adapter.manageAwardsList, 5 to adapter.myTeamMateList)
            .filter { it.second.isNotEmpty() }.map { RecognitionHubDashboardBaseModel(it.first, true) }))
    }

    /** Reloads every section of the dashboard from the server. */
    fun refresh() {
        viewModel.loadDelegateAwards()
        viewModel.fetchNominations(true)
        viewModel.getActivityList(true, false)
    }

    override fun giveRecognitionPeer() {}
    override fun onClickViewAward(awardId: String?) {}
    override fun onAwardClick(awardModel: AwardDetail) {}
    override fun showAllAwardsList(mAwardList: Any?) = showAll(com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.RecognizeWithAwardShowAllFragment())
    override fun showAllColleaguesList(mNominatePresenterList: Any?) = showAll(com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.RecognizeColleaguesShowAllFragment())

    /** A section's "View all": its show-all list in the dashboard's place, back returns to the dashboard. */
    private fun showAll(list: Fragment) {
        parentFragmentManager.beginTransaction().replace((requireView().parent as View).id, list).addToBackStack(null).commit()
    }
    override fun onTeamMateClick(mPeopleItem: PeopleItem) {}
    override fun clickOnNominateColleagueBtn(mDelegateItem: DelegateItem?) {}
    override fun openRewardStore() {}
    override fun onClickOfMenuItem(mDelegateItem: DelegateItem?) {}
    override fun showAllManageAward(mDelegateAward: ArrayList<DelegateItem>, delegateCount: Int) {}
    override fun openPersonalizeAwardFlow(mDelegateItem: DelegateItem?, type: Int) {}
    override fun onNominate(mDelegateItem: DelegateItem?, type: Int, typeOfAward: String) {}
    override fun skipAward(mDelegateItem: DelegateItem?, positionByType: Int, typeOfAward: String) {}
}
