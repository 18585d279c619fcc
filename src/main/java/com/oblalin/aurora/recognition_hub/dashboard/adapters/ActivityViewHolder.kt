package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.binding.AdapterPeerToPeerActivityBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

/**
 * Wraps an AdapterPeerToPeerActivityBinding root. parent is taken only as a constructor parameter and is
 * not stored.
 */
class ActivityViewHolder(
    val binding: AdapterPeerToPeerActivityBinding,
    val callback: IManageAwardListener,
    val context: Context,
    val picasso: Picasso?,
    parent: ViewGroup
) : RecyclerView.ViewHolder(binding.root) {}
