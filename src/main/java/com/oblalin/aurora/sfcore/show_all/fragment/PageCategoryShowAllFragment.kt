package com.oblalin.aurora.sfcore.show_all.fragment

import android.content.Intent
import base.BaseFragment
import com.oblalin.aurora.sfcore.show_all.fragment.ShowAllCallback
import com.oblalin.aurora.sfcore.show_all.fragment.ShowAllSource

/** The page categories of a show-all screen; a tap opens the category's pages. */
class PageCategoryShowAllFragment : BaseFragment() {
    val viewModel = ShowAllSource(this)
    val callback: ShowAllCallback get() = requireActivity() as ShowAllCallback

    fun launchIntent(intent: Intent) {
        startActivity(intent)
    }
}
