package app.home.tiles

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import tilemodel.TileItem

/**
 * A media tile's thumbnail load: once loaded, the tile sizes its image to it (mode 1, images) or
 * shows the play button (mode 0, videos); a failed load shows the play button state only.
 */
class ThumbnailLoadListener(val holder: MediaTileViewHolder, val item: TileItem, val mode: Int) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.setVideoPlayVisibility(item.mediaData?.isImage)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (mode == 1) {
            MediaTileViewHolder.applyDrawable(holder, item, resource)
            return true
        }
        holder.setVideoPlayVisibility(item.mediaData?.isImage)
        return false
    }
}
