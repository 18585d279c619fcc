/*
 * Shows a pull-to-refresh list of events, backed by EventsViewModel. onCreateView inflates the
 * binding and attaches the view model. onViewCreated then wires the adapter, starts the first
 * fetch and observes the list and error LiveData. loadEvents builds the query and asks the view
 * model to fetch, and each list that arrives is pushed to the adapter on the RecyclerView's queue.
 * A tapped row opens DetailActivity_All for that event.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.events

import databinding.PullRefreshBinding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator

import extensions.getFragmentViewModel

import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.LiveDataObserverWrapper
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.events.viewmodel.EventsViewModel
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import com.oblalin.aurora.sfcore.utils.InjectingFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

import io.reactivex.disposables.CompositeDisposable

import java.util.WeakHashMap

import appcontext.AppContextHolder

open class EventsListingFragment : InjectingFragment(), IRecyclerViewClickListener<Any> {

    /**
     * Assigned in onCreateView, and every other use assumes that has already run.
     */
    lateinit var binding: PullRefreshBinding
    /**
     * Created before the list observer is registered, so the posted updateEventsAdapter always
     * finds it initialised.
     */
    lateinit var eventsListAdapter: EventAdapter
    private val disposables = CompositeDisposable()
    /**
     * Keeps only the kind 0 listener so the next non-empty list can swap it out; the kind 1
     * listener added in onViewCreated is not tracked and stays attached.
     */
    private var eventsScrollListener: EventsScrollListener? = null
    /**
     * Built on first access through viewModelFactory; onCreateView touches it first.
     */
    val eventListViewModel: EventsViewModel by lazy {
        getFragmentViewModel(this, viewModelFactory, EventsViewModel::class) as EventsViewModel
    }

    override fun onDestroy() {
        disposables.dispose()
        // marks the lifecycle callback as handled, as the base implementation does
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.recycledViewPool.clear()
        eventsListAdapter = EventAdapter(this, 0)
        binding.recyclerView.adapter = eventsListAdapter
        // Runs after the adapter is attached; the observer registered next still gets the latest
        // value, because LiveData delivers it to a newly active observer.
        loadEvents(true)
        eventListViewModel.eventsList.observe(viewLifecycleOwner, LiveDataObserverWrapper({ list ->
            binding.recyclerView.post { updateEventsAdapter() }
            // Any delivered list ends a pull-to-refresh: refresh is re-enabled and the spinner
            // stops.
            binding.refreshLayout.isEnabled = true
            binding.refreshLayout.isRefreshing = false
            // list!! throws if null is posted; an empty list leaves the scroll listeners
            // unchanged.
            if (list!!.isNotEmpty()) {
                // Removing the previous kind 0 listener first keeps at most one attached, however
                // many non-empty lists arrive.
                eventsScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
                eventsScrollListener = EventsScrollListener(this, 0).also { binding.recyclerView.addOnScrollListener(it) }
            }
        }, 15))
        binding.refreshLayout.setOnRefreshListener(EventsRefreshListener(this))
        binding.recyclerView.addOnScrollListener(EventsScrollListener(this, 1))
        eventListViewModel.errorData.observe(viewLifecycleOwner, LiveDataObserverWrapper({ errorItems ->
            if (errorItems != null) {
                // Passes the current item count along with the header's no-data views.
                handleError(
                    errorItems, eventListViewModel.items.size,
                    binding.header.rLayoutNodataAvailable, binding.header.noresultstextview, binding.header.noresultstextview
                )
            }
        }, 15))
        binding.refreshLayout.isRefreshing = false
    }

    fun loadEvents(refresh: Boolean) {
        // Returns without fetching while the fragment is detached or has no context.
        if (!isAdded) return
        if (context == null) return
        // No second request while one is in flight; for a refresh, only the spinner is reset, e.g.
        // loadEvents(true) mid-load sets isEnabled true, isRefreshing false, then returns.
        if (eventListViewModel.isLoading) {
            if (refresh) {
                binding.refreshLayout.isEnabled = true
                binding.refreshLayout.isRefreshing = false
            }
            return
        }
        eventListViewModel.progressVisibility.setValue(8)
        // Query: page size 16, future events only, all sources, plus an optional period.
        val args = WeakHashMap<String, Any?>()
        args["size"] = 16
        args["filter"] = "future"
        args["source"] = "all"
        // period is null when arguments is null or holds no "filter" entry.
        args["period"] = arguments?.getString("filter")
        eventListViewModel.fetchEvents(args, refresh)
    }

    override fun onItemClick(t: Any) {
        // Throws ClassCastException if the adapter hands over anything other than ListOfItems.
        val bean = t as ListOfItems
        AppContextHolder.instance.sourceScreen = "events_listing"
        // The click is dropped when the fragment has no context, because of context?.
        context?.startActivity(
            Intent(context, DetailActivity_All::class.java)
                .putExtra("contentType", "EventDetail")
                .putExtra("showApprovreject", false)
                .putExtra("title", bean.getTitle())
                .putExtra("contentId", bean.getContentId())
        )
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflated = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_events, viewGroup, false, null)
        // The generated binding for this layout must be a PullRefreshBinding, or this cast throws.
        val fragmentEventsBinding = inflated as PullRefreshBinding
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        fragmentEventsBinding.setLifecycleOwner(this)
        binding = fragmentEventsBinding
        fragmentEventsBinding.viewModel = eventListViewModel
        return binding.root
    }

    private fun updateEventsAdapter() {
        // Reads items from the view model rather than the observed list, and never pushes an empty
        // list, so the adapter keeps its previous rows.
        if (eventListViewModel.items.size > 0) {
            eventsListAdapter.updateList(eventListViewModel.items)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
