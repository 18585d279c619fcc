/*
 * Shows a plain list of question titles and a question count, both fed by QuestionListViewModel's
 * live values, and opens a question's detail screen on tap. load picks the query from the fragment
 * arguments and collects the repository flow into the view model, and the observers set up in
 * onViewCreated then rebuild the list. Asking a question and deleting one both end in load, so the
 * list is fetched again after either.
 */
package com.oblalin.aurora.sfcore.questions.questionList

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback
import com.oblalin.aurora.networking.api_services.SitesService
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionActivity
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionClickListener
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.questions.repo.QuestionListRepository
import com.oblalin.aurora.sfcore.questions.repo.QuestionService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Question list (shortest form): the questions of a site (argument "siteId") or of a content (argument
 * "contentId"), or all questions when neither is given, with their count; a tap opens the question's detail,
 * and the ask button opens the ask-a-question screen in the sites listed (the list's own site first).
 */
class QuestionListFragment : Fragment(), IQuestionListCallback {

    lateinit var viewModel: QuestionListViewModel

    /** A question posted from the ask screen: the list is asked for again. */
    private val askQuestion = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only a completed ask reloads; the view check keeps load from running when no view
        // exists, since load needs the viewModel that onViewCreated sets.
        if (it.resultCode == Activity.RESULT_OK && view != null) load()
    }

    override fun openCreateQuestion() {
        // Runs in the view's lifecycle scope, so the work stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val sites = try {
                SitesService.create().sites(null, null).listOfItems.orEmpty().map { it.item ?: it }
            } catch (e: Exception) {
                // Cancellation is rethrown so that the coroutine ends without the error toast; any
                // other failure opens the ask screen with an empty site list.
                if (e is CancellationException) throw e
                Toast.makeText(requireContext(), R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show()
                emptyList()
            }.sortedBy { if (it.siteId == arguments?.getString("siteId")) 0 else 1 }
            // Ids and names go out as two lists in the same order; an id falls back to the entry's
            // id and then to an empty string.
            askQuestion.launch(Intent(requireContext(), WriteQuestionActivity::class.java)
                .putStringArrayListExtra("siteIds", ArrayList(sites.map { it.siteId ?: it.id ?: "" }))
                .putStringArrayListExtra("siteNames", ArrayList(sites.map { it.title ?: "" })))
        }
    }

    /** Deletes the question on the server and lists the questions again. */
    override fun deleteQuestion(question: QuestionItem, position: Int) {
        val id = question.id ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching also catches cancellation, which is why the failure branch checks for it
            // before showing a toast.
            runCatching { QuestionService.create().deleteQuestion(id) }
                .onSuccess { load() }
                .onFailure { if (it !is CancellationException) Toast.makeText(requireContext(), R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.question_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new view model is built each time the view is created.
        viewModel = QuestionListViewModel(QuestionListRepository(QuestionService.create()))
        val list = view.findViewById<ListView>(R.id.questionList)
        val count = view.findViewById<TextView>(R.id.questionCount)
        view.findViewById<View>(R.id.askQuestionButton).setOnClickListener(WriteQuestionClickListener(this, 2))
        // Header and loader rows are dropped, and on each update the adapter is replaced with the
        // titles that remain.
        viewModel.questionListLive.observe(viewLifecycleOwner) { items ->
            val questions = items.filter { !it.isHeader && !it.isLoaderUi }
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, questions.map { it.title })
            // Positions index the filtered list, so they match the rows shown.
            list.setOnItemClickListener { _, _, position, _ ->
                startActivity(Intent(requireContext(), QuestionDetailActivity::class.java)
                    .putExtra("siteId", questions[position].siteId).putExtra("questionId", questions[position].id))
            }
        }
        // A null count shows an empty text.
        viewModel.totalCount.observe(viewLifecycleOwner) { count.text = it?.toString() ?: "" }
        (activity as? com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity)?.onFragmentViewCreated()
        load()
    }

    /** Asks the server for the questions of the list. */
    private fun load() {
        // A contentId argument takes precedence over siteId; with neither, an empty query asks for
        // all questions.
        val contentId = arguments?.getString("contentId")
        // Launched in the view model's scope, not the view's, so the collection is not bound to
        // the view lifecycle.
        viewModel.viewModelScope.launch {
            if (contentId != null) {
                viewModel.contentId = contentId
                viewModel.questListRepo.getQuestions(mapOf("contentId" to contentId))
                    .collect(QuestionListForContentCollector(viewModel, viewModel.viewModelScope, true))
            } else {
                val query = arguments?.getString("siteId")?.let { mapOf("siteId" to it) } ?: emptyMap()
                viewModel.questListRepo.getQuestions(query)
                    .collect(QuestionListCollector(viewModel, viewModel.viewModelScope, true, false, false))
            }
        }
    }
}
