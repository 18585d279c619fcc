package zeusholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.squareup.picasso.Picasso
import zeusbinding.ContentFooterBinding
import zeusbinding.ContentShowcaseBinding
import zeusbinding.ContentStandardBinding

/** A zeus content card with its image. */
class StandardCardViewHolder(
    val binding: ContentStandardBinding,
    val listener: IRecyclerViewClickListener,
    val picasso: Picasso?,
    val context: Context,
) : RecyclerView.ViewHolder(binding.root)

/** A zeus content row of text. */
class FooterCardViewHolder(
    val binding: ContentFooterBinding,
    val listener: IRecyclerViewClickListener,
    val context: Context,
) : RecyclerView.ViewHolder(binding.root)

/** A zeus showcase row; only the first of [items] shows its image. */
class ShowcaseCardViewHolder(
    val binding: ContentShowcaseBinding,
    val listener: IRecyclerViewClickListener,
    val context: Context,
    val items: List<Any?>,
) : RecyclerView.ViewHolder(binding.root)
