package com.oblalin.aurora.utility.newsletter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import navigation.ScreenEvent
import navigation.ScreenEventBus

/**
 * What the screen hosting the newsletter archive does with the archive's events on the ScreenEventBus, while [host] lives:
 * a tapped newsletter (type 1) opens in the detail screen; the archive showing (type 6) puts its actions (sort, date
 * filter, search) beside the host's [title], until the archive's view goes.
 */
class NewsletterArchiveHost(private val host: FragmentActivity, title: View) {
    private val actions = LinearLayout(host).apply { visibility = View.GONE }

    init {
        listOf(R.id.newsletterSort to R.string.newsletter_sort, R.id.newsletterFilter to R.string.newsletter_filter,
            R.id.newsletterSearch to R.string.newsletter_search).forEach { (id, label) ->
            actions.addView(TextView(host).apply {
                this.id = id
                setText(label)
                setPadding(24, 0, 24, 0)
                setOnClickListener { archive()?.let { archive -> act(archive, id) } }
            })
        }
        (title.parent as ViewGroup).addView(actions)
        val bus = ScreenEventBus.instance ?: synchronized(ScreenEventBus::class.java) {
            ScreenEventBus.instance ?: ScreenEventBus().also { ScreenEventBus.instance = it }
        }
        val subscription = bus.events.subscribe(::onEvent)
        host.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) subscription.dispose() })
    }

    /** The archive that this host shows, if it shows one. */
    private fun archive(): NewsletterArchiveListFragment? =
        host.supportFragmentManager.fragments.filterIsInstance<NewsletterArchiveListFragment>().firstOrNull { it.isVisible }

    private fun onEvent(event: ScreenEvent) {
        val archive = archive() ?: return
        when (event.type) {
            1 -> host.startActivity(Intent(host, DetailActivity_All::class.java).putExtra("contentType", "NewsLetter")
                .putExtra("NewsLetterID", event.id))
            6 -> {
                actions.visibility = View.VISIBLE
                archive.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, change ->
                    if (change == Lifecycle.Event.ON_DESTROY) actions.visibility = View.GONE
                })
            }
        }
    }

    private fun act(archive: NewsletterArchiveListFragment, action: Int) {
        when (action) {
            R.id.newsletterSort -> archive.showSortDialog()
            R.id.newsletterFilter -> archive.showDateFilterDialog()
            R.id.newsletterSearch -> archive.initAdapter()
        }
    }
}
