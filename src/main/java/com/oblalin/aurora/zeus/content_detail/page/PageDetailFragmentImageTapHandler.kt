package com.oblalin.aurora.zeus.content_detail.page

import android.content.Intent
import app.settings2.AppUtils
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentImage
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.zeus.utils.FeedDialogUtils

class PageDetailFragmentImageTapHandler(private val fragment: PageDetailFragment) :
    Function1<String?, Unit> {
    override fun invoke(s: String?) {
        // Null when no content image's full-size URL equals the tapped URL.
        val existingLinkImage: ContentImage? =
            fragment.viewModel.contentImages.firstOrNull { s == it.imgFullURL }
        // A matched image with a valid link opens the link dialog; anything else opens the image
        // full screen as a cover.
        if (AppUtils.isNotEmptyList(fragment.viewModel.contentImages) && app.settings2.AppUtils
                .isValidValue(existingLinkImage?.link)
        ) {
            // The dialog is skipped if the fragment has no activity or context.
            fragment.activity?.runOnUiThread {
                fragment.context?.let {
                    FeedDialogUtils.showLinkDialog(
                        it,
                        s!!,
                        existingLinkImage?.link,
                        fragment.launchpadEventBus, fragment.binding.bannerLayout.container
                    )
                }
            }
        } else {
            val intent = Intent(fragment.activity, ProfileImageFullScreenActivity::class.java)
            intent.putExtra("imageUrl", s)
            intent.putExtra("type", "cover")
            fragment.startActivity(intent)
        }
    }
}
