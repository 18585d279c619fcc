/*
 * Shows a pulse survey one question at a time, with a title and a comment field built in code and
 * added to the layout's question container. currentPosition indexes surveyQuestions, and show()
 * moves it and reloads both views from that question. Next saves the typed comment into the
 * current question and publishes it through update(), then either submits (on the last question)
 * or shows the next one. Previous steps back while not on the first.
 */
package com.oblalin.aurora.survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseFragment
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.profile.ui.fragment.DelegatingTextWatcher
import com.oblalin.aurora.survey.view_model.SurveyViewModel

/**
 * A pulse survey one question at a time (shortest form): the comment typed answers the question at
 * [currentPosition] (DelegatingTextWatcher mode 15); Next moves on, the last question submits.
 */
class SurveyQuestionFragment : BaseFragment() {

    val viewModel: SurveyViewModel by lazy { getRequiredActivityViewModel<SurveyViewModel>() }
    var surveyResponse = SurveyResponse()
    var currentPosition = 0
    var isLoaded = false
    lateinit var binding: SurveyQuestionViews
    private lateinit var comment: EditText
    private lateinit var title: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.engagement_survey_question, container, false)
        binding = SurveyQuestionViews(root)
        title = TextView(requireContext())
        comment = EditText(requireContext())
        root.findViewById<LinearLayout>(R.id.questionContainer).apply {
            addView(title)
            addView(comment)
            addView(binding.charCount)
        }
        return root
    }

    override fun onViewCreated(view: View) {
        @Suppress("DEPRECATION")
        surveyResponse = arguments?.getParcelable("surveyResponse") ?: return
        // An empty question list leaves the screen without listeners, so indexing surveyQuestions
        // never happens on an empty list.
        isLoaded = surveyResponse.surveyQuestions.isNotEmpty()
        if (!isLoaded) return
        comment.addTextChangedListener(DelegatingTextWatcher(this, 15))
        binding.nextButton?.setOnClickListener {
            // The comment is saved before show() replaces the field's text with the next
            // question's comment.
            surveyResponse.surveyQuestions[currentPosition].addedComment = comment.text.toString()
            update(currentPosition)
            // With 3 questions, position 2 equals size - 1, so Next submits instead of showing a
            // fourth.
            if (currentPosition == surveyResponse.surveyQuestions.size - 1) viewModel.submitSurvey() else show(currentPosition + 1)
        }
        binding.previousButton?.setOnClickListener { if (currentPosition > 0) show(currentPosition - 1) }
        show(0)
    }

    private fun show(position: Int) {
        currentPosition = position
        val question = surveyResponse.surveyQuestions[position]
        title.text = question.title
        comment.setText(question.addedComment)
        // A required question keeps Next disabled (at half opacity) until isOptionSelected is
        // true; other questions always enable it.
        binding.setIsNextEnabled(question.isRequired != true || question.isOptionSelected)
        // showPrevious counts from 1, hence position + 1; position 0 hides Previous.
        showPrevious(position + 1)
    }

    /** Hands the question at position (if any) to the survey as answered so far. */
    fun update(position: Int) {
        surveyResponse.surveyQuestions.getOrNull(position)?.let { viewModel.questionLiveData.value = it }
    }

    /** Previous is shown from the second question on; questionNumber counts from 1. */
    fun showPrevious(questionNumber: Int) {
        binding.previousButton?.visibility = if (questionNumber > 1) View.VISIBLE else View.GONE
    }
}
