/*
 * Binds a people tile by first choosing a title when the tile has none, then pushing title, item,
 * callback and count into the binding and rebuilding the avatar strip in binding.list. Up to eight
 * people are drawn as overlapping circular images, each over a bordered backdrop circle. Tapping
 * an avatar reports that person's entry through callback. The strip is cleared and rebuilt on each
 * bind, so views do not pile up on a recycled holder.
 */
package app.home.tiles

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.inflate.ViewUtils
import bindings.PeopleTileBinding
import bindings.PeopleTileBindingImpl
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import appcontext.AppContextHolder
import ui.DrawableUtils
import tilemodel.TileItem

class PeopleTileViewHolder(
    val binding: PeopleTileBinding,
    val callback: IRecyclerViewClickListener,
    val picasso: Picasso?,
    val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun applyItem(item: TileItem) {
        if (item.title.isBlank()) {
            // The title resource depends on variant and, for site members, on typeOfPeopleData;
            // any value other than 4, 5 or 6 leaves the title blank.
            if (item.variant == "site_members") {
                when (item.typeOfPeopleData) {
                    4 ->
                        ViewUtils.setTitleFromResource(binding.root, 2131953902, "getString(...)", item)
                    5 ->
                        ViewUtils.setTitleFromResource(binding.root, 2131953904, "getString(...)", item)
                    6 ->
                        item.title =
                            binding.root.context.getString(2131953904) + " & " +
                                    binding.root.context.getString(2131953873).lowercase() + " "
                }
            } else if (item.variant == "site_managers") {
                ViewUtils.setTitleFromResource(binding.root, 2131953885, "getString(...)", item)
            } else {
                ViewUtils.setTitleFromResource(binding.root, 2131952013, "getString(...)", item)
            }
        }
        val bindingImpl = binding as PeopleTileBindingImpl
        bindingImpl.mTitle = item.title
        // After each field is set, its bit is OR-ed into mDirtyFlags under the binding's lock, a
        // change notice is sent and a rebind is requested. The bits are 0x10 for title, 1 for
        // item, 2 for callback and 8 for count.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 0x10L
        }
        bindingImpl.notifyPropertyChanged(257)
        bindingImpl.requestRebind()
        bindingImpl.mItem = item
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
        }
        bindingImpl.notifyPropertyChanged(155)
        bindingImpl.requestRebind()
        bindingImpl.mCallback = callback
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
        }
        bindingImpl.notifyPropertyChanged(29)
        bindingImpl.requestRebind()
        bindingImpl.mCount = item.items?.size ?: 0
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 8L
        }
        bindingImpl.notifyPropertyChanged(43)
        bindingImpl.requestRebind()
        binding.spanCount = 8
        // This writes into the tile model itself, not just into the view.
        item.tileType = 8

        val container = binding.list

        item.items?.let { peopleList ->
            container.removeAllViews()

            // iconCount is decremented at the start of each pass, so it doubles as each avatar's
            // slot, counted from right to left.
            var iconCount = minOf(peopleList.size, 8)
            // Avatars shrink from 55 to 50 dp once there are eight or more people.
            val tileImgSize = if (peopleList.size >= 8) 50f else 55f

            // Walking the first iconCount entries backwards adds the rightmost avatar first, so
            // the first person is added last and drawn on top. With 3 people the slots go 2, 1, 0,
            // giving left margins of 2/5, 1/5 and 0 of the avatar width.
            peopleList.subList(0, iconCount).asReversed().forEach { entry ->
                iconCount--
                val peopleInfo = entry as PeopleListItemEntity
                val childPeopleImageView = CircleImageView(AppContextHolder.appContext)

                AppUtils.loadImageWithPlaceholder(peopleInfo.img, childPeopleImageView, picasso, context)
                childPeopleImageView.setOnClickListener { callback.onItemClick(peopleInfo) }

                val imgSizeInPx = AppUtils.dpToPx(tileImgSize)
                // One params object is shared by the backdrop, the avatar and any more-indicator
                // below, so all of them get the same size and margin.
                val childBackgroundViewLayoutParams = FrameLayout.LayoutParams(imgSizeInPx, imgSizeInPx)
                val leftMargin = iconCount * (imgSizeInPx / 5)
                childBackgroundViewLayoutParams.setMargins(leftMargin, 0, 0, 0)

                childPeopleImageView.layoutParams = childBackgroundViewLayoutParams
                childPeopleImageView.setBorderColor(androidx.core.content.ContextCompat.getColor(context, 2131100528))
                childPeopleImageView.borderWidth = AppUtils.dpToPx(4.0f)

                val childOuterImageView = CircleImageView(AppContextHolder.appContext)
                childOuterImageView.layoutParams = childBackgroundViewLayoutParams
                childOuterImageView.setBorderColor(androidx.core.content.ContextCompat.getColor(context, 2131100513))
                childOuterImageView.borderWidth = AppUtils.dpToPx(4.0f)
                childOuterImageView.background = DrawableUtils.loadDrawable(context,
                    2131231489)

                // The backdrop is added first so the avatar is drawn over it at the same position.
                container.addView(childOuterImageView)
                container.addView(childPeopleImageView)

                // This ends the pass for the leftmost avatar, which never gets a more-indicator.
                if (iconCount == 0) return@forEach
                // With more than eight people the loop starts at 8, so slot 7 is the first pass,
                // and the indicator sits over that rightmost avatar.
                if (iconCount == 7 && peopleList.size > 8) {
                    val layout = RelativeLayout(AppContextHolder.appContext)
                    val moreLabel = ImageView(AppContextHolder.appContext)
                    childBackgroundViewLayoutParams.setMargins(
                        leftMargin, 0, 0, 0
                    )
                    moreLabel.setBackgroundResource(2131231381)
                    moreLabel.scaleType = ImageView.ScaleType.CENTER
                    layout.gravity = Gravity.CENTER
                    layout.layoutParams = childBackgroundViewLayoutParams
                    layout.background = DrawableUtils.loadDrawable(context, 2131231553)
                    layout.addView(moreLabel)
                    val linearLayout = LinearLayout(AppContextHolder.appContext)
                    linearLayout.layoutParams = childBackgroundViewLayoutParams
                    container.addView(layout)
                }
            }
        }
    }
}
