/*
 * Resolves a clicked image URL against the view model's embedded images. A match with a valid link
 * is shown through MediaUtils on the UI thread, using the fragment's web view loader and overlay
 * container; any other click opens ProfileImageFullScreenActivity with the URL and type "cover".
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import android.content.Intent
import util.ListUtils
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.utils.MediaUtils
import strings.StringChecks

/**
 * Handles clicks on images embedded in the content: images with a link are shown in place,
 * all others open full screen.
 */
internal class EmbeddedImageClickObserver(
    private val fragment: EventDetailFragment,
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (ListUtils.isNotEmpty(fragment.viewModel.embeddedImages)) {
            // The match is by exact equality with imgFullURL; with no match, model is null and the
            // link check receives null.
            val model = fragment.viewModel.embeddedImages.firstOrNull { url == it.imgFullURL }

            if (StringChecks.isValid(model?.link)) {
                fragment.activity?.runOnUiThread {
                    fragment.context?.let {
                        MediaUtils.showImage(
                            it,
                            url!!,
                            model?.link,
                            fragment.webViewLoader,
                            fragment.binding.imageOverlay.container,
                        )
                    }
                }
                // Returns even when the activity or context is null, so nothing is shown and no
                // full-screen launch happens.
                return
            }
        }

        // Reached when the list is empty, nothing matches or the link is invalid.
        val intent = Intent(fragment.activity, ProfileImageFullScreenActivity::class.java)
        intent.putExtra("imageUrl", url)
        intent.putExtra("type", "cover")
        fragment.startActivity(intent)
    }
}
