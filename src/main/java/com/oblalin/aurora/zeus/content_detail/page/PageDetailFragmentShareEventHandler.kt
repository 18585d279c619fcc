/*
 * Shows a share-confirmation banner when a share event matches the fragment's content id, with
 * text chosen by content type. It tracks a share analytics action when feedMode is 2 and an
 * instance URL is set. Every event, matching or not, restarts a 2.5-second timer that hides the
 * banner.
 */
package com.oblalin.aurora.zeus.content_detail.page

import com.oblalin.aurora.R
import analytics.Analytics
import android.os.Handler
import android.view.View
import com.oblalin.aurora.zeus.enums.ContentEnum
import events.ContentShareEvent
import appcontext.AppContextHolder

class PageDetailFragmentShareEventHandler(private val fragment: PageDetailFragment) :
    (ContentShareEvent) -> Unit {

    /**
     * Created on first use; with no Looper argument it binds to the looper of that calling thread.
     */
    private val handler by lazy { Handler() }


    override fun invoke(contentShareEvent: ContentShareEvent) {
        if (fragment.contentDetail.contentId == contentShareEvent.contentId) {
            fragment.binding.bannerLayout.shareBanner.visibility = View.VISIBLE
            fragment.binding.bannerLayout.shareBanner.setBackgroundColor(
                fragment.resources.getColor(R.color.light_pink)
            )
            // Any type other than ALBUM or BLOG gets the page text.
            if (contentShareEvent.type == ContentEnum.ALBUM) {
                fragment.binding.bannerLayout.shareBanner.text = fragment.getString(R.string.album_shared)
            } else if (contentShareEvent.type == ContentEnum.BLOG) {
                fragment.binding.bannerLayout.shareBanner.text = fragment.getString(R.string.blog_shared)
            } else {
                fragment.binding.bannerLayout.shareBanner.text = fragment.getString(R.string.page_shared)
            }

            val context = AppContextHolder.instance
            if (context.feedMode == 2 && context.instanceUrl != null) {
                Analytics.track("zeus", "platform", "Core:Content_Actions_Share")
            }
        }
        // Clearing pending callbacks first keeps the banner up until 2.5 s after the last event
        // instead of hiding it early.
        handler.removeCallbacksAndMessages(null)

        handler.postDelayed(Runnable {
            // The isAdded check keeps the binding untouched once the fragment is detached.
            if (fragment.isAdded)
                fragment.binding.bannerLayout.shareBanner.visibility = View.GONE
        }
            , 2500)
    }

}
