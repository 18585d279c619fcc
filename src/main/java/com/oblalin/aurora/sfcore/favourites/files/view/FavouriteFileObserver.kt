package com.oblalin.aurora.sfcore.favourites.files.view

import android.view.View
import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment

/**
 * Error observers of the file screens, chosen by [kind]. 4: the file detail screen (target: its
 * fragment) hides its progress and shows the file as unavailable.
 */
class FavouriteFileObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 4 && value != null) {
            val fragment = target as FileDetailFragment
            fragment.progressBar?.visibility = View.GONE
            fragment.unavailableView?.visibility = View.VISIBLE
            fragment.showUnavailableState()
        }
    }
}
