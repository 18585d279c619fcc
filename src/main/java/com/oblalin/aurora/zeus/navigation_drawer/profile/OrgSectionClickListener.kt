package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.content.Intent
import android.view.View
import app.orgchart.model.OrgChartResponse
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All

/**
 * A tap on the profile's org chart section (0 the stats area, 1 the direct-reports header): opens
 * the org chart of the profile's person.
 */
class OrgSectionClickListener(
    private val fragment: ProfileFragmentNew,
    private val orgChart: OrgChartResponse,
    private val section: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(
            Intent(fragment.requireContext(), DetailActivity_All::class.java)
                .putExtra("contentType", "Orgchart")
                .putExtra("peopleId", fragment.peopleId)
        )
    }
}
