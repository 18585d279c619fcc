/*
 * Loads and lists, page by page, the people of one event from the attendees endpoint. The fragment
 * reads "contentId" and "type" from its arguments and asks AttendeesViewModel to load. The view
 * model calls the Retrofit service off the main thread, turns the JSON items into ContentItem
 * objects, appends them to its items list and publishes the new page through loaded, or the
 * exception through error. PeopleAdapter reads that same items list, so the list it shows grows in
 * place rather than being copied. Pull to refresh reaches the fragment through
 * EventRefreshListener.
 */
package com.oblalin.aurora.zeus.content_detail.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserPrefs
import com.google.gson.Gson
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.views.PullRefreshLayout
import content.ContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The people attending ("type" argument "attending") or organising ("organizer") the event of "contentId", paged. */
class AttendingOrganizerFragment : BaseCommonFragment() {

    /**
     * The path is relative, so it resolves against the base URL; Retrofit leaves out a query
     * parameter whose value is null, so the first page is asked for without nextPageToken.
     */
    interface AttendeeService {
        @GET("v1/events/{contentId}/attendees")
        fun getAttendees(@Path("contentId") contentId: String?, @Query("type") type: String?, @Query("nextPageToken") nextPageToken: String?): Call<ResponseBody>
    }

    /** The loaded people and the next page's token. */
    class AttendeesViewModel : ViewModel() {
        /**
         * Kept in the view model so it survives a configuration change; the adapter holds this
         * same list.
         */
        val items = ArrayList<ContentItem>()
        /**
         * Null before the first load and after the last page; a next-page load is refused while it
         * is null.
         */
        var nextPageToken: String? = null
        val loaded = MutableLiveData<List<ContentItem>>()
        val error = MutableLiveData<Throwable>()
        /**
         * Stops overlapping requests; cleared in finally, so a failed request does not block later
         * ones.
         */
        private var loading = false

        private val service: AttendeeService by lazy {
            val url = UserPrefs.getBaseUrl()
            // Retrofit needs a base URL that ends in "/", so one is added when missing.
            Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/").build().create(AttendeeService::class.java)
        }

        fun load(contentId: String?, type: String?, nextPage: Boolean) {
            // A load already running, or a next page with no token, returns at once without
            // touching the list.
            if (loading || (nextPage && nextPageToken == null)) return
            loading = true
            viewModelScope.launch {
                try {
                    // Network and parsing run on the IO dispatcher; the list and LiveData are
                    // touched back on the main thread.
                    val json = withContext(Dispatchers.IO) {
                        val response = service.getAttendees(contentId, type, if (nextPage) nextPageToken else null).execute()
                        if (!response.isSuccessful) throw RuntimeException("HTTP " + response.code())
                        // Accepts the items either wrapped in a "result" object or at the top
                        // level.
                        JSONObject(response.body()!!.string()).let { it.optJSONObject("result") ?: it }
                    }
                    // Cleared only after the request succeeded, so a failed refresh keeps the rows
                    // already shown.
                    if (!nextPage) items.clear()
                    val page = ArrayList<ContentItem>()
                    json.optJSONArray("listOfItems")?.let { arr ->
                        for (i in 0 until arr.length()) page.add(Gson().fromJson(arr.getJSONObject(i).toString(), ContentItem::class.java))
                    }
                    items.addAll(page)
                    // A missing key or a JSON null both end the paging.
                    nextPageToken = if (json.isNull("nextPageToken")) null else json.optString("nextPageToken")
                    // Observers get only this page, not the whole list.
                    loaded.value = page
                } catch (e: Exception) {
                    error.value = e
                } finally {
                    loading = false
                }
            }
        }
    }

    /** Rows of the people list. */
    class PeopleAdapter(val items: List<ContentItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].title
        }
    }

    /** Views of fragment_attending_organizer. */
    class Binding(val root: View) {
        val swipeRefreshLayout: PullRefreshLayout = root.findViewById(R.id.swipe_refresh_layout)
        val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
        val rLayoutNodataAvailable: LinearLayout = root.findViewById(R.id.r_layout_nodata_available)
        val noresultstextview: TextView = root.findViewById(R.id.noresultstextview)
        val noresultstextviewText: TextView = root.findViewById(R.id.noresultstextview_text)
    }

    lateinit var binding: Binding
    val viewModel: AttendeesViewModel by lazy { ViewModelProvider(this)[AttendeesViewModel::class.java] }
    var adapter: PeopleAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_attending_organizer, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View) {
        // Built over viewModel.items, so rows already loaded show again when the view is
        // recreated.
        adapter = PeopleAdapter(viewModel.items)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener(EventRefreshListener(this))
        viewModel.loaded.observe(viewLifecycleOwner, FunctionObserver(ListLoadedObserver(this), 0))
        viewModel.error.observe(viewLifecycleOwner, FunctionObserver(ErrorObserver(this), 1))
        // The first page, without the refresh spinner.
        loadEventDetails(false, false)
    }

    /** Loads the first page (or the next one), as a pull to refresh when [refresh]. */
    fun loadEventDetails(nextPage: Boolean, refresh: Boolean) {
        // Only a pull to refresh shows the spinner.
        if (refresh) binding.swipeRefreshLayout.isRefreshing = true
        viewModel.load(arguments?.getString("contentId"), arguments?.getString("type"), nextPage)
    }
}
