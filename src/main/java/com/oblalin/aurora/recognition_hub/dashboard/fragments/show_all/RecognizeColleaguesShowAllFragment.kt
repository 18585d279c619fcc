/*
 * Lists colleagues to recognize and starts the peer award flow for the tapped one. The
 * fragment-scoped view model fetches the first 50 people of the directory, with the signed-in user
 * left out, and posts them to colleagues; the observer hands them to TeammateAdapter. refreshDone
 * is posted after success or failure, so the pull-to-refresh spinner always stops. Rows get this
 * fragment as their listener, and of its listener methods only onTeamMateClick acts.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractPersonItemBinding
import app.binding.FragmentNominationColleagueShowAllBinding
import base.BaseFragment
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import session.UserSession

/**
 * Every colleague to recognize (the dashboard's team-mates section in full), one teammate row each (name, title and
 * department); a tap starts the peer award flow from that person. Pull to refresh reloads them.
 */
class RecognizeColleaguesShowAllFragment : BaseFragment(), IManageAwardListener {

    val viewModel: RecognitionHubViewModel by lazy { ViewModelProvider(this)[RecognitionHubViewModel::class.java] }
    var binding: FragmentNominationColleagueShowAllBinding? = null
    var adapter: TeammateAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNominationColleagueShowAllBinding.inflate(inflater, container, false)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = TeammateAdapter(this)
        binding!!.recyclerView.adapter = adapter
        binding!!.refreshLayout.setOnRefreshListener(RecognizeColleaguesRefreshListener(this))
        // Each post replaces the whole row list.
        viewModel.colleagues.observe(viewLifecycleOwner) { adapter?.submitItems(it) }
        // refreshDone carries no data: every post, whether after success or error, stops the
        // spinner.
        viewModel.refreshDone.observe(viewLifecycleOwner) { binding?.refreshLayout?.setRefreshing(false) }
        // The signed-in user's id is passed as the id to leave out of the list. Without one, an
        // empty string is sent.
        viewModel.fetchColleagues(UserSession.getPeopleId() ?: "", false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed views; the observers reach the binding only through binding?.
        binding = null
    }

    /** A teammate row: the peer award flow, started from that person. */
    override fun onTeamMateClick(mPeopleItem: PeopleItem) = startActivity(android.content.Intent(requireContext(),
        com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity::class.java).putExtra("recipient", mPeopleItem))

    // The rows of this list are teammates: they ask for nothing below.
    override fun giveRecognitionPeer() {}
    override fun onClickViewAward(awardId: String?) {}
    override fun onAwardClick(awardModel: AwardDetail) {}
    override fun showAllAwardsList(mAwardList: Any?) {}
    override fun showAllColleaguesList(mNominatePresenterList: Any?) {}
    override fun clickOnNominateColleagueBtn(mDelegateItem: DelegateItem?) {}
    override fun openRewardStore() {}
    override fun onClickOfMenuItem(mDelegateItem: DelegateItem?) {}
    override fun showAllManageAward(mDelegateAward: ArrayList<DelegateItem>, delegateCount: Int) {}
    override fun openPersonalizeAwardFlow(mDelegateItem: DelegateItem?, type: Int) {}
    override fun onNominate(mDelegateItem: DelegateItem?, type: Int, typeOfAward: String) {}
    override fun skipAward(mDelegateItem: DelegateItem?, positionByType: Int, typeOfAward: String) {}

    /** The teammate rows (layout recognition_hub_teammate_list_item, bound by app.binding.PersonItemBinding). */
    class TeammateAdapter(private val listener: IManageAwardListener) : RecyclerView.Adapter<TeammateAdapter.TeammateViewHolder>() {
        /**
         * Owned by the adapter. Only submitItems should change it, because it alone notifies the
         * list.
         */
        val items = ArrayList<PeopleItem>()

        class TeammateViewHolder(val binding: AbstractPersonItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Replaces the rows in full: for example, 12 rows followed by 8 people leaves 8 rows, all
         * redrawn by notifyDataSetChanged.
         */
        fun submitItems(people: List<PeopleItem>) {
            items.clear()
            items.addAll(people)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeammateViewHolder = TeammateViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recognition_hub_teammate_list_item, parent, false))

        override fun onBindViewHolder(holder: TeammateViewHolder, position: Int) {
            // Rows are recycled, so both variables are set again on every bind.
            holder.binding.peopleItem = items[position]
            holder.binding.listener = listener
            // invalidateAll re-evaluates every binding expression, and executePendingBindings
            // applies them now rather than on the next frame. A recycled row therefore never shows
            // the previous person.
            holder.binding.invalidateAll()
            holder.binding.executePendingBindings()
        }
    }
}
