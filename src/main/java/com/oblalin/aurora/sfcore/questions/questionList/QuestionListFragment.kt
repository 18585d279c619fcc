package com.oblalin.aurora.sfcore.questions.questionList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.questions.repo.QuestionListRepository
import com.oblalin.aurora.sfcore.questions.repo.QuestionService
import kotlinx.coroutines.launch

/**
 * Question list (shortest form): the questions of a site (argument "siteId") or of a content (argument
 * "contentId"), or all questions when neither is given, with their count; a tap opens the question's detail.
 */
class QuestionListFragment : Fragment() {

    lateinit var viewModel: QuestionListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.question_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = QuestionListViewModel(QuestionListRepository(QuestionService.create()))
        val list = view.findViewById<ListView>(R.id.questionList)
        val count = view.findViewById<TextView>(R.id.questionCount)
        viewModel.questionListLive.observe(viewLifecycleOwner) { items ->
            val questions = items.filter { !it.isHeader && !it.isLoaderUi }
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, questions.map { it.title })
            list.setOnItemClickListener { _, _, position, _ ->
                startActivity(Intent(requireContext(), QuestionDetailActivity::class.java)
                    .putExtra("siteId", questions[position].siteId).putExtra("questionId", questions[position].id))
            }
        }
        viewModel.totalCount.observe(viewLifecycleOwner) { count.text = it?.toString() ?: "" }
        (activity as? com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity)?.onFragmentViewCreated()
        val contentId = arguments?.getString("contentId")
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
