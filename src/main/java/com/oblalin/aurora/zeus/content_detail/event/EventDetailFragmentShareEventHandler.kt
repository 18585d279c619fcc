/*
 * Shows a clipboard-share banner in the fragment header for matching share events, hides it after
 * a delay, and may log an analytics event. A lazily created Handler schedules the hide step.
 */
package com.oblalin.aurora.zeus.content_detail.event

import events.ContentShareEvent
import analytics.Analytics
import android.os.Handler
import android.view.View
import appcontext.AppContextHolder
import com.oblalin.aurora.zeus.R

class EventDetailFragmentShareEventHandler(private val fragment: EventDetailFragment) : Function1<ContentShareEvent, Unit> {
    /**
     * Created on first use, so it binds to the looper of the thread that delivers the first event.
     */
    private val handler by lazy { Handler() }

    override fun invoke(event: ContentShareEvent) {
        // The banner appears only for this fragment's content, but every event restarts the hide
        // timer and runs the analytics check.
        if (fragment.content.contentId == event.contentId) {
            fragment.binding.header.messageText.visibility = View.VISIBLE
            fragment.binding.header.messageText.setBackgroundColor(
                fragment.requireContext().getColor(R.color.track_background_clip_board)
            )
            fragment.binding.header.messageText.text = fragment.getString(R.string.content_detail_clip_share)
        }
        // Handler() uses this thread's looper; the banner hides 2500 ms after the latest event.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ hideShareBar(fragment) }, 2500L)
        // Logging happens only when the platform type is 2 and a current user is present.
        if (
            AppContextHolder.instance.platformType == 2
            && AppContextHolder.instance.currentUser != null
        ) {
            Analytics.logEvent(
                "zeus", "platform",
                "Core:Content_Actions_Share"
            )
        }
    }

    /**
     * This runs later from the handler, so it checks again that the fragment is still added before
     * it touches the binding.
     */
    private fun hideShareBar(fragment: EventDetailFragment) {
        if (fragment.isAdded) {
            fragment.binding.header.messageText.visibility = View.GONE
        }
    }

}
