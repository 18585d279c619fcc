package app.image.holders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.StandardItemBinding
import com.squareup.picasso.Picasso as v_2
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * Holds a standard item's binding, click callback and context for binding.
 */
class ImageViewHolder(
    val binding: StandardItemBinding,
    val callback: IRecyclerViewClickListener,
    picasso: v_2?,
    val context: Context
) : RecyclerView.ViewHolder(binding.root)
