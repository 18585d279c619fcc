/*
 * Supplies the album viewer's pages. Each page inflates a status binding, loads the item's image
 * into it with Picasso and reports the page to AlbumViewerActivity.onPageBound, which may attach
 * the page listener.
 */
package com.oblalin.aurora.zeus.album.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import databinding.StatusBinding

/** The pages of the album viewer: each photo (or a video's thumbnail) in a zoomable view. */
class AlbumPagerAdapter(private val activity: AlbumViewerActivity, val items: List<ContentDetail.AlbumItem>) : PagerAdapter() {
    /**
     * Stays -1 until AlbumViewerActivity.show sets the start page.
     */
    @JvmField
    var currentPosition = -1

    override fun getCount(): Int = items.size

    /**
     * The page object is the binding that instantiateItem returns, so a view matches when it is
     * that binding's root.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === (obj as StatusBinding).root

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = StatusBinding.inflate(LayoutInflater.from(container.context), container, false)
        val item = items[position]
        // Tries the full-size image first, then img, then the thumbnail.
        val url = item.imgFullURL ?: item.img ?: item.thumbnailImg
        binding.imageView.contentDescription = if (item.isVideo) "video ${item.videoId}" else item.fileId
        // With no URL the spinner is hidden and the page stays blank.
        if (url.isNullOrBlank()) {
            binding.statusLoader.visibility = View.GONE
        } else {
            // Success and failure both hide the spinner.
            Picasso.get().load(url).into(binding.imageView, object : Callback {
                override fun onSuccess() {
                    binding.statusLoader.visibility = View.GONE
                }

                override fun onError(e: Exception) {
                    binding.statusLoader.visibility = View.GONE
                }
            })
        }
        container.addView(binding.root)
        activity.onPageBound(position, binding)
        return binding
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as StatusBinding).root)
    }
}
