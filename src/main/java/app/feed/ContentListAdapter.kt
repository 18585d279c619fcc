/*
 * Turns a list of possibly-null content entities into RecyclerView rows in one of two layouts,
 * picked by the variant given at construction. New lists arrive through setData, which diffs them
 * against the current items, replaces the contents and dispatches the changes so that only altered
 * rows are rebound. For each position, getItemViewType picks a content row (type 0) or a secondary
 * row (type 1). onCreateViewHolder inflates the binding that matches that type and variant, and
 * onBindViewHolder fills it, returning early when the holder class or the entity data does not
 * fit. The click listener passed at construction goes into the content rows and the secondary grid
 * cards.
 */
package app.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.holders.GridContentViewHolder
import app.ui.binding2.AlbumItemBinding
import app.ui.binding2.ContentGridBinding
import app.ui.binding2.ContentGridItemBinding
import app.ui.binding2.EventItemBinding
import bindings.BindingUtils
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.sfcore.utils.AppUtils
import config.AppConfig
import diff.CompanyValueDiffCallback
import grid.ContentGridViewHolder
import header.HeaderParams
import imageloading.ContentImageLoaderHolder
import app.image.ImageLoader
import app.home.latest.ProgressViewHolder
import c6.AlbumViewHolder
import content.ContentDocumentUtils
import W3.ViewUtils

// Variant 0 binds content rows plus a loading row; any other variant binds grid cards plus an extra card.
class ContentListAdapter(
    val callback: IRecyclerViewClickListener,
    val variant: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {

    /**
     * Backing list read by every adapter method and replaced only by updateItems. Null entries are
     * allowed: variant 0 uses them for the loading row, and the other variant sends them to the
     * secondary card type.
     */
    val items = ArrayList<Any?>()
    val isExpanded = false
    val isEmptyState = false

    override fun getItemCount(): Int = when (variant) {
        0 -> items.size
        else -> items.size
    }

    /**
     * In variant 0 only nullness counts; in the other variant a hidden entity also counts as type
     * 1. For example, [A, null, hidden B] gives view types 0, 1, 1 in the other variant, but 0, 1,
     * 0 in variant 0.
     */
    override fun getItemViewType(position: Int): Int = when (variant) {
        // A null entry stands for the loading row
        0 -> if (items[position] != null) 0 else 1
        else -> {
            val entity = items[position] as ContentEntity?
            if (entity != null && !entity.isHidden) 0 else 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (variant) {
            0 -> {
                when (holder.itemViewType) {
                    0 -> {
                        // If the holder's class does not match the view type, the row is left
                        // unbound rather than failing on a cast.
                        if (holder !is AlbumViewHolder) return
                        val binding = holder.binding
                        binding.setEmptyState(isEmptyState)
                        val entity = items[position] as ContentEntity? ?: return
                        // Only the last row hides its bottom border. With 3 items, position 2
                        // hides it and positions 0 and 1 show it. Both branches are needed because
                        // recycled holders keep their earlier visibility.
                        if (items.size - 1 == position) {
                            ViewUtils.hide(binding.bottomBorder)
                        } else {
                            ViewUtils.show(binding.bottomBorder)
                        }
                        binding.setEntity(entity)
                        binding.setCallback(callback)
                        val context = binding.root.context
                        // Entities without an id or type get only the binding-level fields set
                        // above; detail text, date and image handling are skipped.
                        if (entity.id == null || entity.type == null) return
                        ContentImageLoaderHolder.imageLoader.setDetailText(binding.txtDetail, entity.detail, entity.subtitle)
                        // bindDate fills textViewDate first. For events, the branch below
                        // collapses that view and shows it again only with end-date text.
                        ImageLoader.bindDate(entity, binding.textViewDate)
                        val dateView = binding.textViewDate
                        when {
                            // Type names are compared case-insensitively. A type outside the four
                            // handled here gets no date-layout or image handling.
                            entity.type.equals("event", ignoreCase = true) -> {
                                ViewUtils.show(binding.dateLayout)
                                // The start time and start date are written only when the start
                                // date passes the validity check.
                                if (ContentDocumentUtils.isDateValid(entity.startDate)) {
                                    binding.startTimeView.text = AppUtils.formatStartTime(context, entity.startDate, true)
                                    binding.startDateView.text = AppUtils.formatStartDate(entity.startDate, true)
                                }
                                // For events, the main image and the date text are collapsed. The
                                // date text comes back only when both the end date and its text
                                // are present.
                                ViewUtils.collapse(binding.imageTitleMain)
                                ViewUtils.collapse(dateView)
                                if (ContentDocumentUtils.hasText(entity.endDate)) {
                                    if (ContentDocumentUtils.hasText(entity.endDateText)) {
                                        ViewUtils.show(dateView)
                                        binding.textViewDate.text = entity.endDateText
                                        binding.textViewDate.tag = context.getString(2131951660)
                                        // When end-date text exists, the start fields are
                                        // overwritten with range text built from timeRange,
                                        // replacing the values set just above.
                                        binding.startTimeView.text = AppUtils.formatTimeRange(entity.timeRange)
                                        binding.startDateView.text = AppUtils.formatDateRange(entity.timeRange)
                                    }
                                } else {
                                    // Without an end date, the tag goes on endDateView instead of
                                    // textViewDate.
                                    binding.endDateView.tag = context.getString(2131951660)
                                }
                            }
                            entity.type.equals("album", ignoreCase = true) -> {
                                ViewUtils.collapse(binding.dateLayout)
                                // The image URL is resolved against the instance URL from
                                // AppConfig. The final integer passed to loadImage differs between
                                // albums, pages and blog posts.
                                val albumUrl = entity.resolveImageUrl(AppConfig.getOrgSfInstanceUrl())
                                ContentImageLoaderHolder.imageLoader.loadImage(albumUrl, binding.imageTitleMain, binding.frameimagePlaceHolder, binding.imageviewPlaceHolder, 2131230856)
                            }
                            entity.type.equals("page", ignoreCase = true) -> {
                                ViewUtils.collapse(binding.dateLayout)
                                val pageUrl = entity.resolveImageUrl(AppConfig.getOrgSfInstanceUrl())
                                ContentImageLoaderHolder.imageLoader.loadImage(pageUrl, binding.imageTitleMain, binding.frameimagePlaceHolder, binding.imageviewPlaceHolder, 2131231466)
                            }
                            // Both spellings of the blog post type take this branch.
                            entity.type.equals("BlogPost", ignoreCase = true) || entity.type.equals("blog_post", ignoreCase = true) -> {
                                ViewUtils.collapse(binding.dateLayout)
                                val blogUrl = entity.resolveImageUrl(AppConfig.getOrgSfInstanceUrl())
                                ContentImageLoaderHolder.imageLoader.loadImage(blogUrl, binding.imageTitleMain, binding.frameimagePlaceHolder, binding.imageviewPlaceHolder, 2131230905)
                            }
                        }
                    }
                    1 -> {
                        if (holder !is ProgressViewHolder) return
                        // Each bind shows the progress bar and sets it to indeterminate mode.
                        ViewUtils.show(holder.binding.progressBar)
                        holder.binding.progressBar.setIndeterminate(true)
                    }
                }
            }
            else -> {
                when (holder.itemViewType) {
                    0 -> {
                        if (holder !is ContentGridViewHolder) return
                        val binding = holder.binding
                        binding.setIsEmptyState(isEmptyState)
                        binding.isExpanded = isExpanded
                        // Only the last grid card gets the right margin from the dimension
                        // resource. With 4 items, position 3 gets it and the others are reset to
                        // 0, because recycled holders keep their old layout params.
                        if (position == items.size - 1) {
                            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                            params.rightMargin = BindingUtils.getDimension2(binding.root, 2131165352).toInt()
                        } else {
                            (holder.itemView.layoutParams as RecyclerView.LayoutParams).rightMargin = 0
                        }
                        // The margin is set before the entity check, so it is adjusted even if the
                        // entity turns out to be null.
                        val entity = items[position] as ContentEntity? ?: return
                        binding.entity = entity
                        binding.callback = callback
                        val context = binding.root.context
                        if (entity.id == null || entity.type == null) return
                        ImageLoader.bindDate(entity, binding.textViewDate)
                        // In the grid only events get special handling; other types keep the date
                        // that bindDate wrote.
                        if (entity.type.equals("event", ignoreCase = true)) {
                            if (ContentDocumentUtils.isDateValid(entity.startDate)) {
                                binding.startTime.text = AppUtils.formatStartTime(context, entity.startDate, true)
                                binding.startDate.text = AppUtils.formatStartDate(entity.startDate, true)
                            }
                            ViewUtils.collapse(binding.textViewDate)
                            if (ContentDocumentUtils.hasText(entity.endDate)) {
                                if (ContentDocumentUtils.hasText(entity.endDateText)) {
                                    ViewUtils.show(binding.textViewDate)
                                    binding.textViewDate.text = entity.endDateText
                                    binding.textViewDate.tag = context.getString(2131951660)
                                    binding.startTime.text = AppUtils.formatTimeRange(entity.timeRange)
                                    binding.startDate.text = AppUtils.formatDateRange(entity.timeRange)
                                }
                            } else {
                                binding.endDate.tag = context.getString(2131951660)
                            }
                        }
                    }
                    1 -> {
                        if (holder !is GridContentViewHolder) return
                        val binding = holder.binding
                        binding.setHeaderParams(HeaderParams(5))
                        binding.setCallback(callback)
                        // Height and margins change only when the params are RecyclerView params.
                        // Assigning them back makes the view lay out again with the new values.
                        if (holder.itemView.layoutParams is RecyclerView.LayoutParams) {
                            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                            params.height = BindingUtils.getDimension2(binding.root, 2131166220).toInt()
                            params.rightMargin = BindingUtils.getDimension2(binding.root, 2131165352).toInt()
                            params.topMargin = BindingUtils.getDimension2(binding.root, 2131165352).toInt()
                            holder.itemView.layoutParams = params
                        }
                    }
                }
            }
        }
    }

    /**
     * In each variant, view type 0 gets the content layout and any other value gets the secondary
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (variant) {
        0 -> {
            if (viewType == 0) {
                val binding = BindingUtils.inflateBinding(parent, 2131559184, parent, false, null) as AlbumItemBinding
                AlbumViewHolder(binding)
            } else {
                val binding = BindingUtils.inflateBinding(parent, 2131559173, parent, false, null) as EventItemBinding
                // The loading row inflates an EventItemBinding and wraps it in a
                // ProgressViewHolder, which the type 1 bind branch expects.
                ProgressViewHolder(binding)
            }
        }
        else -> {
            if (viewType == 0) {
                val binding = BindingUtils.inflateBinding(parent, 2131559236, parent, false, null) as ContentGridBinding
                ContentGridViewHolder(binding)
            } else {
                val binding = BindingUtils.inflateBinding(parent, 2131559228, parent, false, null) as ContentGridItemBinding
                GridContentViewHolder(binding, callback)
            }
        }
    }

    /**
     * Entry point from BindableAdapter. A null or non-list value throws at the cast, before any
     * diffing starts.
     */
    override fun setData(data: Any?) {
        when (variant) {
            0 -> updateItems(data as List<*>)
            else -> updateItems(data as List<*>)
        }
    }

    fun updateItems(list: List<*>) {
        when (variant) {
            0 -> {
                // The diff is computed against the old items before they are cleared; the order
                // calculate, replace, dispatch makes the notifications describe the new contents.
                // calculateDiff runs synchronously on the calling thread.
                val diffResult = DiffUtil.calculateDiff(CompanyValueDiffCallback(items as List<ContentEntity?>, list as List<ContentEntity?>, 26))
                items.clear()
                items.addAll(list)
                diffResult.dispatchUpdatesTo(this)
            }
            else -> {
                // Same sequence as variant 0: diff against the old items, swap in the new list,
                // then dispatch the changes to this adapter.
                val diffResult = DiffUtil.calculateDiff(CompanyValueDiffCallback(items as List<ContentEntity?>, list as List<ContentEntity?>, 26))
                items.clear()
                items.addAll(list)
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }
}
