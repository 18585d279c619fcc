package com.oblalin.aurora.sfcore.navigation_drawer.orgchart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.skydoves.balloon.Balloon
import app.adapters2.ActionClickListener
import app.analytics.AnalyticsTracker
import app.deeplink.IntentFactory
import app.network.di.RetrofitFactory
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.recognition_hub.reward.store.UiActionRunnable
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.OrgChartState
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.OrgUserAdapter
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.ZeusOrgChartViewHolder
import com.oblalin.aurora.zeus.network.RestAPIInterface
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Org chart of one person (argument "peopleId"): the person, their manager and their direct
 * reports, as the server's org chart answers them, each on a card (the zeus cards in the zeus
 * host). Tapping the manager or a report shows that person's chart; tapping the person opens a
 * layover that leads to their profile.
 */
class OrgChartFragment : Fragment(), OrgUserAdapter.LoadChildParentClickInterface {
    private lateinit var list: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager

    /** The chart's rows: the person, then the section labels (String) with the manager and the reports (JsonObject). */
    private val items = ArrayList<Any>()
    private var manager: JsonObject? = null
    private val cards = Cards()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        layoutManager = LinearLayoutManager(requireContext())
        list = RecyclerView(requireContext())
        list.layoutManager = layoutManager
        list.adapter = cards
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        load(arguments?.getString("peopleId") ?: return)
    }

    private fun load(peopleId: String) {
        val service = (activity as? NavigationDrawerActivity)?.restInterface
            ?: RetrofitFactory(CommonUtils, Provider { OkHttpClient() }, 4).get().create(RestAPIInterface::class.java)
        service.getOrgChart(peopleId).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body() ?: return showError()
                // The rows are set on the main thread, which owns the view tree.
                list.post {
                    if (!isAdded) return@post
                    items.clear()
                    body.getAsJsonObject("person")?.let { items.add(it) }
                    manager = body.get("manager")?.takeIf { it.isJsonObject }?.asJsonObject
                    manager?.let { items.add(getString(R.string.org_chart_manager)); items.add(it) }
                    val reports = body.getAsJsonArray("reports")
                    if (reports != null && reports.size() > 0) {
                        items.add(getString(R.string.org_chart_directs))
                        reports.forEach { items.add(it.asJsonObject) }
                    }
                    cards.notifyDataSetChanged()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                showError()
            }
        })
    }

    /** A tapped manager ([type] true) or report, [index] their people id: the chart moves to them; the tap is kept in OrgChartState. */
    override fun handleUserLoadClicked(
        index: String, parentIndex: Int, feedModels: ArrayList<Any>, position: Int,
        linearLayoutManager: LinearLayoutManager, type: Boolean, imageView: View?
    ) {
        OrgChartState.items = ArrayList(feedModels)
        OrgChartState.selectedIndex = position
        OrgChartState.parentIndex = if (type) position else parentIndex
        linearLayoutManager.scrollToPosition(0)
        load(index)
    }

    /** Opens the profile of a person shown in the chart. */
    fun openProfile(peopleId: String) {
        com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedNavigator.openProfile(requireContext(), peopleId)
    }

    /** The charted person's layover under [anchor]: a tap on it opens their profile. */
    private fun showLayover(anchor: View, person: JsonObject) {
        val balloon = Balloon.Builder(requireContext()).setLayout(R.layout.layout_org_chart_layover)
            .setLifecycleOwner(viewLifecycleOwner).build()
        val profile = balloon.getContentView().findViewById<TextView>(R.id.orgChartLayoverProfile)
        profile.text = getString(R.string.view_profile_of, text(person, "name"))
        profile.setOnClickListener(ActionClickListener(balloon, 24, this, text(person, "peopleId")))
        AnalyticsTracker.logOrgChartLayover()
        balloon.showAlignBottom(anchor)
    }

    private fun showError() {
        list.post {
            if (isAdded) Toast.makeText(requireContext(), R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show()
        }
    }

    private fun text(person: JsonObject, key: String): String =
        person.get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""

    /** The chart's rows: a label, or a person's card (name, title, department). */
    private inner class Cards : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = if (items[position] is String) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0) return object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            val card = LayoutInflater.from(parent.context).inflate(R.layout.item_org_chart_card, parent, false)
            val name = card.findViewById<TextView>(R.id.orgChartName)
            val title = card.findViewById<TextView>(R.id.orgChartTitle)
            val department = card.findViewById<TextView>(R.id.orgChartDepartment)
            return if (activity is com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All) ZeusOrgChartViewHolder(card, name, title, department)
            else OrgChartViewHolder(card, name, title, department)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            if (item is String) {
                (holder.itemView as TextView).text = item
                return
            }
            val person = item as JsonObject
            val lines = if (holder is ZeusOrgChartViewHolder) listOf(holder.nameTextView, holder.subtitleTextView, holder.detailTextView)
                else (holder as OrgChartViewHolder).let { listOf(it.nameTextView, it.subtitleTextView, it.detailTextView) }
            lines[0].text = text(person, "name")
            lines[1].text = text(person, "title")
            lines[2].text = text(person, "department")
            // The lines are fitted once they are laid out.
            holder.itemView.post(UiActionRunnable(holder, if (holder is ZeusOrgChartViewHolder) 28 else 11))
            holder.itemView.setOnClickListener { v ->
                val at = holder.bindingAdapterPosition
                if (at == 0) showLayover(v, person)
                else IntentFactory.handleUserLoadClick(this@OrgChartFragment, text(person, "peopleId"), 0, items, at, layoutManager,
                    person === manager, v, 0)
            }
        }
    }
}
