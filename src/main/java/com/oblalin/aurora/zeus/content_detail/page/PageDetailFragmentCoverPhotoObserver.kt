/*
 * Shows or hides the cover photo credit in the fragment's info section from an observed photo. The
 * credit appears only when AppUtils accepts the photo's src, author name and author url. It is
 * then filled through the view model's setPhotoCredit with a display name for the source. Any
 * other non-null photo hides the credit.
 */
package com.oblalin.aurora.zeus.content_detail.page

import com.oblalin.aurora.R
import model.author.Photo
import app.settings2.AppUtils
import com.oblalin.aurora.commons.utils.ViewUtils
import java.util.Locale

class PageDetailFragmentCoverPhotoObserver(private val fragment: PageDetailFragment) :
    Function1<Photo?, Unit> {
    override fun invoke(photo: Photo?) {
        // A null photo leaves the credit view as it is, neither shown nor hidden.
        if (photo == null) return
        var srcName: String? = null
        if (AppUtils.isValidValue(photo?.src)) {
            if (AppUtils.isValidValue(photo?.author?.name)) {
                if (AppUtils.isValidValue(photo?.author?.url)) {
                    ViewUtils.showView(fragment.binding.infoSection.creditLayout.unSplashTxt)

                    // An "unsplash" src in any case uses the localized string; any other src has
                    // its first character upper-cased, so "flickr" becomes "Flickr".
                    if (photo?.src.equals("unsplash", ignoreCase = true)) {
                        srcName = fragment.context?.getString(R.string.unsplash)
                    } else if (photo?.src != null) {
                        srcName =
                            photo.src!!.replaceFirstChar { it.uppercase(Locale.ROOT) }
                    }
                    // Without a context the credit is made visible but never filled.
                    fragment.context?.let {
                        fragment.viewModel.setPhotoCredit(
                            photo?.author?.name,

                            srcName,
                            photo?.author?.url,
                            it,
                            fragment.binding.infoSection.creditLayout.unSplashTxt
                        )
                    }
                    // This return keeps the hide call below for the cases that failed a check.
                    return
                }
            }
        }

        ViewUtils.hideView(fragment.binding.infoSection.creditLayout.unSplashTxt)
    }
}
