/*
 * Shows the profile's custom fields as two-line rows, label above value. The rows come from the
 * mutable customFields list, which getItemCount and onBindViewHolder read on every call, so
 * callers fill or replace it and then notify the adapter.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.profile.CustomFieldsModel
import com.oblalin.aurora.sfcore.utils.LinkClickHandler

/** The profile's fields (label above value); HTML values keep their links. */
class CustomFieldsAdapter : RecyclerView.Adapter<CustomFieldsAdapter.Holder>() {
    /**
     * Callers replace or fill this list; a change shows only after the adapter is notified.
     */
    var customFields: ArrayList<CustomFieldsModel> = ArrayList()
    var context: Context? = null
    var linkClickHandler: LinkClickHandler? = null

    /**
     * Inflates the platform's simple_list_item_2 layout, whose text1 holds the label and text2 the
     * value.
     */
    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        val label: TextView = itemView.findViewById(android.R.id.text1)
        val value: TextView = itemView.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun getItemCount() = customFields.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val field = customFields[position]
        holder.label.text = field.label
        if (field.isHtml) {
            // A null value is parsed as an empty string, and flag 0 uses legacy HTML mode.
            holder.value.text = Html.fromHtml(field.value ?: "", 0)
            // LinkMovementMethod makes the parsed anchors respond to taps.
            holder.value.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // A plain value is set as it is, and null empties the line.
            holder.value.text = field.value
        }
    }
}
