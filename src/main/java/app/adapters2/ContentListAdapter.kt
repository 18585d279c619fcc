/*
 * Feeds a RecyclerView from one shared list in one of three modes fixed at construction: nominee
 * rows built from PeopleItem values, or content cards built from either of two ContentEntity table
 * classes. getItemViewType turns the mode, each item's header flag and the layoutType string into
 * a small type number. onCreateViewHolder turns that number into a holder and binding for the
 * mode, and onBindViewHolder sends each mode down its own binding path. Most bindings are filled
 * by writing fields on the binding classes directly, then setting dirty bits and asking for a
 * rebind. setItems and updateItems replace the list and report the change through DiffUtil or a
 * single range insert.
 */
package app.adapters2

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.DiffUtil
import appcontext.AppContextHolder
import bindings.BindingUtils
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso.Builder
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.SelectionUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.dashboard.fragments.NominateFragment
import com.oblalin.aurora.sfcore.utils.SfCoreUtils
import com.oblalin.aurora.zeus.utils.ZeusUtils
import app.ui.binding2.ContentGridItemBinding
import app.ui.binding2.FooterItemBinding
import app.ui.binding2.ShowcaseItemBinding
import app.ui.binding2.ShowcaseItemBindingImpl
import app.ui.binding2.StandardItemBinding
import app.ui.binding2.StandardItemBindingImpl
import app.image.holders.ImageViewHolder
import app.image.holders.ItemListViewHolder
import app.image.holders.TextViewHolder
import imageloading.ContentImageLoaderHolder
import app.feed.holders.GridContentViewHolder
import diff.CompanyValueDiffCallback
import app.binding.LoadMoreBinding
import app.binding.NominateItemBinding
import app.binding.NominateItemBindingImpl
import header.HeaderParams
import W3.ViewUtils
import zeusbinding.ContentFooterBinding
import zeusbinding.ContentShowcaseBinding
import zeusbinding.ContentShowcaseBindingImpl
import zeusbinding.ContentStandardBinding
import zeusbinding.ContentStandardBindingImpl
import bindings.SectionBinding
import diff.ContentDiffCallback
import zeusholders.FooterCardViewHolder
import zeusholders.ShowcaseCardViewHolder
import zeusholders.StandardCardViewHolder
import cards.CardImageLoaderHolder
import zeustilemodels.ZeusHeaderParams
import app.home.tiles.GridViewHolder
import java.io.Serializable

class ContentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header parameters for type 4 rows. The zeus path casts it to ZeusHeaderParams and the core
     * path casts it to HeaderParams, so a caller must store the type that matches the mode, or
     * null, which is passed through to the binding.
     */
    var extraData: Any? = null

    // Adapter mode: 0 lists nominees, 1 lists core content, any other value lists zeus content
    val viewType: Int
    /**
     * Given to every content holder and to the header bindings. In nominee mode it is the
     * NominateFragment passed to the second constructor.
     */
    val clickListener: IRecyclerViewClickListener

    // Layout type name in the content modes, already nominated people in the nominee mode
    val layoutType: Serializable
    /**
     * Built once per adapter with an OkHttp client chosen by constructor and mode. It is passed to
     * standard-layout holders and to nominee bindings.
     */
    val imageLoader: Picasso
    /**
     * Backing list for every mode, changed only in place by clear and addAll. Null entries are
     * valid only in nominee mode, where they become loading rows. Showcase holders receive this
     * same list object.
     */
    val items = ArrayList<Any?>()

    /**
     * Constructor for the content modes. viewType 2 gets a Picasso that downloads through
     * ZeusUtils' client, and every other value goes through SfCoreUtils' client. layoutType should
     * be one of the names matched in getItemViewType; an unknown name falls back to type 2.
     */
    constructor(viewType: Int, clickListener: IRecyclerViewClickListener, layoutType: String) : super() {
        this.viewType = viewType
        this.clickListener = clickListener
        this.layoutType = layoutType
        with(Builder(AppContextHolder.context)) {
            when (viewType) {
                2 -> downloader(OkHttp3Downloader(ZeusUtils.okHttpClient()))
                else -> downloader(OkHttp3Downloader(SfCoreUtils.okHttpClient()))
            }
            imageLoader = build()
        }
    }

    /**
     * Constructor for nominee mode. It fixes viewType at 0 and stores the map of already-nominated
     * people in layoutType, where bindNominateHolder looks people up by peopleId. The fragment
     * becomes the click listener, and images load through CommonUtils' client.
     */
    constructor(alreadyNominate: HashMap<*, *>,
                mCallback: NominateFragment) : super() {
        this.viewType = 0
        this.layoutType = alreadyNominate
        this.clickListener = mCallback
        imageLoader = with(Builder(AppContextHolder.context)) {
            downloader(OkHttp3Downloader(CommonUtils.okHttpClient()))
            build()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * In nominee mode a non-null item gives 0 and a null item gives 1. In the content modes a
     * header item gives 4; otherwise "grid" gives 1, "showcase" gives 3, and "standard" or any
     * other name gives 2. For example, a non-header item with layoutType "list" gets 2. In the
     * content modes the cast throws for a null item or for an item of the other ContentEntity
     * class.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            0 -> if (items[position] != null) 0 else 1
            1 -> {
                if ((items[position] as ContentEntity).isHeader) 4 else when (layoutType as String) {
                    "grid" -> 1
                    "showcase" -> 3
                    "standard" -> 2
                    else -> 2
                }
            }
            else -> {
                if ((items[position] as com.oblalin.aurora.commons.database.zeus.tables.ContentEntity).isHeader) 4 else when (layoutType as String) {
                    "grid" -> 1
                    "showcase" -> 3
                    "standard" -> 2
                    else -> 2
                }
            }
        }
    }

    /**
     * Builds the holder from the mode and from the number given by getItemViewType. Type 4, and
     * any number not matched, falls into the else branches, which create the header holders that
     * the bind step later checks for with an is test.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // Type 0, a real person, gets FooterViewHolder over NominateItemBinding. Type 1, a
                // null entry, gets HeaderViewHolder over LoadMoreBinding.
                if (itemViewType == 0) {
                    FooterViewHolder(
                            (BindingUtils.inflate(parent,
                                    2131559003,
                                    parent,
                                    false,
                                    null) as NominateItemBinding))
                } else {
                    HeaderViewHolder(
                            (BindingUtils.inflate(parent,
                                    2131558745,
                                    parent,
                                    false,
                                    null) as LoadMoreBinding))
                }
            }
            1 -> {
                when (itemViewType) {
                    1 -> {
                        ImageViewHolder((DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                                2131559204,
                                parent,
                                false,
                                null) as StandardItemBinding), clickListener, imageLoader,
                                parent.context)
                    }
                    2 -> {
                        TextViewHolder((DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                                2131559205,
                                parent,
                                false,
                                null) as FooterItemBinding), clickListener, parent.context)
                    }
                    3 -> {
                        // The showcase holder receives the adapter's own list, so binding can look
                        // up an item's position in it.
                        ItemListViewHolder((DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                                2131559203,
                                parent,
                                false,
                                null) as ShowcaseItemBinding), clickListener,
                                parent.context, items as ArrayList<Any>)
                    }
                    else -> {
                        GridContentViewHolder((BindingUtils.inflate(parent,
                                2131559228,
                                parent,
                                false,
                                null) as ContentGridItemBinding), clickListener)
                    }
                }
            }
            else -> {
                when (itemViewType) {
                    1 -> {
                        // Zeus standard and showcase holders take the same extra arguments as
                        // their core counterparts: the shared Picasso for standard cards and the
                        // item list for showcase cards.
                        StandardCardViewHolder((DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                                2131558799,
                                parent,
                                false,
                                null) as ContentStandardBinding), clickListener, imageLoader,
                                parent.context)
                    }
                    2 -> {
                        FooterCardViewHolder((DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                                2131558800,
                                parent,
                                false,
                                null) as ContentFooterBinding), clickListener, parent.context)
                    }
                    3 -> {
                        ShowcaseCardViewHolder((DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                                2131558798,
                                parent,
                                false,
                                null) as ContentShowcaseBinding), clickListener,
                                parent.context, items)
                    }
                    else -> {
                        GridViewHolder((BindingUtils.inflate(parent,
                                2131558828,
                                parent,
                                false,
                                null) as SectionBinding), clickListener)
                    }
                }
            }
        }
    }

    /**
     * Nominee and core modes go to their helpers. The zeus mode is bound inline below with the
     * same steps as bindContentHolder, but ZeusUtils and CardImageLoaderHolder take the place of
     * SfCoreUtils and ContentImageLoaderHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> bindNominateHolder(holder, position)
            1 -> bindContentHolder(holder, position)
            else -> {
                // The cast runs before the type switch, so every position, header rows included,
                // must hold the zeus ContentEntity.
                val item = items[position] as com.oblalin.aurora.commons.database.zeus.tables.ContentEntity
                // The type is recomputed from the item and layoutType instead of being read from
                // the holder, so it must give the same answer as when the holder was created;
                // otherwise the holder casts below throw.
                when (getItemViewType(position)) {
                    1 -> {
                        val cardHolder = holder as StandardCardViewHolder
                        // Only the last row gets the extra right margin, and only when its layout
                        // params are StaggeredGridLayoutManager.LayoutParams. Other params are left untouched.
                        if (position == items.lastIndex && holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                            layoutParams.rightMargin = AppContextHolder.context.resources.getDimension(2131165352).toInt()
                            holder.itemView.layoutParams = layoutParams
                        }
                        val binding = cardHolder.binding as ContentStandardBindingImpl
                        binding.mCallback = cardHolder.listener
                        // Each field update sets its own dirty bit under the binding's lock,
                        // notifies its own property id, then calls requestRebind(). Here the callback uses 4L
                        // with 28 and the item uses 2L with 155. The bits differ between binding
                        // classes.
                        synchronized(binding) {
                            binding.mDirtyFlags = binding.mDirtyFlags or 4L
                        }
                        binding.notifyPropertyChanged(28)
                        binding.requestRebind()
                        binding.mItem = item
                        synchronized(binding) {
                            binding.mDirtyFlags = binding.mDirtyFlags or 2L
                        }
                        binding.notifyPropertyChanged(155)
                        binding.requestRebind()
                        ZeusUtils.getDrawable(2131230856, cardHolder.context)
                        ZeusUtils.getDrawable(2131231635, cardHolder.context)
                        // Loads the item's image URL into the main image view, handing the loader
                        // the placeholder frame, the placeholder image and a drawable id.
                        CardImageLoaderHolder.loader.load(item.imageUrl,
                                cardHolder.binding.imageTitleMain, cardHolder.binding.frameimagePlaceHolder,
                                cardHolder.binding.imageviewPlaceHolder,
                                2131230856)
                    }
                    2 -> {
                        val footerHolder = holder as FooterCardViewHolder
                        footerHolder.binding.setCallback(footerHolder.listener)
                        footerHolder.binding.setItem(item)
                        ZeusUtils.getDrawable(2131231635, footerHolder.context)
                        // Only the last row hides its bottom border, and it uses gone so no space
                        // is kept. Every other row shows it again, since a recycled holder keeps
                        // its old state. With 5 items, position 4 hides the border and positions 0
                        // to 3 show it.
                        if (items.size - 1 == position) {
                            ViewUtils.gone(footerHolder.binding.bottomBorder)
                        } else {
                            ViewUtils.show(footerHolder.binding.bottomBorder)
                        }
                    }
                    3 -> {
                        val showcaseHolder = holder as ShowcaseCardViewHolder
                        val binding = showcaseHolder.binding as ContentShowcaseBindingImpl
                        // This binding class uses dirty bit 2L for the callback and 1L for the
                        // item, with the same property ids as the standard card.
                        binding.mCallback = showcaseHolder.listener
                        synchronized(binding) {
                            binding.mDirtyFlags = binding.mDirtyFlags or 2L
                        }
                        binding.notifyPropertyChanged(28)
                        binding.requestRebind()
                        binding.mItem = item
                        synchronized(binding) {
                            binding.mDirtyFlags = binding.mDirtyFlags or 1L
                        }
                        binding.notifyPropertyChanged(155)
                        binding.requestRebind()
                        ZeusUtils.getVectorDrawable(2131231348, showcaseHolder.context)
                        // Only an item at index 0 of the holder's list shows the placeholder frame
                        // and may load an image; later items hide the frame. indexOf finds the
                        // first equal element. With an empty list, the frame keeps whatever state
                        // the recycled holder had.
                        if (showcaseHolder.items.size > 0) {
                            if (showcaseHolder.items.indexOf(item) == 0) {
                                val imageUrl = item.imageUrl
                                // When the URL is null or empty, the frame is still shown but
                                // nothing is loaded into it.
                                if (imageUrl != null && imageUrl.length != 0) {
                                    ViewUtils.show(showcaseHolder.binding.frPlaceHolder)
                                    CardImageLoaderHolder.loader.load(item.imageUrl,
                                            showcaseHolder.binding.imageTitleMain,
                                            showcaseHolder.binding.frPlaceHolder,
                                            showcaseHolder.binding.imageviewPlaceHolder,
                                            2131230856)
                                } else {
                                    ViewUtils.show(showcaseHolder.binding.frPlaceHolder)
                                }
                            } else {
                                ViewUtils.hide(showcaseHolder.binding.frPlaceHolder)
                            }
                        }
                    }
                    4 -> {
                        // The is check lets a holder of another class pass through without binding
                        // or resizing.
                        if (holder is GridViewHolder) {
                            holder.binding.setItem(extraData as ZeusHeaderParams?)
                            holder.binding.setCallback(clickListener)
                            // Sizes change only when the row sits in a StaggeredGridLayoutManager.
                            // With "grid", the header gets one height plus right and top margins.
                            // With any other name, the card background is cleared and a different
                            // height and right margin apply.
                            if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                                val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                                if (layoutType as String == "grid") {
                                    layoutParams.height = BindingUtils.dimen(holder.binding.root, 2131165468).toInt()
                                    layoutParams.rightMargin = BindingUtils.dimen(holder.binding.root, 2131165352).toInt()
                                    layoutParams.topMargin = BindingUtils.dimen(holder.binding.root, 2131165352).toInt()
                                } else {
                                    holder.binding.cardContainer.background = null
                                    layoutParams.height = BindingUtils.dimen(holder.binding.root, 2131165437).toInt()
                                    layoutParams.rightMargin = BindingUtils.dimen(holder.binding.root, 2131165352).toInt()
                                    layoutParams.rightMargin = BindingUtils.dimen(holder.binding.root, 2131165352).toInt()
                                }
                                // Assigning layoutParams back makes the view lay itself out again
                                // with the changed sizes.
                                holder.itemView.layoutParams = layoutParams
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds core-mode rows. Each type follows the matching zeus branch in onBindViewHolder, except
     * that the holder field is callback instead of listener, SfCoreUtils supplies the drawables
     * and ContentImageLoaderHolder loads the images.
     */
    private fun bindContentHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Like the zeus path, every position here, headers included, must hold the core
        // ContentEntity.
        val item = items[position] as ContentEntity
        when (getItemViewType(position)) {
            1 -> {
                val imageHolder = holder as ImageViewHolder
                // The extra right margin goes only to the final position, and only inside a
                // staggered grid.
                if (position == items.lastIndex && holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    layoutParams.rightMargin = AppContextHolder.context.resources.getDimension(2131165352).toInt()
                    holder.itemView.layoutParams = layoutParams
                }
                val binding = imageHolder.binding as StandardItemBindingImpl
                binding.mCallback = imageHolder.callback
                synchronized(binding) {
                    binding.mDirtyFlags = binding.mDirtyFlags or 4L
                }
                binding.notifyPropertyChanged(28)
                binding.requestRebind()
                binding.mItem = item
                synchronized(binding) {
                    binding.mDirtyFlags = binding.mDirtyFlags or 2L
                }
                binding.notifyPropertyChanged(155)
                binding.requestRebind()
                SfCoreUtils.getDrawable(2131230856, imageHolder.context)
                SfCoreUtils.getDrawable(2131231635, imageHolder.context)
                ContentImageLoaderHolder.loader.load(item.imageUrl,
                        imageHolder.binding.imageTitleMain, imageHolder.binding.frameimagePlaceHolder,
                        imageHolder.binding.imageviewPlaceHolder,
                        2131230856)
            }
            2 -> {
                val textHolder = holder as TextViewHolder
                textHolder.binding.setCallback(textHolder.callback)
                textHolder.binding.setItem(item)
                SfCoreUtils.getDrawable(2131231635, textHolder.context)
                // The last row drops its border and all other rows restore it, because holders are
                // reused.
                if (items.size - 1 == position) {
                    ViewUtils.gone(textHolder.binding.bottomBorder)
                } else {
                    ViewUtils.show(textHolder.binding.bottomBorder)
                }
            }
            3 -> {
                val listHolder = holder as ItemListViewHolder
                val binding = listHolder.binding as ShowcaseItemBindingImpl
                binding.mCallback = listHolder.callback
                synchronized(binding) {
                    binding.mDirtyFlags = binding.mDirtyFlags or 2L
                }
                binding.notifyPropertyChanged(28)
                binding.requestRebind()
                binding.mItem = item
                synchronized(binding) {
                    binding.mDirtyFlags = binding.mDirtyFlags or 1L
                }
                binding.notifyPropertyChanged(155)
                binding.requestRebind()
                SfCoreUtils.getVectorDrawable(2131231348, listHolder.context)
                // Only the first item of the holder's list keeps the placeholder frame visible and
                // may load an image into it.
                if (listHolder.items.size > 0) {
                    if (listHolder.items.indexOf(item) == 0) {
                        val imageUrl = item.imageUrl
                        if (imageUrl != null && imageUrl.length != 0) {
                            ViewUtils.show(listHolder.binding.frPlaceHolder)
                            ContentImageLoaderHolder.loader.load(item.imageUrl,
                                    listHolder.binding.imageTitleMain,
                                    listHolder.binding.frPlaceHolder,
                                    listHolder.binding.imageviewPlaceHolder,
                                    2131230856)
                        } else {
                            ViewUtils.show(listHolder.binding.frPlaceHolder)
                        }
                    } else {
                        ViewUtils.hide(listHolder.binding.frPlaceHolder)
                    }
                }
            }
            4 -> {
                if (holder is GridContentViewHolder) {
                    // extraData is cast to HeaderParams here, so in this mode it must hold that
                    // type or null.
                    holder.binding.setItem(extraData as HeaderParams?)
                    holder.binding.setCallback(clickListener)
                    if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                        val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                        if (layoutType as String == "grid") {
                            layoutParams.height = BindingUtils.dimen(holder.binding.root, 2131165468).toInt()
                            layoutParams.rightMargin = BindingUtils.dimen(holder.binding.root, 2131165352).toInt()
                            layoutParams.topMargin = BindingUtils.dimen(holder.binding.root, 2131165352).toInt()
                        } else {
                            holder.binding.cardContainer.background = null
                            layoutParams.height = BindingUtils.dimen(holder.binding.root, 2131165437).toInt()
                            layoutParams.rightMargin = BindingUtils.dimen(holder.binding.root, 2131165352).toInt()
                            layoutParams.rightMargin = BindingUtils.dimen(holder.binding.root, 2131165352).toInt()
                        }
                        holder.itemView.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    /**
     * Switches on the holder's own itemViewType rather than recomputing it. Type 0 binds a person
     * row and type 1 binds a loading row, and each branch does nothing if the holder has another
     * class.
     */
    private fun bindNominateHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                if (holder is FooterViewHolder) {
                    val item = items[position] as PeopleItem?
                    if (item != null) {
                        // The nominated flag is recomputed from the map's keys on every bind and
                        // written into the PeopleItem itself. A null item is skipped.
                        item.isAlreadyNominated = (layoutType as HashMap<*, *>).containsKey(item.peopleId)
                    }
                    // The item goes in with dirty bit 4L and property 155, and the Picasso
                    // instance with 2L and property 190, so the binding receives both the person
                    // and the adapter's loader.
                    val bindingImpl = holder.binding as NominateItemBindingImpl
                    bindingImpl.mItem = item
                    synchronized(bindingImpl) {
                        bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
                    }
                    bindingImpl.notifyPropertyChanged(155)
                    bindingImpl.requestRebind()
                    bindingImpl.mPicasso = imageLoader
                    synchronized(bindingImpl) {
                        bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
                    }
                    bindingImpl.notifyPropertyChanged(190)
                    bindingImpl.requestRebind()
                    // A null item counts as unselected.
                    val isSelected: Boolean = item?.isSelected ?: false
                    SelectionUtils.setRadioCheckedState(holder.binding.layCheckbox, holder.binding.imgRadioFill, isSelected)
                    // Already-nominated people are drawn at half opacity, and every other row is
                    // reset to full opacity because holders are recycled.
                    if (item != null && item.isAlreadyNominated) {
                        holder.binding.itemContainer.alpha = 0.5f
                    } else {
                        holder.binding.itemContainer.alpha = 1.0f
                    }
                    // Each bind sets a new ActionClickListener carrying the item (possibly null),
                    // 0, this adapter and the holder.
                    holder.binding.itemContainer.setOnClickListener(ActionClickListener(item, 0, this, holder))
                }
            }
            1 -> {
                if (holder is HeaderViewHolder) {
                    // The loading row shows an indeterminate progress bar only while a network
                    // connection exists; offline, it hides the bar.
                    if (CommonUtils.isNetworkConnected()) {
                        ViewUtils.show(holder.binding.progressBar)
                        holder.binding.progressBar.isIndeterminate = true
                    } else {
                        ViewUtils.hide(holder.binding.progressBar)
                    }
                }
            }
        }
    }

    /**
     * calculateDiff runs to completion on the calling thread before items is cleared, so the
     * callback compares the old contents with data. Moving the clear above it would diff the new
     * data against itself and dispatch no updates.
     */
    fun setItems(data: ArrayList<*>) {
        val diffResult = DiffUtil.calculateDiff(CompanyValueDiffCallback(items, data, 17))
        items.clear()
        items.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Core mode diffs with CompanyValueDiffCallback, and every other mode, nominee included, uses
     * ContentDiffCallback. An empty adapter skips the diff and reports one range insertion: with 0
     * items and 12 given, it calls notifyItemRangeInserted(0, 12). If both are empty, the range
     * has size 0.
     */
    fun updateItems(data: List<*>) {
        when (viewType) {
            1 -> {
                when {
                    items.isEmpty() -> {
                        items.clear()
                        items.addAll(data)
                        notifyItemRangeInserted(0, items.size)
                    }
                    else -> {
                        // As in setItems, the diff must finish before the list is cleared and
                        // refilled.
                        val diffResult = DiffUtil.calculateDiff(CompanyValueDiffCallback(items, data, 27))
                        items.clear()
                        items.addAll(data)
                        diffResult.dispatchUpdatesTo(this)
                    }
                }
            }
            else -> {
                when {
                    items.isEmpty() -> {
                        items.clear()
                        items.addAll(data)
                        notifyItemRangeInserted(0, items.size)
                    }
                    else -> {
                        val diffResult = DiffUtil.calculateDiff(ContentDiffCallback(items, data, 2))
                        items.clear()
                        items.addAll(data)
                        diffResult.dispatchUpdatesTo(this)
                    }
                }
            }
        }
    }
}
