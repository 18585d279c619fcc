package com.oblalin.aurora.sfcore.newsletter.viewModel

import android.view.View
import android.widget.ProgressBar
import app.deeplink.IntentFactory
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
import com.oblalin.aurora.zeus.views.AdvancedWebView
import kotlinx.coroutines.flow.FlowCollector
import uistate.LoadingState
import uistate.NewsletterState
import uistate.SuccessState

/**
 * Shows the newsletter states on the screen: the progress bar while loading, the newsletter's HTML
 * ("html" of the result) in the web view once loaded; any other state hides both.
 */
class NewsletterCollector(private val fragment: NewsLetterFragment) : FlowCollector<NewsletterState> {

    override suspend fun emit(value: NewsletterState) {
        val root = fragment.view ?: return
        val progressBar = root.findViewById<ProgressBar>(R.id.progressBar)
        val webView = root.findViewById<AdvancedWebView>(R.id.webView)
        when (value) {
            is LoadingState -> progressBar.visibility = if (value.isLoading) View.VISIBLE else View.GONE
            is SuccessState -> {
                progressBar.visibility = View.GONE
                val html = (value.data as? JsonObject)?.get("html")?.takeIf { !it.isJsonNull }?.asString
                IntentFactory.loadHtmlContent(webView, html)
            }
            else -> {
                progressBar.visibility = View.GONE
                webView.visibility = View.GONE
            }
        }
    }
}
