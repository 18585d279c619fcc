/*
 * Looks up every view of the inflated event detail layout once, when the binding is built, and
 * sorts the references into nested holder classes that follow the screen's sections. Each holder
 * is given the same root view, so every lookup searches the whole tree, not a section's own
 * subtree. As a result, a holder built twice, or an id read in two places, gives back the same
 * view objects. The companion inflate creates the layout without attaching it, so the caller must
 * attach the root itself, for example by returning it from onCreateView.
 */
package com.oblalin.aurora.zeus.content_detail.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.oblalin.aurora.R

/** Views of fragment_zeus_event_detail, grouped as the zeus event detail reads them. */
class ZeusEventDetailBinding(val root: View) {
    /**
     * Built twice, inside Details and inside EventActions, from the same root, so both copies
     * point at the same three text views, and setting text through one changes what the other
     * shows.
     */
    class RsvpOptions(v: View) {
        val rsvpYesTextView: TextView = v.findViewById(R.id.rsvp_yes)
        val rsvpNoTextView: TextView = v.findViewById(R.id.rsvp_no)
        val rsvpMaybeTextView: TextView = v.findViewById(R.id.rsvp_maybe)
    }
    class Details(v: View) {
        val rsvpOptions = RsvpOptions(v)
        val translateToggle: TextView = v.findViewById(R.id.translate_toggle)
        val translatedDescription: TextView = v.findViewById(R.id.translated_description)
        val translatedSection: LinearLayout = v.findViewById(R.id.translated_section)
        val translatedTitle: TextView = v.findViewById(R.id.translated_title)
    }
    class ContentHeader(v: View) {
        val title: TextView = v.findViewById(R.id.event_title)
        /** The links of the header: the event's site, category and author. */
        val site: TextView = v.findViewById(R.id.event_site)
        val category: TextView = v.findViewById(R.id.event_category)
        val author: TextView = v.findViewById(R.id.event_author)
    }
    /**
     * The only nullable reference here: if the layout has no list_organizers_frame, findViewById
     * returns null and the field holds null, so callers must check it before use.
     */
    class ListOrganizers(v: View) { val listOrganizersFrameLayout: FrameLayout? = v.findViewById(R.id.list_organizers_frame) }
    class Content(v: View) {
        val details = Details(v)
        val header = ContentHeader(v)
        val listOrganizers = ListOrganizers(v)
        val location: TextView = v.findViewById(R.id.event_location)
        val attendees: TextView = v.findViewById(R.id.event_attendees)
    }
    class EngagementBar(v: View) {
        val commentsLayout: LinearLayout = v.findViewById(R.id.comments_layout)
        val favoriteButton: ImageView = v.findViewById(R.id.favorite_button)
        /** The bar's one like control and its count: the actions' toggle and count, which the detail sets too. */
        val likeCount: TextView = v.findViewById(R.id.count_text)
        val likeIcon: ImageView = v.findViewById(R.id.toggle_icon)
        val likeLabel: TextView = v.findViewById(R.id.like_label)
        val shareButton: ImageView = v.findViewById(R.id.share_button)
        val postCount: TextView = v.findViewById(R.id.post_count)
    }
    class Header(v: View) { val messageText: TextView = v.findViewById(R.id.status_banner) }
    class Actions(v: View) {
        val countText: TextView = v.findViewById(R.id.count_text)
        val toggleButton: ImageView = v.findViewById(R.id.toggle_icon)
    }
    class EventActions(v: View) {
        val layoutTranslateViewEvent: LinearLayout = v.findViewById(R.id.layout_translate_view_event)
        val rsvpOptions = RsvpOptions(v)
        val translateButton: TextView = v.findViewById(R.id.translate_button)
        val translateText: TextView = v.findViewById(R.id.translate_text)
    }
    class Body(v: View) {
        val bodyContainer: LinearLayout = v.findViewById(R.id.body_container)
        val bodyWeb: WebView = v.findViewById(R.id.event_body)
        val eventActions = EventActions(v)
    }
    class Sentiment(v: View) {
        val question: TextView = v.findViewById(R.id.sentiment_question)
        val options: androidx.recyclerview.widget.RecyclerView = v.findViewById(R.id.sentiment_options)
    }
    /**
     * This loader (progress_view) is a different view from the event_loader progress bar below;
     * showing one does not show the other.
     */
    class ProgressLayout(v: View) { val progressView: ContentLoadingProgressBar = v.findViewById(R.id.progress_view) }

    /**
     * The groups are built in declaration order, and each does its lookups in its own initializer,
     * so every reference is resolved before the constructor returns; the root passed in must
     * therefore already contain the inflated layout.
     */
    val content = Content(root)
    val engagementBar = EngagementBar(root)
    val header = Header(root)
    val actions = Actions(root)
    val body = Body(root)
    val progressLayout = ProgressLayout(root)
    val sentiment = Sentiment(root)
    val progress: ProgressBar = root.findViewById(R.id.event_loader)

    companion object {
        // attachToRoot is false, so parent only supplies layout params and may be null; the
        // returned root is not yet in the view hierarchy.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ZeusEventDetailBinding =
            ZeusEventDetailBinding(inflater.inflate(R.layout.fragment_zeus_event_detail, parent, false))
    }
}
