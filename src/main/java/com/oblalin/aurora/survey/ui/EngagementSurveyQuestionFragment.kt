/*
 * Builds one answer view per question of the passed survey: a button that picks a file for "file"
 * questions, a text field when there are no options, and otherwise a radio group of the options.
 * answerViews links each question to its view, and Next reads them back into the question objects.
 * A chosen file is copied into the cache and handed to the shared SurveyViewModel. When the view
 * model's upload status reaches 2, the question being attached gets the attachment id. Next shows
 * the required-answer error or, with nothing missing, submits on the last section or moves the
 * host to this section's tab number.
 */
package com.oblalin.aurora.survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import base.BaseFragment
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestion
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySection
import com.oblalin.aurora.survey.view_model.SurveyViewModel

/**
 * One section of a sectioned survey (shortest form): its questions, each answered by choosing an option, writing
 * a comment or, for a file question, attaching a file. Next refuses while a required question of the section is unanswered; the last section submits.
 */
class EngagementSurveyQuestionFragment : BaseFragment() {

    val viewModel: SurveyViewModel by lazy { getRequiredActivityViewModel<SurveyViewModel>() }

    /**
     * Insertion order keeps the questions in survey order for collectAnswers, which writes each
     * answer back into the key object.
     */
    private val answerViews = LinkedHashMap<SurveyQuestion, View>()

    var surveyResponse = SurveyResponse()
    var currentPosition = 0
    var isLoaded = false
    lateinit var binding: SurveyQuestionViews

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.engagement_survey_question, container, false).also { binding = SurveyQuestionViews(it) }

    /** The file question whose file is being chosen; the chosen file is copied and attached to it. */
    private var attachingTo: SurveyQuestion? = null
    /**
     * Must be registered while the fragment is being constructed; the field initializer does that.
     */
    private val filePicker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        // Keeps only the part after the last '/', so a segment "docs/report.pdf" gives
        // "report.pdf"; a second file with the same name replaces the earlier copy in cacheDir.
        val file = java.io.File(requireContext().cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "attachment")
        // Both streams are closed by use, even when the copy throws.
        requireContext().contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        viewModel.attachFile(file)
    }

    /** Hands the question at position (if any) to the survey as answered so far. */
    fun update(position: Int) {
        // getOrNull turns an out-of-range position into a no-op.
        surveyResponse.surveyQuestions.getOrNull(position)?.let { viewModel.questionLiveData.value = it }
    }

    fun disableSubmit(enabled: Boolean) {
        binding.submitButton?.isEnabled = enabled
    }

    /** Previous is shown from the second question on; questionNumber counts from 1. */
    fun showPrevious(questionNumber: Int) {
        binding.previousButton?.visibility = if (questionNumber > 1) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View) {
        @Suppress("DEPRECATION")
        val section = arguments?.getParcelable<SurveySection>("sections") ?: return
        @Suppress("DEPRECATION")
        val survey = arguments?.getParcelable<SurveyResponse>("surveyResponse") ?: return
        surveyResponse = survey
        isLoaded = true
        val container = view.findViewById<LinearLayout>(R.id.questionContainer)
        survey.surveyQuestions.forEach { question ->
            container.addView(TextView(requireContext()).apply { text = question.title + if (question.isRequired == true) " *" else "" })
            val answer: View = if (question.type == "file") {
                Button(requireContext()).apply {
                    setText(R.string.attach_file)
                    setOnClickListener { attachingTo = question; filePicker.launch("*/*") }
                }
            } else if (question.options.isNullOrEmpty()) {
                EditText(requireContext()).apply { setText(question.addedComment) }
            } else {
                RadioGroup(requireContext()).apply {
                    // Each radio button needs its own id so that checkedRadioButtonId can find the
                    // chosen one.
                    question.options!!.forEach { option -> addView(RadioButton(context).apply { text = option; id = View.generateViewId() }) }
                }
            }
            container.addView(answer)
            answerViews[question] = answer
        }
        viewModel.fileUploadStatus.observe(viewLifecycleOwner) { status ->
            val question = attachingTo ?: return@observe
            if (status == 2) {
                question.attachmentId = viewModel.fileAttachmentResponse.value?.id
                (answerViews[question] as Button).text = viewModel.selectedFile?.name
                attachingTo = null
            }
        }
        val next = view.findViewById<Button>(R.id.nextButton)
        if (section.lastSection) next.setText(R.string.survey_submit)
        next.setOnClickListener {
            collectAnswers()
            // collectAnswers must run first, since it sets isRequiredSelected; only ids listed in
            // requiredAnswerSet count as required here.
            val missing = survey.surveyQuestions.filter { it.id in survey.requiredAnswerSet && !it.isRequiredSelected }
            view.findViewById<View>(R.id.requiredError).visibility = if (missing.isEmpty()) View.GONE else View.VISIBLE
            if (missing.isNotEmpty()) return@setOnClickListener
            // Setting the page index to sectionTabNumber lets whatever observes pageIndexLiveData
            // move on to the next section.
            if (section.lastSection) viewModel.submitSurvey() else viewModel.pageIndexLiveData.value = section.sectionTabNumber
        }
    }

    /** Copies each view's answer into its question and hands the question to the survey. */
    private fun collectAnswers() {
        answerViews.forEach { (question, view) ->
            if (view is Button) {
                // A file question is answered by its uploaded attachment.
            } else if (view is RadioGroup) {
                // With no button checked the id is View.NO_ID, findViewById returns null, and the
                // question reads as having no option selected.
                val chosen = view.findViewById<RadioButton>(view.checkedRadioButtonId)
                question.selectedOption = chosen?.text?.toString()
                question.isOptionSelected = chosen != null
            } else {
                question.addedComment = (view as EditText).text.toString()
            }
            // A question counts as answered by an option, a non-blank comment or an attachment id;
            // for example, no option, a comment of "  " and no attachment gives false.
            question.isRequiredSelected = question.isOptionSelected || !question.addedComment.isNullOrBlank() || question.attachmentId != null
            viewModel.questionLiveData.value = question
        }
    }
}
