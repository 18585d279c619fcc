package searchholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.EventItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.squareup.picasso.Picasso
import searchbinding.FileItemBinding
import searchbinding.GenericItemBinding
import searchbinding.LinkItemBinding
import searchbinding.SiteItemBinding
import searchbinding.SuggestedTermItemBinding
import searchbinding.UserItemBinding
import searchbinding.VideoItemBinding
import searchmodel.ResultItem

/** A person found by the search: picture, name and type; a tap hands the result to the listener. */
class UserViewHolder(
    val binding: UserItemBinding,
    val picasso: Picasso,
    val callback: IRecyclerViewClickListener,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ResultItem) {
        binding.txtName.text = item.title
        binding.txtSubtitle.text = item.contentType
        if (!item.imageUrl.isNullOrEmpty()) picasso.load(item.imageUrl).into(binding.imgUser)
        else { picasso.cancelRequest(binding.imgUser); binding.imgUser.setImageDrawable(null) }
        binding.root.setOnClickListener { callback.onItemClick(item) }
    }
}

/** A site found by the search: image and name; a tap hands the result to the listener. */
class SiteViewHolder(
    val binding: SiteItemBinding,
    val picasso: Picasso,
    val callback: IRecyclerViewClickListener,
    val context: Context,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ResultItem) {
        binding.txtName.text = item.title
        if (!item.imageUrl.isNullOrEmpty()) picasso.load(item.imageUrl).into(binding.imgSite)
        else { picasso.cancelRequest(binding.imgSite); binding.imgSite.setImageDrawable(null) }
        binding.root.setOnClickListener { callback.onItemClick(item) }
    }
}

/** A link found by the search: title and url; a tap hands the result to the listener. */
class LinkViewHolder(
    val binding: LinkItemBinding,
    val picasso: Picasso,
    val callback: IRecyclerViewClickListener,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ResultItem) {
        binding.txtTitle.text = item.title
        binding.txtUrl.text = item.url
        binding.root.setOnClickListener { callback.onItemClick(item) }
    }
}

/** The "showing results for" row of a suggested term; the adapter builds its text. */
class SuggestedTermViewHolder(
    val binding: SuggestedTermItemBinding,
    val callback: IRecyclerViewClickListener,
    val context: Context,
) : RecyclerView.ViewHolder(binding.root)

/** An event found by the search; the adapter binds it through its EventItemBinding. */
class EventViewHolder(
    val binding: EventItemBinding,
    val callback: IRecyclerViewClickListener,
    val context: Context,
) : RecyclerView.ViewHolder(binding.root)

/** A video found by the search; the adapter binds it. */
class VideoViewHolder(
    val binding: VideoItemBinding,
    val picasso: Picasso,
    val callback: IRecyclerViewClickListener,
    val context: Context,
) : RecyclerView.ViewHolder(binding.root)

/** A file found by the search; the adapter binds it. */
class FileViewHolder(
    val binding: FileItemBinding,
    val picasso: Picasso,
    val callback: IRecyclerViewClickListener,
    val context: Context,
) : RecyclerView.ViewHolder(binding.root)

/** Any other content found by the search; the adapter binds it. */
class GenericViewHolder(
    val binding: GenericItemBinding,
    val picasso: Picasso,
    val context: Context,
    val callback: IRecyclerViewClickListener,
) : RecyclerView.ViewHolder(binding.root)
