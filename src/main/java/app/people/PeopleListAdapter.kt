/*
 * Shows PeopleListItemEntity entries in a RecyclerView in one of two modes. The constructor fixes
 * the mode, and each mode has its own holders, layouts and Picasso HTTP client. updateItems
 * replaces the list through a DiffUtil diff and stores the span and demo flag that
 * onCreateViewHolder passes to new holders. getItemViewType makes null or show-all entries type 2,
 * which become a view-all card built from the adapter's personId and title, and all other entries
 * type 1 content rows. Binding pushes data, click callback and Picasso into each row's generated
 * binding and sets margins by position.
 */
package app.people

import androidx.appcompat.view.menu.f_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.inflate.ViewUtils
import appcontext.AppContextHolder
import com.squareup.picasso.OkHttp3Downloader

import com.squareup.picasso.Picasso
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.favourites.content.view.LayoutPostRunnable
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.zeus.utils.ZeusUtils
import app.feed.holders.GridContentViewHolder
import app.ui.binding2.ContentGridItemBinding
import app.ui.binding2.ItemBinding
import app.ui.binding2.ItemBindingImpl
import diff.ItemDiffCallback
import header.HeaderParams
import peoplebinding.PersonBinding
import peoplebinding.PersonItemBinding
import bindings.SectionBinding
import personlist.PersonViewHolder
import app.home.tiles.GridViewHolder
import tilemodel.ItemUiState

class PeopleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each adapter builds its own Picasso instance in its constructor, downloading through an
     * OkHttp client that depends on the mode. Every content holder receives this instance.
     */
    val picasso: Picasso
    val callback: IRecyclerViewClickListener
    var showDemo: Boolean = false
    /** Told of favourite taps on people rows; context shows the offline message. */
    var favouriteListener: com.oblalin.aurora.zeus.favourites.FavouriteListener? = null
    var context: android.content.Context? = null
    /**
     * Entries may be null. A null entry gets type 2 and is drawn as the view-all card instead of a
     * content row.
     */
    val items = ArrayList<PeopleListItemEntity?>()
    /**
     * In mode 1 this comes from the constructor and goes into the view-all card's ItemUiState. In
     * mode 0, updateItems overwrites it with the span, and each new ItemViewHolder gets it as its
     * layout variant.
     */
    var sectionType: Int = 0
    val title: String
    /**
     * Set from the constructor's scenarioId. Both modes send it to the view-all card.
     */
    val personId : Int
    // 0 and 1 select which holders, bindings and layouts this adapter uses
    val viewMode: Int

    /**
     * Only mode 1 updates this, through updateItems. Each new PersonViewHolder is built with the
     * value current at its creation.
     */
    var gridSpan: Int = 0

    /**
     * Mode 0 constructor. Picasso uses the AppUtils HTTP client, and sectionType stays 0 until
     * updateItems sets it.
     */
    constructor(
        scenarioId: Int, clickListener: IRecyclerViewClickListener,
        title: String
    ) {
        this.viewMode = 0
        this.callback = clickListener
        this.personId = scenarioId
        this.title = title
        val builder = Picasso.Builder(AppContextHolder.context)
        builder.downloader(OkHttp3Downloader(AppUtils.getHttpClient()))
        picasso = builder.build()
    }

    /**
     * Mode 1 constructor. Picasso uses the ZeusUtils HTTP client, and sectionType is fixed here
     * for the view-all card.
     */
    constructor(
        clickListener: IRecyclerViewClickListener, scenarioId: Int,
        title: String, sectionType: Int
    ) {
        this.viewMode = 1
        this.callback = clickListener
        this.personId = scenarioId
        this.title = title
        this.sectionType = sectionType
        val builder = Picasso.Builder(AppContextHolder.context)
        builder.downloader(OkHttp3Downloader(ZeusUtils.getHttpClient()))
        picasso = builder.build()
    }

    /**
     * Replaces the whole list and animates the change. The span goes to sectionType in mode 0 and
     * to gridSpan in mode 1, and the third ItemDiffCallback argument is 1 or 7 depending on the
     * mode. Holders copy span and showDemo only when they are created, so rows already built keep
     * their earlier demo flag.
     */
    fun updateItems(span: Int, newItems: List<PeopleListItemEntity?>, showDemo: Boolean) {
        when(viewMode) {
            0-> {
                sectionType = span
                this.showDemo = showDemo
                val diffCallback = ItemDiffCallback(this.items, newItems, 1)
                // The diff must run before items is cleared. The callback was given this same list
                // object as its old contents, so clearing first would compare the new list with
                // itself.
                val result = DiffUtil.calculateDiff(diffCallback)
                this.items.clear()
                this.items.addAll(newItems)
                // Dispatching after the swap lets RecyclerView query counts and bind positions
                // against the new contents.
                result.dispatchUpdatesTo(this)
            }
            else -> {
                gridSpan = span
                this.showDemo = showDemo
                val diffCallback = ItemDiffCallback(this.items, newItems, 7)
                val result = DiffUtil.calculateDiff(diffCallback)
                this.items.clear()
                this.items.addAll(newItems)
                result.dispatchUpdatesTo(this)
            }
        }
    }

    /**
     * Both modes use the same rule. Example: [row, row, null] gives types 1, 1, 2, and an entry
     * with isShowAll set is also type 2.
     */
    override fun getItemViewType(position: Int): Int {
       return when(viewMode) {
           0 -> {
               val item = items[position]
               if (item == null || item.isShowAll) 2 else 1
           }
            else -> {
                val item = items[position]
                if (item == null || item.isShowAll) 2 else 1
            }
       }
    }

    /**
     * The holder depends on mode and view type: mode 0 gives ItemViewHolder or
     * GridContentViewHolder, and mode 1 gives PersonViewHolder or GridViewHolder. Content holders
     * get the current showDemo and, as their layout variant, sectionType in mode 0 or gridSpan in
     * mode 1.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewMode) {
            0 -> {
                when(viewType) {
                    1 -> {
                        val binding = ViewUtils.inflateBinding(parent, R.layout.item_section_contentscancentergridcard, parent, false, null) as ItemBinding
                        val context = parent.context
                        items.size
                        // RecyclerView passes itself as parent to onCreateViewHolder, so this cast
                        // holds while the adapter is set on a RecyclerView.
                        ItemViewHolder(
                            binding,
                            callback,
                            context,
                            picasso,
                            parent as RecyclerView,
                            showDemo,
                            sectionType
                        )
                    }

                    else -> {
                        val binding = ViewUtils.inflateBinding(
                            parent, R.layout.item_section_home_scancenterview_all,
                            parent, false, null
                        ) as ContentGridItemBinding

                        GridContentViewHolder(binding, callback)
                    }
                    
                }
            }
            else -> {
                when(viewType) {
                    1 -> {
                        val binding = ViewUtils.inflateBinding(parent, R.layout.item_person_contentcard, parent, false, null) as PersonBinding
                        val context = parent.context
                        items.size
                        PersonViewHolder(
                            binding,
                            callback,
                            context,
                            picasso,
                            parent,
                            showDemo,
                            gridSpan
                        )
                    }

                    else -> {
                        val binding = ViewUtils.inflateBinding(
                            parent, R.layout.item_person_contentview_all, parent,
                            false, null
                        ) as SectionBinding

                        GridViewHolder(binding, callback)
                    }

                }
            }
        }
    }

    /**
     * Mode 0 hands off to bindItem. Mode 1 binds inline with the same steps, but uses
     * PersonViewHolder, gives the view-all card an ItemUiState and posts no runnable afterwards.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewMode) {
            0 -> bindItem(holder, position)
            else -> {
                if (getItemViewType(position) == 1) {
                    val item = items[position]
                    if (item != null) {
                        val itemViewHolder: PersonViewHolder = holder as PersonViewHolder
                        // The end margin is written on every bind, including 0, because a recycled
                        // holder may still carry the margin from an earlier last position.
                        // Example: with five items only position 4 gets the dimension, and a
                        // holder moved from 4 to 1 is reset to 0.
                        if (holder.itemView.layoutParams is RecyclerView.LayoutParams) {
                            val layoutParams: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                            layoutParams.rightMargin = if (position == items.size - 1) itemViewHolder.context.getResources()
                                .getDimension(2131165352).toInt() else 0
                            holder.itemView.layoutParams = layoutParams
                        }
                        // The generated binding is filled in the order data, click callback,
                        // Picasso. For each one, the dirty bit is raised under the binding's own
                        // lock, then notifyPropertyChanged and requestRebind schedule the views to
                        // refresh.
                        val itemBinding = itemViewHolder.binding as PersonItemBinding
                        itemBinding.data = item
                        synchronized(itemBinding) {
                            itemBinding.dirtyFlags = itemBinding.dirtyFlags or 2L
                        }
                        itemBinding.notifyPropertyChanged(155)
                        itemBinding.requestRebind()
                        itemBinding.callback = itemViewHolder.clickListener
                        synchronized(itemBinding) {
                            itemBinding.dirtyFlags = itemBinding.dirtyFlags or 4L
                        }
                        itemBinding.notifyPropertyChanged(29)
                        itemBinding.requestRebind()
                        itemBinding.picasso = itemViewHolder.picasso
                        synchronized(itemBinding) {
                            itemBinding.dirtyFlags = itemBinding.dirtyFlags or 1L
                        }
                        itemBinding.notifyPropertyChanged(190)
                        itemBinding.requestRebind()
                        itemViewHolder.binding.container.viewTreeObserver.addOnGlobalLayoutListener(
                            f_2(
                                itemViewHolder,
                                6
                            )
                        )
                        // The demo view shows only when the holder was created with showDemo true
                        // and the item is not two-line content. Otherwise it is hidden, which also
                        // clears it on recycled holders.
                        if (itemViewHolder.isDemo && !item.isTwoLinerContent) {
                            com.oblalin.aurora.commons.utils.ViewUtils.show(itemViewHolder.binding.demo)
                        } else {
                            com.oblalin.aurora.commons.utils.ViewUtils.hide(itemViewHolder.binding.demo)
                        }
                    }
                } else {
                    // Type 2 branch for the view-all card. Its end margin is set only when it is
                    // the last entry.
                    val sectionViewHolder: GridViewHolder =
                        holder as GridViewHolder
                    if (position == items.size - 1 && holder.itemView.layoutParams is RecyclerView.LayoutParams) {
                        val layoutParams: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                        layoutParams.rightMargin = ViewUtils.getDimension(holder.itemView, 2131165352).toInt()
                        holder.itemView.layoutParams = layoutParams
                    }
                    sectionViewHolder.binding.setCallback(sectionViewHolder.clickListener)
                    // The card's data comes from the adapter's fixed fields rather than from the
                    // entry, so every view-all card in this list shows the same personId, title
                    // and sectionType.
                    sectionViewHolder.binding.setData(
                        ItemUiState(
                            personId,
                            title = title,
                            sectionType = sectionType
                        )
                    )
                    val layoutParams: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                    // Top and bottom margins use the same dimension resource as the end margin.
                    layoutParams.topMargin = ViewUtils.getDimension(holder.itemView, 2131165352).toInt()
                    layoutParams.bottomMargin = ViewUtils.getDimension(holder.itemView, 2131165352).toInt()
                    // The card width comes from a separate dimension resource, read from the card
                    // view's own resources.
                    sectionViewHolder.binding.viewAllCard.layoutParams.width = sectionViewHolder.binding.viewAllCard.getResources()
                        .getDimension(2131165379).toInt()
                    sectionViewHolder.binding.viewAllCard.layoutParams.width = sectionViewHolder.binding.viewAllCard.getResources()
                        .getDimension(2131165379).toInt()
                }
            }
        }
    }

    /**
     * Mode 0 binding, which follows the mode 1 steps. Content rows use ItemViewHolder and
     * ItemBindingImpl, and the view-all card uses GridContentViewHolder with HeaderParams holding
     * only personId and title.
     */
    private fun bindItem (holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == 1) {
            val item = items[position]
            if (item != null) {
                val itemViewHolder: ItemViewHolder = holder as ItemViewHolder
                if (holder.itemView.layoutParams is RecyclerView.LayoutParams) {
                    val layoutParams: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams.rightMargin = if (position == items.size - 1)
                        itemViewHolder.context.getResources().getDimension(2131165352)
                            .toInt() else 0
                    holder.itemView.layoutParams = layoutParams
                }
                // holder.binding is declared as ItemBinding, so this cast needs the inflated
                // binding to be an ItemBindingImpl at run time.
                val itemBinding = itemViewHolder.binding as ItemBindingImpl
                itemBinding.data = item
                synchronized(itemBinding) {
                    itemBinding.dirtyFlags = itemBinding.dirtyFlags or 2L
                }
                itemBinding.notifyPropertyChanged(155)
                itemBinding.requestRebind()
                itemBinding.callback = itemViewHolder.clickListener
                synchronized(itemBinding) {
                    itemBinding.dirtyFlags = itemBinding.dirtyFlags or 4L
                }
                itemBinding.notifyPropertyChanged(29)
                itemBinding.requestRebind()
                itemBinding.picasso = itemViewHolder.picasso
                synchronized(itemBinding) {
                    itemBinding.dirtyFlags = itemBinding.dirtyFlags or 1L
                }
                itemBinding.notifyPropertyChanged(190)
                itemBinding.requestRebind()
                itemViewHolder.binding.container.viewTreeObserver.addOnGlobalLayoutListener(
                    f_2(
                        itemViewHolder,
                        4
                    )
                )
                if (itemViewHolder.isDemo && !item.isTwoLinerContent) {
                    com.oblalin.aurora.commons.utils.ViewUtils.show(itemViewHolder.binding.demo)
                } else {
                    com.oblalin.aurora.commons.utils.ViewUtils.hide(itemViewHolder.binding.demo)
                }
            }
        } else {
            val sectionViewHolder: GridContentViewHolder = holder as GridContentViewHolder
            if (position == items.size - 1 && holder.itemView.layoutParams is RecyclerView.LayoutParams) {
                val layoutParams: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.rightMargin = ViewUtils.getDimension(
                    holder.itemView, 2131165352
                ).toInt()
                holder.itemView.layoutParams = layoutParams
            }

            sectionViewHolder.binding.setCallback(sectionViewHolder.clickListener)
            // The data comes from adapter fields, so every view-all card here carries the same
            // personId and title.
            sectionViewHolder.binding.setData(
                HeaderParams(
                    personId, title = title
                )
            )
            val layoutParams: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin = ViewUtils.getDimension(
                holder.itemView, 2131165352
            ).toInt()
            layoutParams.bottomMargin = ViewUtils.getDimension(
                holder.itemView, 2131165352
            ).toInt()
            sectionViewHolder.binding.viewAllCard.layoutParams.width = sectionViewHolder.binding.viewAllCard.getResources()
                .getDimension(2131165379).toInt()
            sectionViewHolder.binding.viewAllCard.layoutParams.width = sectionViewHolder.binding.viewAllCard.getResources()
                .getDimension(2131165379).toInt()
        }
        // Runs for both view types, in mode 0 only. post queues LayoutPostRunnable on the view's
        // message queue, so it runs after the current bind returns rather than inside it.
        holder.itemView.post(
            LayoutPostRunnable(
                1,
                holder,
                this
            )
        )
    }

    /**
     * The count is the list size in both modes, null entries included.
     */
    override fun getItemCount(): Int {
        return when(viewMode) {
            0 -> items.size
            else -> items.size
        }
    }
}
