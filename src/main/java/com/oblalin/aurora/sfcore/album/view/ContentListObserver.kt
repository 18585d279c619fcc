package com.oblalin.aurora.sfcore.album.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

/**
 * Redraws a content list when the state of its items changes (a like, bookmark or follow made
 * elsewhere); kind names the list (3 the profile's recent updates) and content is the page shown.
 */
class ContentListObserver(
    private val fragment: Fragment,
    private val kind: Int,
    private val content: Any?,
    private val adapter: RecyclerView.Adapter<*>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (fragment.isAdded) adapter.notifyDataSetChanged()
    }
}
