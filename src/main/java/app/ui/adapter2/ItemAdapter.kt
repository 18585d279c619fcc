package app.ui.adapter2

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows are held by BindingViewHolder, which keeps a reference to it.
 */
abstract class ItemAdapter : RecyclerView.Adapter<BindingViewHolder>()
