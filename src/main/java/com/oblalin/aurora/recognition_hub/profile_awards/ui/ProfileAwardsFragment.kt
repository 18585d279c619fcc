package com.oblalin.aurora.recognition_hub.profile_awards.ui

import androidx.fragment.app.Fragment
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A profile's awards list; a tap on an award card hands the award to [onAwardClick]. */
open class ProfileAwardsFragment : Fragment(), IRecyclerViewClickListener {

    var onAwardClick: ((Any?) -> Unit)? = null

    override fun onItemClick(item: Any?) {
        onAwardClick?.invoke(item)
    }
}
