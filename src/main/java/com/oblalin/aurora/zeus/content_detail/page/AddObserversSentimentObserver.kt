package com.oblalin.aurora.zeus.content_detail.page

import com.google.firebase.b_2
import com.oblalin.aurora.commons.model.sentiment.SentimentConfiguration

/**
 * Sentiment configuration observer registered in addObservers.
 *
 * When the configuration has a question scale, sets up the sentiment options
 * and question text, then passes the options to the adapter.
 */
internal class AddObserversSentimentObserver(
    private val fragment: PageDetailFragment
) : (SentimentConfiguration?) -> Unit {

    override fun invoke(configuration: SentimentConfiguration?) {
        // A null configuration or a missing question scale leaves the options, question and
        // adapter unchanged.
        if (configuration != null) {
            val scale = configuration.questionScale
            if (scale != null) {
                // Options become null when the fragment has no activity. requireContext() below
                // throws when the fragment is detached.
                fragment.viewModel.sentimentOptions =
                    fragment.activity?.let { activity ->
                        b_2.sentimentAnswerOptions(activity, scale, configuration.labels)
                    }
                fragment.viewModel.sentimentQuestion.value =
                    b_2.sentimentQuestionText(
                        fragment.requireContext(),
                        scale,
                        configuration.customQuestion
                    )
                // The adapter is updated only when options were actually built.
                fragment.viewModel.sentimentOptions?.let { options ->
                    fragment.sentimentOptionsListAdapter.setFeedbackItems(options)
                }
            }
        }
    }
}
