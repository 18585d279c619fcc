/*
 * Holds a people row's binding and the click listener that MultiTypeAdapter binds into it; link
 * clicks reported through ExpandCollapseTextView are ignored by the empty clickedLink.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView
import peoplebinding.PeopleItemBinding

class PeopleViewHolder(val binding: PeopleItemBinding, val callback: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root),
    ExpandCollapseTextView.LinksClickInterface {
    override fun clickedLink(link: String, linkIndex: Int) {}
}
