/*
 * Holds one people-row binding with the click listener, context, optional Picasso, demo flag and
 * layout variant that PeopleListAdapter reads when it binds the row.
 */
package app.people

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import app.ui.binding2.ItemBinding

class ItemViewHolder(val binding: ItemBinding, val clickListener: IRecyclerViewClickListener, val context: Context, val picasso: Picasso?, view: RecyclerView, val isDemo: Boolean, val layoutVariant: Int) : RecyclerView.ViewHolder(binding.root)
