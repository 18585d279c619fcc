/*
 * RecyclerView row holder for a footer item binding, keeping its click callback and context
 * alongside the bound root view.
 */
package app.image.holders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.FooterItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

class TextViewHolder(val binding: FooterItemBinding, val callback: IRecyclerViewClickListener, val context: Context): RecyclerView.ViewHolder(binding.root)
