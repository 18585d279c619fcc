/*
 * Runs the site search on the fragment's lifecycle scope, first with an empty term when the view
 * is made and again on pull-to-refresh with the trimmed text. A reply replaces the sites list, and
 * a failure shows a toast.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.site.SiteSearchCommonModel
import com.oblalin.aurora.commons.model.question.SiteSearchRequest
import com.oblalin.aurora.profile.ui.fragment.SearchEditorActionListener
import com.oblalin.aurora.recognition_hub.di.RecognitionServices
import com.oblalin.aurora.sfcore.workplace_search.WorkPlaceSearchBinding
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/** The site step of asking a question: the user's sites, searched by the text typed. */
class QuesSelectSiteFragment : BaseFragment() {
    var binding: WorkPlaceSearchBinding? = null
    val sites = ArrayList<SiteSearchCommonModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = WorkPlaceSearchBinding(inflater.inflate(R.layout.fragment_workplace_search, container, false))
        binding = b
        b.searchEditText.setOnEditorActionListener(SearchEditorActionListener(b.searchEditText, this, 7))
        b.refreshLayout.setOnRefreshListener { search(b.searchEditText.text.toString().trim()) }
        search("")
        return b.root
    }

    /** Lists the sites the user is a member of whose name matches term. */
    fun search(term: String) {
        lifecycleScope.launch {
            // runCatching also catches the coroutine's CancellationException, so the failure
            // branch rethrows it; cancellation then still ends the coroutine instead of showing a
            // toast.
            val result = runCatching {
                RecognitionServices.recognitionService.searchSites(SiteSearchRequest(isMember = true, term = term))
            }
            // The refresh spinner stops on success and on failure alike.
            binding?.refreshLayout?.isRefreshing = false
            result.onSuccess { response ->
                sites.clear()
                // The list is cleared even when the reply or its items are null, so such a reply
                // leaves the list empty.
                response?.listOfItems?.let { sites.addAll(it) }
            }.onFailure { error ->
                if (error is CancellationException) throw error
                context?.let { Toast.makeText(it, "Could not load sites.", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the binding lets the views be freed; search() reaches the binding only through
        // ?., so a late reply does not touch destroyed views.
        binding = null
        super.onDestroyView()
    }
}
