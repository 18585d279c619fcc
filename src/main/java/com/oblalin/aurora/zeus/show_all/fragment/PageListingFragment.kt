package com.oblalin.aurora.zeus.show_all.fragment

import android.content.Intent
import base.BaseFragment
import com.oblalin.aurora.sfcore.show_all.fragment.ShowAllCallback
import com.oblalin.aurora.sfcore.show_all.fragment.ShowAllSource

/** The pages of a category in a show-all screen; a tap opens the page. */
class PageListingFragment : BaseFragment() {
    val viewModel = ShowAllSource(this)
    val callback: ShowAllCallback get() = requireActivity() as ShowAllCallback

    fun launchIntent(intent: Intent) {
        startActivity(intent)
    }
}
