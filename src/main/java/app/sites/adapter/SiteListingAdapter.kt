/*
 * Fills a RecyclerView grid with site cards built from a list of Latest records, sizing every card
 * from the screen width and loading each picture through Picasso. When pairItems is set and the
 * list is long enough, each row holds two sites: getItemCount halves the count and
 * onBindViewHolder reads the entries at position*2 and position*2+1. bindSite fills a holder's
 * first card, the second card is filled inline, and an entry of type "showMore" brings up the
 * button that bindShowMore prepares. Private, unlisted, featured or mandatory sites get an icon
 * span in front of their name.
 */
package app.sites.adapter

import android.content.Context
import com.oblalin.aurora.R
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.os.Build
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import android.graphics.BlendModeColorFilter
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.zeus.sitelisting.handlers.OnClickListenerSite
import com.oblalin.aurora.zeus.utils.AppUtils as ZeusAppUtils
import appcontext.AppContextHolder
import ui.DrawableUtils
import app.inflate.ViewUtils

import kotlin.math.min

/**
 * Every view it binds comes from onCreateViewHolder, which fills in the ImageItemHolder fields
 * that bindSite, bindShowMore and the paired branch all rely on.
 */
class SiteListingAdapter(
    val sectionId: Int,
    val latests: ArrayList<Latest>,
    val context: Context,
    val mOnClickListenerOnClickListenerSite: OnClickListenerSite,
    val screenName: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onCreateViewHolder maps this type to an item_grid_site layout with a LatestItemViewHolder,
     * and onBindViewHolder turns that holder into a square "show all" tile.
     */
    val footerViewType = 1
    /**
     * Caps the pairing threshold: pairing needs more than min(6, 8) = 6 entries on a tablet and
     * more than min(4, 8) = 4 on other devices.
     */
    val maxVisibleItems = 8
    /**
     * Pairing stays off until a caller sets this to true; while false, every entry gets its own
     * row.
     */
    var pairItems = false
    /**
     * Each adapter builds its own Picasso instance, which downloads through the OkHttp client
     * returned by ZeusAppUtils.getHttpClient().
     */
    val imageLoader: Picasso = Picasso.Builder(AppContextHolder.appContext).downloader(OkHttp3Downloader(ZeusAppUtils.getHttpClient())).build()
    /**
     * Read once at construction, so a font scale change reaches the adapter only when a new
     * adapter is built.
     */
    val fontScale = context.resources.configuration.fontScale
    /**
     * Extra dp added to the column width to get a card's height; onBindViewHolder sets it to 80
     * when fontScale is below 1.1 and to 85 above 1.1, and a scale of exactly 1.1 keeps 70.
     */
    var cardHeightOffset = 70
    /**
     * Known screen names gain a "_listing" suffix, e.g. "my_sites" becomes "my_sites_listing"; any
     * other name passes through unchanged.
     */
    val listingName: String = when (screenName) {
        "popular_sites" -> "popular_sites_listing"
        "my_sites" -> "my_sites_listing"
        "site_category" -> "site_category_listing"
        "recent_sites" -> "recent_sites_listing"
        "featured_sites" -> "featured_sites_listing"
        else -> screenName
    }

    companion object {
        /**
         * Returns the card width in dp; the callers convert it with ZeusAppUtils.dpToPx. Example:
         * at 400 dp the count is 2, padding 10 * 3 = 30, and 370 / 2.25 = 164.4 gives 164. At 1000
         * dp the count is 5, padding 20 * 6 = 120, and 880 / 5.25 gives 167.
         */
        @JvmStatic
        fun getColumnWidth(context: Context): Int {

            // Column count grows with the screen width; wider grids use wider gaps
            val columnWidthPadding =
                if (context.resources.configuration.screenWidthDp < 600) 2 else if (context.resources.configuration.screenWidthDp < 850) 4 else if (context.resources.configuration.screenWidthDp < 1200) 5 else 6
            // Counts one gap more than columns, at 10 dp per gap for two columns and 20 dp per gap
            // for wider grids.
            val paddingEstimate =
                if (columnWidthPadding > 2) 20 * (columnWidthPadding + 1) else 10 * (columnWidthPadding + 1)
            val availableWidth = context.resources.configuration.screenWidthDp - paddingEstimate
            // Dividing by count + 0.25 makes the columns fill count / (count + 0.25) of the width
            // left after padding; toInt() then truncates the fraction.
            val columnWidth = availableWidth / (columnWidthPadding + 0.25F)

            return columnWidth.toInt()
        }
    }

    /**
     * Uses the same pairing test as onBindViewHolder, and the two must stay identical or rows will
     * map to the wrong entries. Example: a tablet with 7 entries passes 7 > 6 and gets 4 rows,
     * while a phone with 4 entries fails 4 > 4 and gets 4 single rows.
     */
    override fun getItemCount(): Int {
        if (pairItems && if (ZeusAppUtils.isTablet()) latests.size > min(
                3 * 2,
                maxVisibleItems
            ) else latests.size > min(2 * 2, maxVisibleItems)
        ) {
            // (size + 1) / 2 rounds up, so with an odd count the last entry still gets a row of
            // its own.
            return (latests.size + 1) / 2
        }
        return latests.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses view type 0, so onCreateViewHolder always builds an ImageItemHolder here.
        return  0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 0) {
            // Sets cardHeightOffset before any card is sized below, so bindSite and the second
            // card both use the value for the current font scale.
            if (fontScale < 1.1) {
                cardHeightOffset = 80
            } else if (fontScale > 1.1) {
                cardHeightOffset = 85
            }
            ZeusAppUtils.getVectorBitmap(R.drawable.ic_grid_generic, context)
            // Tells RecyclerView not to recycle this holder, so the card visibility and name spans
            // set here are never carried over to another position.
            holder.setIsRecyclable(false)
            // In paired mode position counts rows, which never exceeds latests.size, so this read
            // stays in range; only the unpaired path below uses item.
            val item = latests[position]
             if (holder is ImageItemHolder) {
                // When this holds, position is a row index and the branch ends with return, so the
                // single-entry code below never runs for paired rows.
                if (pairItems && if (ZeusAppUtils.isTablet()) latests.size > min(
                        3 * 2,
                        maxVisibleItems
                    ) else latests.size > min(2 * 2, maxVisibleItems)
                ) {
                    // Each row shows the site at position * 2 and the one after it
                    var firstItem = Latest()
                    // firstIndex is always below latests.size because position < (size + 1) / 2.
                    // With 7 entries, row 3 reads index 6, and its secondIndex of 7 is skipped by
                    // the check below.
                    var firstIndex = position * 2
                    var secondIndex = firstIndex+ 1

                    if (firstIndex < latests.size) {
                        firstItem = latests[firstIndex]
                        bindSite(holder, firstItem)
                    }
                    if (secondIndex < latests.size) {
                        val secondItem = latests[secondIndex]
                        // A "showMore" entry in the second slot makes bindShowMore hide both
                        // cards. The first card is then made visible again, so the row shows one
                        // site beside the button.
                        if (secondItem.type == "showMore") {
                            bindShowMore(holder)
                            holder.firstContainer.visibility = View.VISIBLE
                            return
                        } else {
                            // Hides the button so that only the two site cards appear in this row.
                            holder.showMoreContainer.visibility = View.GONE
                        }

                        // The second card is sized like the first: one column wide and column +
                        // cardHeightOffset tall. Example: 164 dp with an offset of 80 gives 244 dp
                        // before dpToPx.
                        val secondContainerParams = holder.secondContainer.layoutParams
                        secondContainerParams.width = ZeusAppUtils.dpToPx(getColumnWidth(context))
                        secondContainerParams.height = ZeusAppUtils.dpToPx(getColumnWidth(context) + cardHeightOffset)
                        holder.secondContainer.visibility = View.VISIBLE
                        holder.secondSiteName.text = secondItem.getName()
                        // The count shown is members plus followers added together.
                        holder.secondLikeCount.text =
                            (secondItem
                                .getMembersCount() + secondItem.getFollowersCount()).toString()
                        val itemTitleLayoutParams = holder.secondSiteName.layoutParams
                        val rPlmParams2 = holder.secondImage.layoutParams
                        rPlmParams2.width = ZeusAppUtils.dpToPx(getColumnWidth(context))
                        rPlmParams2.height = ZeusAppUtils.dpToPx(getColumnWidth(context) + cardHeightOffset)
                        itemTitleLayoutParams.width = ZeusAppUtils.dpToPx(getColumnWidth(context))
                        holder.secondImage.layoutParams = rPlmParams2
                        holder.secondSiteName.layoutParams = itemTitleLayoutParams
                        holder.secondContainer.layoutParams = secondContainerParams
                        // When the record has an image file with an id, a thumbnail URL built from
                        // that id and its thumbnail size replaces the plain image URL.
                        var imageUrl: String? = secondItem.getImageUrl()
                        if (secondItem.getImgFile() != null && secondItem.getImgFile()
                                .id != null
                        ) {
                            imageUrl = ZeusAppUtils.buildThumbnailUrl(
                                secondItem.getImgFile().id,
                                ZeusAppUtils.getThumbnailSize(secondItem.getImgFile().thumbnailImg)
                            )
                        }
                        // Unlike the request in bindSite, this one sets no memory policy, so
                        // Picasso's default memory caching applies.
                        val request = imageLoader.load(imageUrl)
                        request.fit()
                        request.centerCrop()
                        // Passes 1 to the callback here, while bindSite passes 0 for the first
                        // card.
                        request.into(holder.secondImage, ImageLoadCallback(holder, this, 1))
                        // Passes 0 to the listener here, while bindSite passes 1 for the first
                        // card.
                        holder.secondImage.setOnClickListener(SiteRequestClickListener(this, secondItem, 0))
                        // Private or unlisted access is tested first, so a site that is both
                        // private and featured shows only the lock icon.
                        if (secondItem.getAccess()
                                .equals("private", ignoreCase = true) || secondItem.getAccess()
                                .equals("unlisted", ignoreCase = true)
                        ) {
                            ZeusAppUtils.getIconBitmap(R.drawable.ic_lock_bitmap, context)
                            // The name is first prefixed by AppUtils.prefixWithSpace, then a "*"
                            // is put in front, and the span over that first character draws the
                            // icon in place of the asterisk.
                            holder.secondSiteName.text = AppUtils.prefixWithSpace(
                                holder.secondSiteName.text
                                    .toString()
                            )

                            // ImageSpan.ALIGN_CENTER exists only from API 29 (Q), so older devices
                            // align the icon to the text baseline.
                            val mImageSpan =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan(
                                    context, R.drawable.ic_lock_bitmap, ImageSpan.ALIGN_CENTER
                                ) else ImageSpan(
                                    context, R.drawable.ic_lock_bitmap,
                                    DynamicDrawableSpan.ALIGN_BASELINE
                                )
                            val ss = SpannableString(
                                "*" + holder.secondSiteName.text
                            )
                            // Covering only index 0 to 1 leaves the rest of the name as plain
                            // text.
                            ss.setSpan(mImageSpan, 0, 1, 0)
                            holder.secondSiteName.text = ss
                        } else if (secondItem.isFeatured() || secondItem.isMandatory()) {
                            ZeusAppUtils.getIconBitmap(R.drawable.ic_special_site_bitmap, context)
                            holder.secondSiteName.text = AppUtils.prefixWithSpace(
                                holder.secondSiteName.text
                                    .toString()
                            )

                            // Same layout as the lock icon above, but built from a resource id, so
                            // unlike bindSite this icon is not tinted.
                            val mImageSpan =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan(
                                    context,
                                    R.drawable.ic_special_site_bitmap,
                                    ImageSpan.ALIGN_CENTER
                                ) else ImageSpan(
                                    context, R.drawable.ic_special_site_bitmap,
                                    DynamicDrawableSpan.ALIGN_BASELINE
                                )
                            val ss = SpannableString(
                                "*" + holder.secondSiteName.text
                            )
                            ss.setSpan(mImageSpan, 0, 1, 0)
                            holder.secondSiteName.text = ss
                        }

                    }
                    return
                }

                // Unpaired "showMore" entries show only the button, with both site cards hidden.
                if (item.type == "showMore") {
                    bindShowMore(holder)
                    return
                }

                if ( holder is ImageItemHolder) {
                    bindSite(holder, item)
                    // Hides the button so that a single site card fills this row.
                    holder.showMoreContainer.visibility = View.GONE
                }

            }
        } else if (holder.itemViewType == footerViewType) {
            // The footer tile is also kept out of recycling, and its title takes the theme color.
            holder.setIsRecyclable(false)
            if (holder is LatestItemViewHolder) {
                holder.title.setTextColor(AuroraCommonUtils.getThemeColor())
                val params = holder.image.layoutParams
                // The footer image is square, column by column, with no cardHeightOffset added.
                params.width = ZeusAppUtils.dpToPx(
                    getColumnWidth(context)
                )
                params.height = ZeusAppUtils.dpToPx(
                    getColumnWidth(
                        context
                    )
                )
                holder.image.layoutParams = params
                // Passes 0 to the listener here, while bindShowMore passes 1.
                val showAllClickListener = ShowAllClickListener(this, 0)
                holder.container.setOnClickListener(showAllClickListener)
            }


        }

    }

    /**
     * View type 0 inflates the two-card layout and wires every view the bind methods use. Any
     * other type inflates item_grid_site with a LatestItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view = ViewUtils.inflateView(parent, R.layout.item_grid_site_item, parent, false, "inflate(...)")
                val holder = ImageItemHolder(view)
                // Views whose ids end in RR belong to the second card; the rest belong to the
                // first card and the show-more button.
                holder.secondContainer = view.findViewById(R.id.linearLayoutRightSide)
                view.findViewById<ImageView>(2131362887)
                holder.secondImage = view.findViewById<ImageView>(R.id.imageViewRR)
                holder.secondSiteName = view.findViewById(R.id.textViewSiteNameRR)
                holder.secondLikeCount = view.findViewById(R.id.textViewLikeCountRR)
                holder.showMoreImage = view.findViewById(R.id.imageViewLikeIconRR)
                holder.showMoreText = view.findViewById(2131364292)
                holder.firstContainer = view.findViewById<LinearLayout>(R.id.linear_layout_mobile)
                holder.firstImage = view.findViewById<ImageView>(R.id.imageView)
                holder.firstSiteName = view.findViewById(R.id.textViewSiteName)
                holder.firstLikeCount = view.findViewById(R.id.textViewLikeCount)
                holder.showMoreContainer = view.findViewById(R.id.imageView_more_container_a)
                return holder
            }

            footerViewType -> {
                val view = ViewUtils.inflateView(parent, R.layout.item_grid_site, parent, false, "inflate(...)")
                return LatestItemViewHolder(view)
            }

            else -> {
                val view = ViewUtils.inflateView(parent, R.layout.item_grid_site, parent, false, "inflate(...)")
                return LatestItemViewHolder(view)
            }
        }
    }

    /**
     * Fills the first card of a holder: sizes its container, image and title, loads the picture,
     * sets the click listener, and adds an icon to the name when needed.
     */
    fun bindSite(holder: ImageItemHolder, item: Latest) {
        val params = holder.firstContainer.layoutParams
        params.width = ZeusAppUtils.dpToPx(getColumnWidth(context))
        params.height = ZeusAppUtils.dpToPx(getColumnWidth(context) + cardHeightOffset)
        holder.firstContainer.visibility = View.VISIBLE
        holder.firstSiteName.text = item.getName()
        holder.firstLikeCount.text = (item.getMembersCount() + item.getFollowersCount()).toString()
        val itemTitleLayoutParams = holder.firstImage.layoutParams
        itemTitleLayoutParams.width = ZeusAppUtils.dpToPx(getColumnWidth(context))
        itemTitleLayoutParams.height = ZeusAppUtils.dpToPx(getColumnWidth(context) + cardHeightOffset)
        val itemTitle = holder.firstSiteName.layoutParams
        itemTitle.width = ZeusAppUtils.dpToPx(getColumnWidth(context))
        holder.firstSiteName.layoutParams = itemTitle
        // The changed params are assigned back so the container picks up the new width and height;
        // the image params above are changed in place without being assigned back.
        holder.firstContainer.layoutParams = params

        var imageUrl: String? = item.getImageUrl()
        if (item.getImgFile() != null && item.getImgFile().id != null) {
            imageUrl = ZeusAppUtils.buildThumbnailUrl(
                item.getImgFile().id,
                ZeusAppUtils.getThumbnailSize(item.getImgFile().thumbnailImg)
            )
        }

        val request = imageLoader.load(imageUrl)
        request.fit()
        request.centerCrop()
        // Picasso neither looks up nor stores this image in its memory cache, so each bind loads
        // it again.
        request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
        request.into(holder.firstImage, ImageLoadCallback(holder, this, 0))
        holder.firstContainer.setOnClickListener(SiteRequestClickListener(this, item, 1))

        ZeusAppUtils.getTintedIconBitmap(R.drawable.ic_heart_bitmap, context)

        // Lock icon for private or unlisted sites, otherwise the special icon for featured or
        // mandatory sites, and no icon at all if neither applies.
        if (item.getAccess()
                .equals("private", ignoreCase = true) || item.getAccess()
                .equals("unlisted", ignoreCase = true)
        ) {
            holder.firstSiteName.text = AppUtils.prefixWithSpace(
                holder.firstSiteName.text
                    .toString()
            )

            // The icon is loaded as a Drawable so it can be tinted KnowItYellow: with
            // BlendModeColorFilter from API 29 and with PorterDuff SRC_ATOP on older devices.
            val drawable = DrawableUtils.getDrawable(
                context, R.drawable.ic_lock_bitmap
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable!!
                    .colorFilter = BlendModeColorFilter(
                    context.getColor(R.color.KnowItYellow),
                    BlendMode.SRC_ATOP
                )
            } else {
                drawable!!.setColorFilter(
                    context.getColor(R.color.KnowItYellow),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            // An ImageSpan built from a Drawable draws it within the drawable's bounds, so the
            // bounds are set to its intrinsic size; without this step the icon would have no size.
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val mImageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan(
                drawable, ImageSpan.ALIGN_CENTER
            ) else ImageSpan(
                drawable,
                DynamicDrawableSpan.ALIGN_BASELINE
            )
            // Prepends the "*" that the span at index 0 replaces with the tinted icon.
            val ss = SpannableString(
                "*" + holder.firstSiteName.text
            )
            ss.setSpan(mImageSpan, 0, 1, 0)
            holder.firstSiteName.text = ss

        } else if (item.isFeatured() || item.isMandatory()) {
            holder.firstSiteName.text = AppUtils.prefixWithSpace(
                holder.firstSiteName.text
                    .toString()
            )

            // Same tint and bounds steps as the lock icon, using the special-site drawable.
            val drawable = DrawableUtils.getDrawable(
                context, R.drawable.ic_special_site_bitmap
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable!!
                    .colorFilter = BlendModeColorFilter(
                    context.getColor(R.color.KnowItYellow),
                    BlendMode.SRC_ATOP
                )
            } else {
                drawable!!.setColorFilter(
                    context.getColor(R.color.KnowItYellow),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val mImageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan(
                drawable, ImageSpan.ALIGN_CENTER
            ) else ImageSpan(
                drawable,
                DynamicDrawableSpan.ALIGN_BASELINE
            )

            val ss = SpannableString(
                "*" + holder.firstSiteName.text
            )

            ss.setSpan(mImageSpan, 0, 1, 0)

            holder.firstSiteName.text = ss

        }
    }

    /**
     * Turns a holder into the "show more" button: hides both site cards, makes the image square at
     * one column width, and sets a ShowAllClickListener with 1 on the container.
     */
    fun bindShowMore(holder: ImageItemHolder) {
        holder.showMoreText.setTextColor(AuroraCommonUtils.getThemeColor())
        val imageParams = holder.showMoreImage.layoutParams
        val showMoreButton = holder.showMoreContainer
        showMoreButton.visibility = View.VISIBLE
        holder.secondContainer.visibility = View.GONE
        holder.firstContainer.visibility = View.GONE
        imageParams.width = ZeusAppUtils.dpToPx(getColumnWidth(context))
        imageParams.height = ZeusAppUtils.dpToPx(getColumnWidth(context))
        holder.showMoreImage.layoutParams = imageParams
        val showAllClickListener = ShowAllClickListener(this, 1)
        showMoreButton.setOnClickListener(showAllClickListener)
    }
}
