/*
 * Turns a received sentiment question into answer options and question text, then gives the
 * options to the list adapter.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import com.google.firebase.b_2
import sentiment.SentimentQuestion

/**
 * Builds the sentiment options and the question text from the received question.
 */
internal class SentimentQuestionObserver(private val fragment: EventDetailFragment) :
    (SentimentQuestion?) -> Unit {
    override fun invoke(question: SentimentQuestion?) {
        // A null question or scale changes nothing.
        if (question != null && question.questionScale != null) {
            // Null when the fragment has no activity; the adapter then receives that null.
            fragment.viewModel.sentimentOptions =
                fragment.activity?.let { b_2.sentimentAnswerOptions(it, question.questionScale, question.labels) }
            fragment.viewModel.questionText.value =
                b_2.sentimentQuestionText(fragment.requireContext(), question.questionScale, question.customQuestion)
            fragment.sentimentOptionsListAdapter.setFeedbackItems(fragment.viewModel.sentimentOptions)
        }
    }
}
