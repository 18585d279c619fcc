package com.oblalin.aurora.zeus.navigation_drawer.orgchart

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/** Org-chart list adapter; its host loads the children or parent of a tapped user. */
class OrgUserAdapter {
    interface LoadChildParentClickInterface {
        fun handleUserLoadClicked(
            index: String,
            parentIndex: Int,
            feedModels: ArrayList<Any>,
            position: Int,
            linearLayoutManager: LinearLayoutManager,
            type: Boolean,
            imageView: View?
        )
    }
}
