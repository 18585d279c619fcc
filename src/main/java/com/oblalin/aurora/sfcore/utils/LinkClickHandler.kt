package com.oblalin.aurora.sfcore.utils

import android.content.Intent
import android.net.Uri
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.navigation_drawer.profile.CustomFieldsAdapter

/** Links tapped in the profile's custom fields open in the browser (a link without a scheme as http). */
class LinkClickHandler(private val adapter: CustomFieldsAdapter, private val kind: Int, val label: String) :
    ExpandCollapseTextView.LinksClickInterface {
    override fun clickedLink(link: String, linkIndex: Int) {
        val uri = Uri.parse(if (link.startsWith("http://", ignoreCase = true) || link.startsWith("https://", ignoreCase = true)) link else "http://$link").normalizeScheme()
        adapter.context?.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
