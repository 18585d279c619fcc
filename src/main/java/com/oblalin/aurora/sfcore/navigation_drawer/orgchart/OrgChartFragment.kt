package com.oblalin.aurora.sfcore.navigation_drawer.orgchart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import app.network.di.RetrofitFactory
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.network.RestAPIInterface
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Org chart of one person (argument "peopleId"): the person, their manager and their direct
 * reports, as the server's org chart answers them.
 */
class OrgChartFragment : Fragment() {
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val peopleId = arguments?.getString("peopleId") ?: return
        val service = (activity as? NavigationDrawerActivity)?.restInterface
            ?: RetrofitFactory(CommonUtils, Provider { OkHttpClient() }, 4).get().create(RestAPIInterface::class.java)
        service.getOrgChart(peopleId).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body() ?: return
                // The rows are added on the main thread, which owns the view tree.
                list.post {
                    if (!isAdded) return@post
                    body.getAsJsonObject("person")?.let { addRow(it) }
                    body.get("manager")?.takeIf { it.isJsonObject }?.let { addRow(it.asJsonObject, "Manager: ") }
                    body.getAsJsonArray("reports")?.forEach { addRow(it.asJsonObject, "Reports: ") }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }
        })
    }

    /** Opens the profile of a person shown in the chart. */
    fun openProfile(peopleId: String) {
        com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedNavigator.openProfile(requireContext(), peopleId)
    }

    private fun addRow(person: JsonObject, label: String = "") {
        val row = TextView(requireContext())
        val name = person.get("name")?.takeIf { !it.isJsonNull }?.asString ?: ""
        val title = person.get("title")?.takeIf { !it.isJsonNull }?.asString ?: ""
        row.text = if (title.isEmpty()) label + name else "$label$name, $title"
        list.addView(row)
    }
}
