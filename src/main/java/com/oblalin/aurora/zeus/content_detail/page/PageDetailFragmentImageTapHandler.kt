/*
 * Handles a tap on a content image URL. If the view model holds a content image with that full URL
 * and a valid link, a link dialog is shown on the UI thread. Otherwise the image opens full screen
 * in ProfileImageFullScreenActivity, marked as a cover.
 */
package com.oblalin.aurora.zeus.content_detail.page

import android.content.Intent
import app.settings2.AppUtils
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentImage
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.zeus.utils.FeedDialogUtils

class PageDetailFragmentImageTapHandler(private val fragment: PageDetailFragment) :
    Function1<String?, Unit> {
    override fun invoke(imageUrl: String?) {
        // Matching uses exact equality on imgFullURL; with no match this is null and the
        // full-screen branch runs.
        val existingLinkImage: ContentImage? =
            fragment.viewModel.contentImages.firstOrNull { imageUrl == it.imgFullURL }
        if (AppUtils.isNotEmptyList(fragment.viewModel.contentImages) && app.settings2.AppUtils
                .isValidValue(existingLinkImage?.link)
        ) {
            // A null activity or context here drops the dialog silently.
            fragment.activity?.runOnUiThread {
                fragment.context?.let {
                    FeedDialogUtils.showLinkDialog(
                        it,
                        imageUrl!!,
                        existingLinkImage?.link,
                        fragment.launchpadEventBus, fragment.binding.bannerLayout.container
                    )
                }
            }
        } else {
            val intent = Intent(fragment.activity, ProfileImageFullScreenActivity::class.java)
            // A null imageUrl is passed through as is.
            intent.putExtra("imageUrl", imageUrl)
            intent.putExtra("type", "cover")
            fragment.startActivity(intent)
        }
    }
}
