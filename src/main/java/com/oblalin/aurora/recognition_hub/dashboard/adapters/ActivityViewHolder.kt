package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractPersonItemBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

/**
 * Wraps an AbstractPersonItemBinding root. parent is taken only as a constructor parameter and is
 * not stored.
 */
class ActivityViewHolder(
    val binding: AbstractPersonItemBinding,
    private val callback: IManageAwardListener,
    private val context: Context,
    private val picasso: Picasso?,
    parent: RecyclerView
) : RecyclerView.ViewHolder(binding.root) {}
