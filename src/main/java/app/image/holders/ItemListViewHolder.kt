/*
 * RecyclerView row holder pairing a showcase item binding with its click callback, a context and
 * an untyped item list.
 */
package app.image.holders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ShowcaseItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

class ItemListViewHolder(val binding: ShowcaseItemBinding, val callback: IRecyclerViewClickListener, val context: Context, val items: ArrayList<Any>): RecyclerView.ViewHolder(binding.root)
