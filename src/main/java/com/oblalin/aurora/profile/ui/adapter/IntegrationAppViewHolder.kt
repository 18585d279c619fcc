package com.oblalin.aurora.profile.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R

/** An integration app row; binding.actionButton reads "Connect" or "Disconnect". */
class IntegrationAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = Views(itemView)

    class Views(root: View) {
        val actionButton: TextView = root.findViewById(R.id.actionButton)
    }
}
