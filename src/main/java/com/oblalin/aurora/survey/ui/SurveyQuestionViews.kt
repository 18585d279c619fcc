package com.oblalin.aurora.survey.ui

import android.view.View
import android.widget.TextView
import com.oblalin.aurora.R

/** The views a survey question screen drives: Next, Previous, Submit and the comment's character count. */
class SurveyQuestionViews(val root: View) {
    val nextButton: View? = root.findViewById(R.id.nextButton)
    val previousButton: View? = root.findViewById(R.id.previousButton)
    val submitButton: View? = root.findViewById(R.id.submitButton)
    val charCount: TextView = root.findViewById(R.id.charCount) ?: TextView(root.context)

    fun setIsNextEnabled(enabled: Boolean) {
        nextButton?.isEnabled = enabled
        nextButton?.alpha = if (enabled) 1f else 0.5f
    }
}
