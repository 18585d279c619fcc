package com.oblalin.aurora.sfcore.show_all.fragment

import android.content.Intent
import base.BaseFragment
import com.oblalin.aurora.sfcore.show_all.fragment.ShowAllCallback
import com.oblalin.aurora.sfcore.show_all.fragment.ShowAllSource

/** The sites of a site category in a show-all screen; a tap lists the category's sites. */
class SiteCategoryFragment : BaseFragment() {
    val viewModel = ShowAllSource(this)
    val callback: ShowAllCallback get() = requireActivity() as ShowAllCallback

    fun launchIntent(intent: Intent) {
        startActivity(intent)
    }
}
