/*
 * Looks up the views of fragment_event_detail once and groups them into nested holders in the
 * order the event detail reads them. Every nested class receives the same root view and calls
 * findViewById on it, so each id is searched over the whole layout, not inside a sub-view; the
 * nesting only groups fields. Construction goes through inflate. If an id is missing from the
 * layout, a non-null property fails when the holder is built.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.oblalin.aurora.R

/** Views of fragment_event_detail (sfcore), grouped as the event detail reads them. */
class EventDetailBinding(val root: View) {
    /**
     * These labels are looked up from the whole layout's root, like every other holder here.
     */
    class Scale(v: View) {
        val leftLabel: TextView = v.findViewById(R.id.scale_left_label)
        val centerLabel: TextView = v.findViewById(R.id.scale_center_label)
        val rightLabel: TextView = v.findViewById(R.id.scale_right_label)
    }
    class Sentiment(v: View) {
        val question: TextView = v.findViewById(R.id.sentiment_question)
        val options: androidx.recyclerview.widget.RecyclerView = v.findViewById(R.id.sentiment_options)
        /**
         * Scale receives the same root view, so its labels can sit anywhere in the layout.
         */
        val scale = Scale(v)
    }
    class Feedback(v: View) { val sentiment = Sentiment(v) }
    class Footer(v: View) {
        val toggleIcon: ImageView = v.findViewById(R.id.toggle_icon)
        val countText: TextView = v.findViewById(R.id.count_text)
    }
    class Header(v: View) { val statusBanner: TextView = v.findViewById(R.id.status_banner) }
    class ImageOverlay(v: View) { val container: RelativeLayout = v.findViewById(R.id.image_overlay_container) }
    class FooterLayout(v: View) { val footer: View = v.findViewById(R.id.event_footer) }
    class RsvpButtons(v: View) {
        val rsvpYesTextView: TextView = v.findViewById(R.id.rsvp_yes)
        val rsvpNoTextView: TextView = v.findViewById(R.id.rsvp_no)
        val rsvpMaybeTextView: TextView = v.findViewById(R.id.rsvp_maybe)
    }
    class RsvpSection(v: View) { val rsvpButtons = RsvpButtons(v) }
    class EventContent(v: View) {
        val title: TextView = v.findViewById(R.id.event_title)
        val body: WebView = v.findViewById(R.id.event_body)
        val attendees: TextView = v.findViewById(R.id.event_attendees)
        val location: TextView = v.findViewById(R.id.event_location)
        val footerLayout = FooterLayout(v)
        val rsvpSection = RsvpSection(v)
    }

    /**
     * All holders are built from root during construction, so every lookup runs once, before any
     * view is used.
     */
    val feedback = Feedback(root)
    val footer = Footer(root)
    val header = Header(root)
    val imageOverlay = ImageOverlay(root)
    val eventContent = EventContent(root)
    val loader: ProgressBar = root.findViewById(R.id.event_loader)

    companion object {
        // With attachToRoot false, inflate returns the inflated layout itself; the fragment
        // returns binding.root and the container attaches it.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): EventDetailBinding =
            EventDetailBinding(inflater.inflate(R.layout.fragment_event_detail, parent, false))
    }
}
