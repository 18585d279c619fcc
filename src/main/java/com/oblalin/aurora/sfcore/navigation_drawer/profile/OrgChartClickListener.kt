package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.content.Intent
import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All

/** Taps on the profile's org chart: 0 the section, 1 the direct reports; both open the person's org chart. */
class OrgChartClickListener(private val fragment: ProfileFragmentNew, private val orgChart: Any?, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(
            Intent(fragment.requireContext(), DetailActivity_All::class.java)
                .putExtra("peopleId", fragment.profileId)
                .putExtra("contentType", "Orgchart")
        )
    }
}
