/*
 * Adapts a list of nullable ContentEntity rows for a RecyclerView in one of two layouts chosen by
 * mode: mode 0 shows content cards with loader rows, and any other mode shows compact item rows
 * with grid rows. getItemViewType maps each entry to view type 0 or 1, onCreateViewHolder inflates
 * the matching binding for the mode, and onBindViewHolder fills it from items. New data arrives
 * through setData or updateItems, which diff it against the current items before replacing them
 * and then notify the adapter. The items list and a weak per-holder record of original right
 * margins are the state shared across these calls.
 */
package app.ui.adapter

import app.image.ImageLoader
import tilemodel.ItemUiState
import cards.CardImageLoaderHolder
import app.home.tiles.GridViewHolder
import item.ItemViewHolder
import views.ViewUtils as VisibilityUtils
import bindings.SectionBinding
import bindings.ItemBinding
import bindings.EventItemBinding2
import bindings.ContentBinding
import app.inflate.ViewUtils
import app.settings2.AppUtils
import diff.ContentDiffCallback

import android.view.ViewGroup

import java.util.WeakHashMap

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.utils.AppUtils as DateUtils

/**
 * Holds the rows and a mode fixed at construction; mode 0 selects the card layouts and every other
 * value selects the item and grid layouts, and each override branches on it first.
 */
class ContentListAdapter(
    val listener: IRecyclerViewClickListener,
    val mode: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {

    /**
     * Null entries are kept on purpose: they become view type 1 rows, shown as a loader in mode 0
     * or a grid row otherwise.
     */
    val items: ArrayList<ContentEntity?> = arrayListOf()
    /**
     * Fixed at false and handed to each card or item binding on every bind, as isSelected is for
     * item rows.
     */
    val isLoading: Boolean = false
    val isSelected: Boolean = false
    /**
     * Remembers each item-row holder's right margin from its first bind, so a recycled holder that
     * once showed the last row can get its margin back; weak keys drop holders once nothing else
     * holds them.
     */
    private val baseRightMargins = WeakHashMap<RecyclerView.ViewHolder, Int>()
    /**
     * The pair (mode, viewType) picks the layout; viewType is only ever 0 or 1 because
     * getItemViewType returns nothing else, so any non-zero type falls to the second layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                // View type 0 means a real entity row in mode 0.
                if (viewType == 0) {
                    ContentViewHolder(
                        ViewUtils.inflateBinding(
                            parent,
                            R.layout.content_item,
                            parent,
                            false,
                            null
                        ) as ContentBinding
                    )
                } else {
                    // A null entry in mode 0 becomes this loader row.
                    LoaderViewHolder(
                        ViewUtils.inflateBinding(
                            parent,
                            R.layout.event_item1,
                            parent,
                            false,
                            null
                        ) as EventItemBinding2
                    )
                }
            }
            else -> {
                // Type 0 here means a non-null entry that is not a placeholder.
                if (viewType == 0) {
                    ItemViewHolder(
                        ViewUtils.inflateBinding(
                            parent,
                            R.layout.item_task1,
                            parent,
                            false,
                            null
                        ) as ItemBinding
                    )
                } else {
                    // Grid rows are the only holders built with the listener at creation time; the
                    // others get it when bound.
                    GridViewHolder(
                        ViewUtils.inflateBinding(
                            parent,
                            R.layout.section_item,
                            parent,
                            false,
                            null
                        ) as SectionBinding, listener
                    )
                }
            }
        }

    }

    /**
     * Branches first on mode and then on the holder's view type, and each branch checks the holder
     * class before touching its binding, so a mismatched holder is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                when (holder.itemViewType) {
                    0 -> {
                        if (holder is ContentViewHolder) {
                            holder.binding.setIsLoading(isLoading)
                            // The entry is read again here; if it is null, the row keeps only the
                            // loading flag set above.
                            val entity: ContentEntity? = items[position]
                            if (entity != null) {
                                // Only the final position hides its border, and hides it as
                                // invisible so the space stays. With items [A, B, null], size is
                                // 3, so B at position 1 is not the last index and keeps its
                                // border.
                                if (items.size - 1 == position) {
                                    VisibilityUtils.invisible(holder.binding.bottomBorder)
                                } else {
                                    VisibilityUtils.show(holder.binding.bottomBorder)
                                }
                                holder.binding.entity = entity
                                holder.binding.listener = listener
                                val mContext = holder.binding.root.context
                                // Without both contentId and type, only entity and listener are
                                // bound and the date, detail and image setup below is skipped.
                                if (entity.contentId != null && entity.type != null) {
                                    CardImageLoaderHolder.imageLoader.setDetailText(
                                        holder.binding.txtDetail,
                                        entity.summary,
                                        entity.description
                                    )
                                    ImageLoader.bindDate(
                                        entity,
                                        holder.binding.textViewDate
                                    )
                                    // Type strings are compared ignoring case, so "Event" and
                                    // "EVENT" both take this branch; a type matching none of the
                                    // branches gets no date or image handling.
                                    if (entity.type.equals("event", true)) {
                                        VisibilityUtils.show(holder.binding.dateLayout)
                                        // A blank eventDate leaves the day and month views with
                                        // whatever text they had before.
                                        if (AppUtils.isNotBlankString(entity.eventDate)) {
                                            holder.binding.textViewDay.text =
                                                DateUtils.formatDayOfMonth(mContext, entity.eventDate, true)
                                            holder.binding.textViewMonth.text =
                                                DateUtils.formatMonthName(entity.eventDate, true)
                                        }
                                        // Event cards show the date block instead of the title
                                        // image.
                                        VisibilityUtils.hide(holder.binding.imageTitleMain)
                                        VisibilityUtils.hide(holder.binding.textViewDate)
                                        // When both dateStatus and dateLabel are valid, the label
                                        // is shown and day and month are taken from labelDate,
                                        // replacing the values set from eventDate above.
                                        if (AppUtils.isValidValue(entity.dateStatus)) {
                                            if (AppUtils.isValidValue(entity.dateLabel)) {
                                                VisibilityUtils.show(holder.binding.textViewDate)
                                                holder.binding.textViewDate.text = entity.dateLabel
                                                holder.binding.textViewDate.tag =
                                                    mContext.getString(R.string.event_text_desc)
                                                holder.binding.textViewDay.text =
                                                    DateUtils.formatDay(entity.labelDate)
                                                holder.binding.textViewMonth.text =
                                                    DateUtils.formatMonth(entity.labelDate)
                                            }

                                        } else {
                                            // With no valid dateStatus, the description text is
                                            // put on dateTagView instead of on textViewDate.
                                            holder.binding.dateTagView.tag =
                                                mContext.getString(R.string.event_text_desc)
                                        }
                                    } else if (entity.type.equals(
                                            "album",
                                            true
                                        )
                                    ) {
                                        // Non-event cards hide the date block and load an image,
                                        // each type with its own fallback drawable.
                                        VisibilityUtils.hide(holder.binding.dateLayout)
                                        CardImageLoaderHolder.imageLoader.loadImage(
                                            entity.getImageUrl(AppUtils.orgSfInstanceUrl()),
                                            holder.binding.imageTitleMain,
                                            holder.binding.frameimagePlaceHolder,
                                            holder.binding.imageviewPlaceHolder,
                                            R.drawable.ic_gallery
                                        )
                                    } else if (entity.type.equals("page", true)) {
                                        VisibilityUtils.hide(holder.binding.dateLayout)
                                        CardImageLoaderHolder.imageLoader.loadImage(
                                            entity.getImageUrl(AppUtils.orgSfInstanceUrl()),
                                            holder.binding.imageTitleMain,
                                            holder.binding.frameimagePlaceHolder,
                                            holder.binding.imageviewPlaceHolder,
                                            R.drawable.circle_surf
                                        )

                                    } else if (entity.type.equals(
                                            "BlogPost",
                                            true
                                        ) || entity.type.equals("blog_post", true)
                                    ) {
                                        VisibilityUtils.hide(holder.binding.dateLayout)
                                        CardImageLoaderHolder.imageLoader.loadImage(
                                            entity.getImageUrl(AppUtils.orgSfInstanceUrl()),
                                            holder.binding.imageTitleMain,
                                            holder.binding.frameimagePlaceHolder,
                                            holder.binding.imageviewPlaceHolder,
                                            R.drawable.ic_news
                                        )
                                    }
                                }
                            }
                        }
                    }
                    1 -> {
                        // Loader rows only switch on an indeterminate progress bar; no entity is
                        // read.
                        if (holder is LoaderViewHolder) {
                            VisibilityUtils.show(holder.binding.progressBar)
                            holder.binding.progressBar.isIndeterminate = true
                        }
                    }
                }
            }
            else -> {
                when (holder.itemViewType) {
                    0 -> {
                        if (holder is ItemViewHolder) {
                            holder.binding.setIsLoading(isLoading)
                            holder.binding.setIsSelected(isSelected)
                            // Safe cast: if the row's params are another type, no base margin is
                            // recorded or restored.
                            val rowParams = holder.itemView.layoutParams as? RecyclerView.LayoutParams
                            if (rowParams != null) {
                                // Recorded before any change below, so even a holder first bound
                                // at the last position stores its original margin rather than the
                                // enlarged one.
                                baseRightMargins.getOrPut(holder) { rowParams.rightMargin }
                            }
                            // Worked case: a holder first bound at position 2 of 5 records its
                            // margin m; bound later at position 4 it gets default_margin; bound
                            // again at position 1 it gets m back.
                            if (position == items.size - 1) {
                                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                                params.rightMargin = ViewUtils.getDimension2(holder.binding.root, R.dimen.default_margin).toInt()
                            } else if (rowParams != null) {
                                // Falls back to the current margin if nothing was recorded for
                                // this holder.
                                rowParams.rightMargin = baseRightMargins[holder] ?: rowParams.rightMargin
                            }
                            val entity: ContentEntity? = items[position]
                            if (entity != null) {
                                holder.binding.setEntity(entity)
                                holder.binding.setListener(listener)
                                val mContext = holder.binding.root.context
                                // Same guard as in mode 0: both fields must be set before date
                                // handling runs.
                                if (entity.contentId != null && entity.type != null) {
                                    ImageLoader.bindDate(
                                        entity,
                                        holder.binding.textViewDate
                                    )
                                    // Follows the event handling of mode 0 but leaves dateLayout
                                    // and the title image alone, and other types get no image
                                    // loading here.
                                    if (entity.type.equals("event", true)) {
                                        if (AppUtils.isNotBlankString(entity.eventDate)) {
                                            holder.binding.textViewDay.text =
                                                DateUtils.formatDayOfMonth(mContext, entity.eventDate, true)
                                            holder.binding.textViewMonth.text =
                                                DateUtils.formatMonthName(entity.eventDate, true)
                                        }
                                        VisibilityUtils.hide(holder.binding.textViewDate)
                                        if (AppUtils.isValidValue(entity.dateStatus)) {
                                            if (AppUtils.isValidValue(entity.dateLabel)) {
                                                VisibilityUtils.show(holder.binding.textViewDate)
                                                holder.binding.textViewDate.text = entity.dateLabel
                                                holder.binding.textViewDate.tag =
                                                    mContext.getString(R.string.event_text_desc)
                                                holder.binding.textViewDay.text =
                                                    DateUtils.formatDay(entity.labelDate)
                                                holder.binding.textViewMonth.text =
                                                    DateUtils.formatMonth(entity.labelDate)
                                            }

                                        } else {
                                            holder.binding.dateTagView.tag =
                                                mContext.getString(R.string.event_text_desc)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    1 -> {
                        if (holder is GridViewHolder) {
                            // Grid rows are bound with a fixed ItemUiState and the shared listener
                            // rather than from an entity.
                            holder.binding.uiState = ItemUiState(5)
                            holder.binding.listener = listener

                            // Height and margins are set on every bind, so a recycled grid row
                            // always ends with these values.
                            if(holder.itemView.layoutParams is RecyclerView.LayoutParams) {
                                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                                params.height = ViewUtils.getDimension2(
                                    holder.binding.root,
                                    R.dimen.layout_grid_height
                                ).toInt()
                                params.rightMargin = ViewUtils.getDimension2(holder.binding.root, R.dimen.default_margin).toInt()
                                params.topMargin = ViewUtils.getDimension2(holder.binding.root, R.dimen.default_margin).toInt()
                                // Assigning the params back through the setter makes the view
                                // request a new layout with the new size.
                                holder.itemView.layoutParams = params
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Only view type 0 or 1 is ever returned, which is what onCreateViewHolder and
     * onBindViewHolder branch on.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            0 -> {
                // In mode 0 only null counts as the loader type; the placeholder flag is not
                // checked here.
                if (items[position] != null)
                    0
                else
                    1
            }
            else -> {
                // Missing or placeholder entries use the loading view type
                when(items[position] != null && !items[position]!!.isPlaceholder){
                    // Real entries take the standard row layout.
                    true -> 0
                    // Placeholder or null entries take the grid row layout in this mode.
                    false -> 1
                }
            }
        }
    }

    /**
     * Both modes count every entry, nulls and placeholders included.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> items.size
            else -> {
                items.size
            }
        }
    }

    /**
     * The argument is cast unchecked to a list of nullable entities; a null or non-list argument
     * throws at the cast.
     */
    override fun setData(data: Any?) {
        when (mode) {
            0 -> updateItems(data as List<ContentEntity?>)
            else -> {
                updateItems(data as List<ContentEntity?>)
            }
        }
    }

    /**
     * Replaces the items and dispatches the computed diff to the adapter.
     */
    fun updateItems(data: List<ContentEntity?>) {
        // Both branches run the same steps.
        when (mode) {
            0 -> {
                // The diff is computed while items still holds the old rows, since items is passed
                // in as it stands; clearing first would leave nothing to compare against.
                val listDiff = ContentDiffCallback(items, data, 1)
                val call: DiffUtil.DiffResult = DiffUtil.calculateDiff(listDiff)
                items.clear()
                items.addAll(data)
                // Dispatched only after the new rows are in place, so the adapter's change
                // notifications match what getItemCount and onBindViewHolder now see.
                call.dispatchUpdatesTo(this)
            }
            else -> {
                // Same order as above: diff on the old rows, then replace, then notify.
                val listDiff = ContentDiffCallback(items, data, 1)
                val call: DiffUtil.DiffResult = DiffUtil.calculateDiff(listDiff)
                items.clear()
                items.addAll(data)
                call.dispatchUpdatesTo(this)
            }
        }

    }
}
