/*
 * Picasso load callback that adjusts the background of one of a holder's two image views once
 * loading ends. On success the background is cleared so only the loaded image shows. On error the
 * site_bg drawable, fetched with the adapter's context, is put in as a fallback.
 */
package app.sites.adapter

import androidx.core.content.ContextCompat
import com.squareup.picasso.Callback
import com.oblalin.aurora.R

// imageSlot 0 targets the holder's first image, any other value its second image
class ImageLoadCallback internal constructor(private val holder : ImageItemHolder,  private val viewModel : SiteListingAdapter, private val imageSlot: Int) :
    Callback
{
    override fun onSuccess() {
        when (imageSlot) {
            0 -> holder.firstImage.background = null
            else -> holder.secondImage.background = null
        }
    }

    override fun onError(e: Exception) {
        when (imageSlot) {
            0 -> holder.firstImage.setBackground(ContextCompat.getDrawable(viewModel.context, R.drawable.site_bg))
            else -> holder.secondImage.setBackground(ContextCompat.getDrawable(viewModel.context, R.drawable.site_bg))
        }
    }
}
