package com.oblalin.aurora.sfcore.album.view

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew

/** A change of the collection (1: the profile's posts) redraws the list that shows it. */
class AlbumObserver(private val fragment: ProfileFragmentNew, private val kind: Int, private val content: Any?,
                    private val adapter: RecyclerView.Adapter<*>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        adapter.notifyDataSetChanged()
    }
}
