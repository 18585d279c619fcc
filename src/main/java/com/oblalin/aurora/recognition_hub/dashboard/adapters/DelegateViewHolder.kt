package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.DelegateItemBinding

/** A delegate award card of a DelegateAdapter. */
class DelegateViewHolder(val adapter: DelegateAdapter, val binding: DelegateItemBinding, val context: Context) :
    RecyclerView.ViewHolder(binding.root)
