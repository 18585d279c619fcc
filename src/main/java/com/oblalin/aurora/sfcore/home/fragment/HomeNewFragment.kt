/*
 * The subclass inflates its layout, puts the inherited adapter on a vertical list and starts a
 * first load. super.onViewCreated adds the base observers and event subscriptions before the
 * screen's own. refreshing drives the pull spinner: it is set true here and set false by PanelView
 * once the load ends, with or without data.
 */
package com.oblalin.aurora.sfcore.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.home.viewmodel.PanelView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

/** The sfcore home dashboard: loads its tiles from the server; pull to refresh reloads them. */
class HomeNewFragment : HomeFragment() {
    /**
     * Null while no view exists, which is why the observers reach the views through ?. calls.
     */
    var binding: Binding? = null

    /** The views of fragment_home_new that the screen uses. */
    class Binding(val root: View) {
        val swipeRefresh: PullRefreshLayout = root.findViewById(R.id.swipeRefresh)
        val rLayoutNodataAvailable: View = root.findViewById(R.id.rLayoutNodataAvailable)
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        val b = Binding(inflater.inflate(R.layout.fragment_home_new, container, false))
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = contentAdapter
        b.swipeRefresh.setOnRefreshListener(HomeRefreshListener(this))
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refreshing.observe(viewLifecycleOwner) { binding?.swipeRefresh?.setRefreshing(it == true) }
        viewModel.homeItemsLiveData.observe(viewLifecycleOwner) {
            binding?.rLayoutNodataAvailable?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            // siteId is that of the first content item in the list, or null when there is none.
            siteId = it.filterIsInstance<models.ContentModel>().firstOrNull()?.siteId
        }
        viewModel.refreshing.value = true
        // refresh true with page 1 clears the shown tiles before the new ones are added.
        PanelView.loadData(viewModel, true, 1)
    }

    /** The pull could not reload (offline): says so. */
    fun onRefreshFailed() {
        Toast.makeText(requireContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_CODE = 2002
    }
}
