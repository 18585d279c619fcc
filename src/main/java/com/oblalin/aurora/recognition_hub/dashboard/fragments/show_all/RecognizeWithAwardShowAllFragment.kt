/*
 * Lists every distinct award the user can give and opens the peer award flow for the tapped one.
 * The fragment-scoped view model reads the delegate awards, keeps each award once by id, and posts
 * them to awards for the adapter. refreshDone follows success or failure, so the spinner stops
 * either way. Among the listener methods, only onAwardClick acts.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentNominationColleagueShowAllBinding
import base.BaseFragment
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.recognition_hub.dashboard.adapters.AwardListAdapter
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel

/** Every award the user can give (the dashboard's awards section in full), with pull to refresh. */
class RecognizeWithAwardShowAllFragment : BaseFragment(), IManageAwardListener {

    val viewModel: RecognitionHubViewModel by lazy { ViewModelProvider(this)[RecognitionHubViewModel::class.java] }
    var binding: FragmentNominationColleagueShowAllBinding? = null
    var adapter: AwardListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNominationColleagueShowAllBinding.inflate(inflater, container, false)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = AwardListAdapter(this, ArrayList<Any>(), 0)
        binding!!.recyclerView.adapter = adapter
        binding!!.refreshLayout.setOnRefreshListener(RecognizeWithAwardRefreshListener(this))
        // Each post replaces the adapter's items: for example, three delegate awards of two
        // distinct awards give two rows.
        viewModel.awards.observe(viewLifecycleOwner) { adapter?.submitItems(it) }
        // Posted after every fetch, failed ones too, so the pull-to-refresh spinner never stays
        // on.
        viewModel.refreshDone.observe(viewLifecycleOwner) { binding?.refreshLayout?.setRefreshing(false) }
        // Runs on every new view, so a returning view fetches the awards again.
        viewModel.fetchAwards(false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed views; the observers reach the binding only through binding?.
        binding = null
    }

    /** An award of the list: the peer award flow for that award. */
    override fun onAwardClick(awardModel: AwardDetail) = startActivity(android.content.Intent(requireContext(),
        com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity::class.java).putExtra("award", awardModel as android.os.Parcelable))

    // The rows of this list are award cards: they ask for nothing below.
    override fun giveRecognitionPeer() {}
    override fun onClickViewAward(awardId: String?) {}
    override fun showAllAwardsList(mAwardList: Any?) {}
    override fun showAllColleaguesList(mNominatePresenterList: Any?) {}
    override fun onTeamMateClick(mPeopleItem: PeopleItem) {}
    override fun clickOnNominateColleagueBtn(mDelegateItem: DelegateItem?) {}
    override fun openRewardStore() {}
    override fun onClickOfMenuItem(mDelegateItem: DelegateItem?) {}
    override fun showAllManageAward(mDelegateAward: ArrayList<DelegateItem>, delegateCount: Int) {}
    override fun openPersonalizeAwardFlow(mDelegateItem: DelegateItem?, type: Int) {}
    override fun onNominate(mDelegateItem: DelegateItem?, type: Int, typeOfAward: String) {}
    override fun skipAward(mDelegateItem: DelegateItem?, positionByType: Int, typeOfAward: String) {}
}
