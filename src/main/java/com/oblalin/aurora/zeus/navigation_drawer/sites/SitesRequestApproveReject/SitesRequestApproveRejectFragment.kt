/*
 * Lists a site's pending membership requests and lets the viewer decide each one. onViewCreated
 * reads siteId, fetches the requests in the view's lifecycle scope and fills requests, which the
 * adapter reads directly. decide sends the choice and removes the request only when the call
 * returns. show brings the rows and the empty text back in step after each change.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.networking.api_services.SitesService
import kotlinx.coroutines.launch
import site.SiteRequest

/**
 * A private site's pending membership requests (the "SiteRequest" content of the site host,
 * argument siteId): each row approves or rejects its request on the server and leaves the list.
 */
class SitesRequestApproveRejectFragment : Fragment() {
    /**
     * This list backs the adapter. It is changed only inside lifecycleScope coroutines, which run
     * on the main thread, and each change is followed by show().
     */
    private val requests = ArrayList<SiteRequest>()
    private var siteId: String = ""
    private lateinit var emptyText: TextView
    /**
     * The adapter binds straight from requests by position and keeps no list of its own.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = requests.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.site_request_item, parent, false)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val request = requests[position]
            // The row shows the peopleId when the name is null.
            holder.itemView.findViewById<TextView>(R.id.requestName).text = request.name ?: request.peopleId
            // The click captures the request object, not the position, so a later removal cannot
            // make it act on a different row.
            holder.itemView.findViewById<Button>(R.id.requestApprove).setOnClickListener { decide(request, "approve") }
            holder.itemView.findViewById<Button>(R.id.requestReject).setOnClickListener { decide(request, "reject") }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.site_requests, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument gives an empty siteId, which is still sent to the server.
        siteId = arguments?.getString("siteId") ?: ""
        emptyText = view.findViewById(R.id.requestsEmpty)
        view.findViewById<RecyclerView>(R.id.requestsList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SitesRequestApproveRejectFragment.adapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed load puts the error message in the empty text and leaves the list empty.
            // Nothing loads again until the view is recreated.
            val list = try {
                SitesService.create().membershipRequests(siteId)
            } catch (e: Exception) {
                emptyText.text = e.localizedMessage ?: e.toString()
                emptyText.visibility = View.VISIBLE
                return@launch
            }
            // The list is cleared first so that a reload with a new view does not duplicate rows.
            requests.clear()
            requests.addAll(list)
            show()
        }
    }

    private fun decide(request: SiteRequest, decision: String) {
        // A request without an id cannot be decided, so its buttons do nothing.
        val requestId = request.requestId ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val done = try {
                SitesService.create().decideRequest(siteId, requestId, decision)
            } catch (e: Exception) {
                null
            }
            // A decided request leaves the list; a failed call keeps it for another try.
            if (done != null) {
                // The request is removed by equals, and it is the same object that was bound to
                // the tapped row.
                requests.remove(request)
                show()
            }
        }
    }

    private fun show() {
        // Every row is rebound because removal positions are not tracked. The empty text appears
        // once the last request is decided.
        adapter.notifyDataSetChanged()
        emptyText.visibility = if (requests.isEmpty()) View.VISIBLE else View.GONE
    }
}
