package com.oblalin.aurora.sfcore.show_all.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Lists content of one type; AppHelper.newContentFragment passes the type, the site id, a data
 * bundle and a filter as arguments.
 */
class ContentFragment : Fragment() {
    val type: Int get() = arguments?.getInt("type") ?: 0
    val siteId: String? get() = arguments?.getString("siteId")
    val data: Bundle? get() = arguments?.getBundle("data")
    val filter: String? get() = arguments?.getString("filter")
    val viewModel = ShowAllSource(this)

    fun launchIntent(intent: Intent) {
        startActivity(intent)
    }
}
