/*
 * Holds a standard item binding, its click callback and a context for a RecyclerView row, whose
 * item view is the binding's root.
 */
package app.image.holders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.StandardItemBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

class ImageViewHolder(
    val binding: StandardItemBinding,
    val callback: IRecyclerViewClickListener,
    picasso: Picasso?,
    val context: Context
) : RecyclerView.ViewHolder(binding.root)
