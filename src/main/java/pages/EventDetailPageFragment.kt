/*
 * Shows a category's upcoming events in a paged list. onViewCreated sets the title, wires the
 * adapter to the view model's eventsList and adds a scroll listener, then asks for the first page;
 * the scroll listener asks for later pages, and a tapped row starts DetailActivity_All for that
 * event. Every request goes through load, so the page size and filters are set in one place.
 */
package pages

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.navigation_drawer.events.EventAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.events.viewmodel.EventsViewModel
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All

/**
 * The events of a category ("id", "title", "name" arguments): its title, over the event list, which the events
 * listing's request brings for the category, a page at a time; a row opens the event.
 */
class EventDetailPageFragment : Fragment(), IRecyclerViewClickListener<Any> {
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so its list and paging state
     * outlive a recreated view.
     */
    private val viewModel: EventsViewModel by lazy { ViewModelProvider(this)[EventsViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_category_events, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.category_events_title).text = arguments?.getString("title")
        val adapter = EventAdapter(this, 0)
        val list = view.findViewById<RecyclerView>(R.id.category_events_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Observed with viewLifecycleOwner so the observer goes away with the view; the emitted
        // value is ignored, and the adapter gets viewModel.items each time.
        viewModel.eventsList.observe(viewLifecycleOwner) { adapter.updateList(viewModel.items) }
        // The next page once the list is scrolled to its end.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Each condition stops a duplicate or useless call: it fires only on downward
                // scrolls, only when the list can't move further down, not while a request is
                // under way, and not once nextPageToken is null. A fling that ends at the bottom
                // fires several onScrolled calls, and only those that find isLoading false reach
                // load.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !viewModel.isLoading && viewModel.nextPageToken != null) load(false)
            }
        })
        // Asks with refresh set to true on every view creation, including a return from the back
        // stack.
        load(true)
    }

    /**
     * Requests 16 events a page, future ones only; categoryId is null when the fragment was made
     * without an "id".
     */
    private fun load(refresh: Boolean) = viewModel.fetchEvents(
        mapOf("size" to 16, "filter" to "future", "source" to "all", "categoryId" to arguments?.getString("id")), refresh
    )

    override fun onItemClick(t: Any) {
        val event = t as ListOfItems
        startActivity(
            Intent(context, DetailActivity_All::class.java)
                .putExtra("contentType", "EventDetail")
                .putExtra("contentId", event.getContentId())
                .putExtra("title", event.getTitle())
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(id: String?, title: String?, name: String?): EventDetailPageFragment =
            EventDetailPageFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("title", title)
                    putString("name", name)
                }
            }
    }
}
