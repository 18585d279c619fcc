/*
 * Binds one media feed row: it sizes the image frame, chooses between the audio and image views,
 * and loads the thumbnail with Glide. bind lays out the views at once, then Glide's success
 * callback passes the drawable to onThumbnailLoaded, which may resize the image again and sets the
 * play button. Both steps share maxImageHeight, and bind resets it for image items so a recycled
 * holder does not keep a height from an earlier row.
 */
package app.feed.holders

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.dimens.DimenUtils
import app.feed.model.FeedItem
import ui.DrawableUtils
import app.ui.ViewUtils
import app.ui.binding2.ItemMediaBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import android.net.Uri

class MediaViewHolder(
    private val binding: ItemMediaBinding,
    private val callback: IRecyclerViewClickListener,
    picasso: Picasso,
    private val container: ConstraintLayout
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Starting height for image rows; it is replaced by the capped aspect height once a thumbnail
     * loads.
     */
    private var maxImageHeight: Int = DimenUtils.getDimension2(binding.root, 2131165353).toInt()

    fun bind(item: FeedItem) {
        binding.params = item.mediaData
        binding.callback = callback

        // The background shape depends on the TimeUtils.isDebug flag: blue when it is set, gray
        // otherwise.
        if (TimeUtils.isDebug)
            binding.wrapperMedia.background = DrawableUtils.getDrawable(binding.root.context, R.drawable.bg_media_shape_blue)
        else
            binding.wrapperMedia.background = DrawableUtils.getDrawable(binding.root.context, R.drawable.bg_media_shape_gray)

        if (item.mediaData?.isAudio() == true) {
            // Passing false shows the play button, because setPlayButtonVisible hides it only for
            // true or null.
            setPlayButtonVisible(false)
            ViewUtils.show(binding.imgAudio)
            ViewUtils.hide(binding.img)
        } else {

            // Only a known non-image item takes this branch; a null mediaData falls through to the
            // image sizing below. Example: a 1080 px screen minus a 48 px margin gives width 1032
            // and height 1032 * 9 / 16 = 580 with integer division.
            if (item.mediaData?.isImage() == false) {
                val width = (AppUtils.getScreenWidth(binding.root.context) - binding.root.context.resources.getDimension(R.dimen.size_16dp)).toInt()
                val height = (width * 9) / 16
                binding.img.layoutParams.height = height
                binding.img.layoutParams.width = width
                binding.img.scaleType = ImageView.ScaleType.FIT_XY
                binding.img.requestLayout()
            } else{
                // Read again on every bind because onThumbnailLoaded overwrote both the field and
                // the view height for a previous item.
                maxImageHeight = DimenUtils.getDimension2(binding.root, 2131165353).toInt()
                binding.img.layoutParams.height = maxImageHeight
                binding.img.requestLayout()
            }

            // it will allow to apply Rounded Corner to the image
            binding.wrapperMedia.clipToOutline = true
            ViewUtils.hide(binding.imgAudio)
            ViewUtils.show(binding.img)
            binding.wrapperMedia.requestLayout()
            // Hidden by default; the thumbnail callback or the no-thumbnail branch sets the final
            // state, and the button stays hidden if the load fails.
            ViewUtils.hide(binding.videoPlayButton)

            if(app.settings2.AppUtils.isNotBlankString(item.mediaData?.getImgThumb())){
                if (item.mediaData?.isVideoType() == true) {
                    // Video thumbnails are center-cropped into the fixed 16:9 frame set above.
                    Glide.with(binding.img.context)
                        .load(Uri.parse(item.mediaData?.getImgThumb()?: ""))
                        .centerCrop()
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                // Returning false from both callbacks lets Glide still put the
                                // result into binding.img itself.
                                onThumbnailLoaded(this@MediaViewHolder, item, resource)
                                return false
                            }

                        })
                        .into(binding.img)
                } else {
                    // Images load at original size so that the drawable's intrinsic size reflects
                    // the source for the aspect calculation.
                    Glide.with(binding.img.context)
                        .load(Uri.parse(item.mediaData?.getImgThumb()?: ""))
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                onThumbnailLoaded(this@MediaViewHolder, item, resource)
                                return false
                            }
                        })
                        .into(binding.img)
                }
            }else{
                binding.img.setImageResource(android.R.color.transparent) // Show placeholder
                // With no thumbnail, the play button appears only when isImage() is false.
                setPlayButtonVisible(item.mediaData?.isImage())
            }
        }


    }

    /**
     * Only image items are resized here; every item then gets its play-button state from
     * isImage().
     */
    private fun onThumbnailLoaded(holder: MediaViewHolder, item: FeedItem, drawable: Drawable?) {
        if (item.mediaData?.isImage() == true) {
            val originalWidth = drawable?.intrinsicWidth
            val originalHeight = drawable?.intrinsicHeight
            binding.img.setImageDrawable(drawable)

            originalWidth?.let { img_width ->
                originalHeight?.let { img_height ->
                    val screenWidth = (AppUtils.getScreenWidth(binding.root.context) - binding.root.context.resources.getDimension(R.dimen.size_16dp))
                    // Scales the source height to the row width: an 800 x 600 image on a 1032 px
                    // row gives 600 * 1032 / 800 = 774.
                    val aspectHeight = img_height * screenWidth.toInt() / img_width
                    // On tablets the cap is 80% of the container height; otherwise it is the
                    // container height minus the 16dp margin. With a 2000 px phone container and a
                    // 48 px margin the cap is 1952, so 774 is kept.
                    val maxItemHeight: Number = if (AppUtils.isTabletDevice()) container.height * 80 / 100 else (container.height - binding.root.context.resources.getDimension(R.dimen.size_16dp))
                    val limitAheight = Math.min(aspectHeight, maxItemHeight.toInt())


                    maxImageHeight =  limitAheight
                    binding.img.layoutParams.height = maxImageHeight
                    binding.img.requestLayout()
                }
            }
        }

        setPlayButtonVisible(item.mediaData?.isImage())
    }
    private fun setPlayButtonVisible(isVisible: Boolean?) {
        // Hides the button for true or null and shows it only for false; callers pass isImage(),
        // so it shows only for media known not to be an image.
        if (isVisible == true || isVisible == null) {
            ViewUtils.hide(binding.videoPlayButton)
        } else {
            ViewUtils.show(binding.videoPlayButton)
        }
    }

}
