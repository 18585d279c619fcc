/*
 * Holds the views of one list row, looked up once by id when the holder is built. Construction
 * wires the row's click layout to a PostClickListener that carries the value 11, the adapter and
 * this holder. It also hides the hidden layout, so each new row starts with that layout gone.
 * Selection is then driven through setChecked.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.R
import app.ui.holder.PostClickListener
import com.oblalin.aurora.recognition_hub.reward.util.ExpertiseAdapter

class ExpertiseViewHolder(adapter: ExpertiseAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val itemContainer: View = itemView.findViewById(R.id.parentView)
    private val avatarImage: ImageView = itemView.findViewById(R.id.imageview_avatar)
    val optionImage: ImageView = itemView.findViewById(R.id.image_option)
    val titleText: TextView = itemView.findViewById(R.id.text_title_employee)
    val subtitleText: TextView = itemView.findViewById(R.id.text_subtitle_employee)
    val statusText: TextView = itemView.findViewById(R.id.text_status)
    val countText: TextView = itemView.findViewById(R.id.count)
    private val clickLayout: LinearLayout = itemView.findViewById(R.id.parent_layout)
    private val hiddenLayout: RelativeLayout = itemView.findViewById(R.id.hidden_layout)

    /**
     * Runs once per holder, so a recycled holder keeps this same listener, and nothing in this
     * class makes the hidden layout visible again.
     */
    init {
        clickLayout.setOnClickListener(
            PostClickListener(
                11,
                adapter,
                this
            )
        )
        hiddenLayout.setVisibility(View.GONE)
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    /** The row as a checkable item: binding.setChecked marks it ticked. */
    val binding: ExpertiseViewHolder get() = this

    /**
     * Uses the container view's selected flag as the checked state, so a recycled holder keeps its
     * last value until this is called again.
     */
    fun setChecked(checked: Boolean) {
        itemContainer.isSelected = checked
    }
}
