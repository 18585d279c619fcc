/*
 * Binds a media tile by handing the media data and click callback to the binding, sizing the image
 * view, and then loading the thumbnail with Glide or clearing it. Non-image media get a fixed 16:9
 * box. Images start at defaultHeight, and applyDrawable resizes them from the drawable's own size,
 * writing the result back into defaultHeight for later binds of the same holder. The play button
 * is hidden on every bind and comes back only through setVideoPlayVisibility.
 */
package app.home.tiles

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.inflate.ViewUtils
import app.locale.isNotBlankString
import bindings.MediaTileBinding
import bindings.MediaTileBindingImpl
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import extensions.hide
import extensions.show
import android.net.Uri
import tilemodel.TileItem

class MediaTileViewHolder(
    val binding: MediaTileBinding,
    val callback: IRecyclerViewClickListener,
    picasso: Picasso,
    val constraintLayout: ConstraintLayout
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Starts as a dimension resource in pixels and is overwritten by applyDrawable for each image
     * it sizes.
     */
    var defaultHeight: Int =
        ViewUtils.getDimension2(binding.root, 2131165353).toInt()

    fun bind(item: TileItem) {
        val bindingImpl = binding as MediaTileBindingImpl
        bindingImpl.mMediaData = item.mediaData
        // Each property is set, then its bit is OR-ed into mDirtyFlags under the binding's lock,
        // the property id is announced and a rebind is requested. Bit 1 covers the media data and
        // bit 2 covers the callback.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
        }
        bindingImpl.notifyPropertyChanged(155)
        bindingImpl.requestRebind()
        bindingImpl.mCallback = callback
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
        }
        bindingImpl.notifyPropertyChanged(28)
        bindingImpl.requestRebind()

        // The available width is the screen width minus a dimension resource, truncated to whole
        // pixels.
        val screenWidth = (AppUtils.getScreenWidth(binding.root.context) -
                binding.root.context.resources.getDimension(2131165394)).toInt()

        if (item.mediaData?.isImage == false) {
            // This is an integer 16:9 height; for example, a 1000 px width gives 9 * 1000 / 16 =
            // 562.
            val height = 9 * screenWidth / 16
            binding.image.layoutParams.height = height
            binding.image.layoutParams.width = screenWidth
            binding.image.scaleType = ImageView.ScaleType.FIT_XY
            binding.image.requestLayout()
        } else {
            binding.image.layoutParams.height = defaultHeight
            binding.image.requestLayout()
        }

        binding.container.clipToOutline = true
        binding.container.requestLayout()
        binding.videoPlayButton.hide()

        if (item.mediaData?.imgThumb.isNotBlankString()) {
            if (item.mediaData?.isVideoType == true) {
                Glide.with(binding.image.context)
                    .load(Uri.parse(item.mediaData?.imgThumb ?: ""))
                    .centerCrop()
                    .listener(ThumbnailLoadListener(this, item, 0))
                    .into(binding.image)
            } else {
                // Int.MIN_VALUE on both axes is Glide's original-size value, so the image is not
                // decoded at the view's current size.
                Glide.with(binding.image.context)
                    .load(Uri.parse(item.mediaData?.imgThumb ?: ""))
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .listener(ThumbnailLoadListener(this, item, 1))
                    .into(binding.image)
            }
        } else {
            // Without a thumbnail the view is cleared, so a recycled holder does not keep the
            // previous tile's image.
            binding.image.setImageResource(android.R.color.transparent)
            setVideoPlayVisibility(item.mediaData?.isImage)
        }
    }

    companion object {
        // Sizes the image to the loaded drawable, capped by the available height
        @JvmStatic
        fun applyDrawable(holder: MediaTileViewHolder, item: TileItem, drawable: Drawable?) {
            // Only images get the drawable and a new height; for other media just the play button
            // is updated.
            if (item.mediaData?.isImage == true) {
                val imgWidth = drawable?.intrinsicWidth
                val imgHeight = drawable?.intrinsicHeight
                holder.binding.image.setImageDrawable(drawable)
                if (imgWidth != null && imgHeight != null) {
                    val childWidth = (AppUtils.getScreenWidth(holder.binding.root.context) -
                            holder.binding.root.context.resources.getDimension(2131165394))
                    val maxHeight: Float = if (AppUtils.isTabletDevice()) {
                        (holder.constraintLayout.height * 80 / 100).toFloat()
                    } else {
                        holder.constraintLayout.height - holder.binding.root.context.resources.getDimension(2131165394)
                    }
                    // The height follows the drawable's aspect ratio in integer pixels and is
                    // capped at maxHeight. For example, an 800x600 drawable in a 1000 px column
                    // gives 600 * 1000 / 800 = 750, which is kept unless the cap is smaller.
                    holder.defaultHeight = minOf(imgHeight * childWidth.toInt() / imgWidth, maxHeight.toInt())
                    holder.binding.image.layoutParams.height = holder.defaultHeight
                    holder.binding.image.requestLayout()
                }
            }
            holder.setVideoPlayVisibility(item.mediaData?.isImage)
        }
    }

    fun setVideoPlayVisibility(isImage: Boolean?) {
        // A null flag counts as an image, so the play button shows only when isImage is explicitly
        // false.
        if (isImage == true || isImage == null) {
            binding.videoPlayButton.hide()
        } else {
            binding.videoPlayButton.show()
        }
    }
}
