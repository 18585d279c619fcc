/*
 * Shows the activity feed as a tappable list, where each entry opens its award detail. The view
 * model is scoped to this fragment, so its feed is its own. The first load and a pull to refresh
 * both ask for page one (skip 0, 10 items), and the observer fills the list and stops the spinner.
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
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.dashboard.adapters.ActivityAdapter
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel

/**
 * Every recent winner (the dashboard's recent winners section in full), one award given each; a tap opens that
 * award's detail. Pull to refresh reloads them.
 */
class RecentWinnersShowAllFragment : BaseFragment(), IRecyclerViewClickListener {

    val viewModel: RecognitionHubViewModel by lazy { ViewModelProvider(this)[RecognitionHubViewModel::class.java] }
    var binding: FragmentNominationColleagueShowAllBinding? = null
    var adapter: ActivityAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNominationColleagueShowAllBinding.inflate(inflater, container, false)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ActivityAdapter(selectable = true, itemClickListener = this)
        binding!!.recyclerView.adapter = adapter
        binding!!.refreshLayout.setOnRefreshListener { viewModel.getActivityList(true, false) }
        viewModel.activityList.observe(viewLifecycleOwner) {
            // Entries without an id are dropped, since a tap needs the id to open the detail. The
            // spinner stops on every posted list.
            adapter?.updateData(it.filter { a -> a.id != null })
            binding?.refreshLayout?.setRefreshing(false)
        }
        viewModel.getActivityList(true, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** A winner: the detail of the award given. */
    override fun onItemClick(item: Any?) {
        // Anything other than an ActivityItem is ignored. The entry's id goes to the detail screen
        // as peerAwardId.
        val activity = item as? ActivityItem ?: return
        startActivity(android.content.Intent(requireContext(),
            com.oblalin.aurora.recognition_hub.dashboard.activity.PeerAwardDetailActivity::class.java).putExtra("peerAwardId", activity.id))
    }
}
