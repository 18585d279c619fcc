package searchholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.utils.SfUtility
import com.squareup.picasso.Picasso
import searchmodels.SearchResultItem
import sfbinding.RecentSearchItemBinding
import sfbinding.SearchEventItemBinding
import sfbinding.SearchFilterItemBinding
import sfbinding.SearchHitItemBinding
import sfbinding.SearchLinkItemBinding
import sfbinding.SearchPeopleItemBinding
import sfbinding.SearchTitleItemBinding

/** A filter row of the search screen: shows its title. */
class SearchFilterViewHolder(val binding: SearchFilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SearchResultItem) {
        binding.txtTitle.text = item.title
    }
}

/** A search hit: shows its title; a tap hands it to the listener. */
class SearchHitViewHolder(
    val binding: SearchHitItemBinding,
    private val listener: IRecyclerViewClickListener,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SearchResultItem) {
        binding.txtTitle.text = item.title
        binding.root.setOnClickListener { listener.onItemClick(item) }
    }
}

/** A recently searched person: picture, name and title; a tap hands it to the listener. */
class SearchPeopleViewHolder(
    val binding: SearchPeopleItemBinding,
    private val picasso: Picasso,
    private val listener: IRecyclerViewClickListener,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Recent_search) {
        binding.txtName.text = item.name
        binding.txtDesignation.text = item.title ?: item.department
        if (SfUtility.isValid(item.img)) picasso.load(SfUtility.getFullUrl(item.img)).into(binding.imgPeople) else { picasso.cancelRequest(binding.imgPeople); binding.imgPeople.setImageDrawable(null) }
        binding.root.setOnClickListener { listener.onItemClick(item) }
    }
}

/** A recently searched event: name and start date; a tap hands it to the listener. */
class SearchEventViewHolder(
    val binding: SearchEventItemBinding,
    private val listener: IRecyclerViewClickListener,
    private val context: Context,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Recent_search) {
        binding.txtTitle.text = item.name
        binding.txtDate.text = if (SfUtility.isValid(item.startsAt)) SfUtility.formatStartDate(item.startsAt) else ""
        binding.root.setOnClickListener { listener.onItemClick(item) }
    }
}

/** A recently opened link: name and url; a tap hands it to the listener. */
class SearchLinkViewHolder(
    val binding: SearchLinkItemBinding,
    private val listener: IRecyclerViewClickListener,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Recent_search) {
        binding.txtTitle.text = item.name
        binding.txtUrl.text = item.url
        binding.root.setOnClickListener { listener.onItemClick(item) }
    }
}

/** A section title of the search screen; bound by the adapter through SearchTitleItemBindingImpl. */
class SearchTitleViewHolder(val binding: SearchTitleItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Any other recent search; the adapter binds it with the holder's Picasso, context and listener. */
class RecentSearchViewHolder(
    val binding: RecentSearchItemBinding,
    val picasso: Picasso,
    val context: Context,
    val listener: IRecyclerViewClickListener,
) : RecyclerView.ViewHolder(binding.root)
