/*
 * The search screen builds its view model on a search repository, binds the views to that view
 * model's live data, and sends user actions back to it. A search runs the result query and the
 * smart answer together. The list asks for more results near its end. Each connector list that
 * arrives becomes a set of filter buttons and starts the counting of results per connector.
 * Feedback disables both buttons until a new answer arrives.
 */
package com.oblalin.aurora.enterprise_search.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.EnterpriseSearchAdapter
import app.prefs.UserPrefs
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseRequestModel
import com.oblalin.aurora.commons.model.enterprise_search.FederatedSearchObject
import com.oblalin.aurora.enterprise_search.repository.SearchServices
import com.oblalin.aurora.enterprise_search.util.SearchCallback
import com.oblalin.aurora.enterprise_search.viewmodel.EnterpriseSearchViewModel
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity

/**
 * The enterprise search screen: results of the "searchString" extra (more on scroll), the smart
 * answer with its helpful / not helpful feedback, and the connectors with their counts.
 */
class EnterpriseSearchBaseActivity : AppCompatActivity(), SearchCallback {

    /**
     * ViewModelProvider keeps one view model per activity across configuration changes, so the
     * factory builds it, with a repository from SearchServices, only when none exists yet.
     */
    val viewModel: EnterpriseSearchViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                EnterpriseSearchViewModel(SearchServices.searchRepository()) as T
        })[EnterpriseSearchViewModel::class.java]
    }
    lateinit var adapter: EnterpriseSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_search)
        val searchField = findViewById<EditText>(R.id.searchEditText)
        val answer = findViewById<TextView>(R.id.smartAnswerText)
        val connectors = findViewById<TextView>(R.id.connectorsText)
        val connectorsBar = findViewById<LinearLayout>(R.id.connectorsBar)
        val status = findViewById<TextView>(R.id.statusText)
        val helpful = findViewById<Button>(R.id.helpfulButton)
        val notHelpful = findViewById<Button>(R.id.notHelpfulButton)
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        adapter = EnterpriseSearchAdapter(false, "", this)
        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count. When the last visible row is one of the last two,
                // another page is requested; for example, row 18 of 20 items qualifies because 18
                // ≥ 20 − 2. The request is made on every scroll event that qualifies, not once per
                // page.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 2) viewModel.loadMore()
            }
        })

        // The adapter gets a new ArrayList copy of each result list.
        viewModel.itemsState.observe(this) { adapter.updateData(ArrayList(it), HashMap()) }
        // A null text from the error reporter clears the status line.
        viewModel.errorState.observe(this) { status.text = com.oblalin.aurora.sfcore.utils.ErrorReporter.getInstance().textOf(this, it) ?: "" }
        viewModel.showSmartAnswer.observe(this) { shown ->
            val visibility = if (shown) View.VISIBLE else View.GONE
            answer.visibility = visibility
            helpful.visibility = visibility
            notHelpful.visibility = visibility
        }
        // A new answer re-enables the feedback buttons and clears the thank-you text left by
        // earlier feedback. Any other status text, such as an error, is left in place.
        viewModel.smartAnswerText.observe(this) {
            answer.text = it
            helpful.isEnabled = true
            notHelpful.isEnabled = true
            if (status.text.toString() == getString(R.string.feedback_thanks)) status.text = ""
        }
        viewModel.feedbackSent.observe(this) { sent ->
            if (sent) {
                helpful.isEnabled = false
                notHelpful.isEnabled = false
                status.text = getString(R.string.feedback_thanks)
            }
        }
        // A total below 0 shows as "-", e.g. "Docs (12), Mail (-)" until that connector's count is
        // known. Each new connector list rebuilds the buttons and asks for every connector's
        // count.
        viewModel.federatedObjectsState.observe(this) { objects ->
            connectors.text = objects.joinToString(", ") { o -> "${o.filterTitle(this)} (${if (o.total >= 0) o.total else "-"})" }
            // One button a connector: a tap shows that connector's results only.
            connectorsBar.removeAllViews()
            objects.forEach { o -> connectorsBar.addView(Button(this).apply { text = o.filterTitle(this@EnterpriseSearchBaseActivity); setOnClickListener { filterByConnector(o) } }) }
            viewModel.fetchAllConnectorsCount()
        }
        // Each progress update rewrites the counts line from the current connector list as counts
        // arrive. Before any connector list exists, nothing changes.
        viewModel.progressUpdates.observe(this) {
            val objects = viewModel.federatedObjectsState.value ?: return@observe
            connectors.text = objects.joinToString(", ") { o -> "${o.filterTitle(this)} (${if (o.total >= 0) o.total else "-"})" }
        }
        helpful.setOnClickListener { sendFeedback(true) }
        notHelpful.setOnClickListener { sendFeedback(false) }
        // Any editor action searches the trimmed text and is reported as handled.
        searchField.setOnEditorActionListener { v, _, _ ->
            search(v.text.toString().trim())
            true
        }

        // A term passed in with the intent fills the field and, unless it is blank, is searched at
        // once.
        val searchString = intent.getStringExtra("searchString") ?: ""
        searchField.setText(searchString)
        if (searchString.isNotBlank()) search(searchString)
    }

    /**
     * An empty term does nothing. A new search clears the connector filter and then starts both
     * the results and the smart answer. The answer call gets a copy of the request, so the two
     * calls do not share one request object.
     */
    fun search(term: String) {
        if (term.isEmpty()) return
        viewModel.sourcefilter.sourceFilterApplied = false
        val request = EnterpriseRequestModel(term = term)
        viewModel.search(request)
        viewModel.getSmartAnswer(request.copy())
    }

    /**
     * Makes the chosen connector the active source filter and reruns the last term against that
     * connector only.
     */
    private fun filterByConnector(connector: FederatedSearchObject) {
        viewModel.sourcefilter.sourceFilterApplied = true
        viewModel.sourcefilter.source = connector.type
        viewModel.searchFederated(EnterpriseRequestModel(term = viewModel.lastRequest.term, connectorType = connector.type))
    }

    private fun sendFeedback(isHelpful: Boolean) {
        viewModel.sendFeedback(EnterpriseRequestModel(term = viewModel.lastRequest.term, isHelpful = isHelpful))
    }

    /**
     * A result opens its detail: a person's profile, a site's dashboard, a page, blog post, event or
     * album, a file, or a question; other results have no screen in the app.
     */
    override fun onItemClick(item: Any?) {
        // Only an EnterPriseSearchParentItem with an inner item is opened; anything else is
        // ignored.
        val result = (item as? EnterPriseSearchParentItem)?.item ?: return
        val detail = Intent(this, DetailActivity_All::class.java).putExtra("screenName", "enterprise_search")
        // A person whose id (peopleId, else id) equals the signed-in user's opens the user's own
        // profile. Site and question results start their own screens and return early. An unknown
        // object or content type opens nothing.
        when (result.objectType?.lowercase()) {
            "people" -> if (result.peopleId ?: result.id == UserPrefs.getPeopleId()) detail.putExtra("contentType", "SelfProfile")
                else detail.putExtra("contentType", "OtherProfile").putExtra("peopleId", result.peopleId ?: result.id)
            "site" -> {
                // The site id falls back from siteId, to the nested site's id, to the result's own
                // id.
                startActivity(Intent(this, SiteDetailBase_Activity::class.java).putExtra("contentType", "SiteRequest")
                    .putExtra("siteId", result.siteId ?: result.site?.id ?: result.id).putExtra("site_source", "enterprise_search"))
                return
            }
            "content" -> detail.putExtra("contentType", when (result.contentType?.lowercase()) {
                "page" -> "PageDetail"
                "blog_post", "blogpost", "blog" -> "BlogDetail"
                "event" -> "EventDetail"
                "album" -> "AlbumDetail"
                else -> return
            }).putExtra("contentId", result.id).putExtra("title", result.title).putExtra("siteId", result.site?.id)
            "file" -> detail.putExtra("contentType", "FileDetail").putExtra("fileid", result.id).putExtra("context", result.connectorType)
            "question" -> {
                startActivity(Intent(this, com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity::class.java)
                    .putExtra("siteId", result.siteId ?: result.site?.id).putExtra("questionId", result.id))
                return
            }
            else -> return
        }
        startActivity(detail)
    }
}
