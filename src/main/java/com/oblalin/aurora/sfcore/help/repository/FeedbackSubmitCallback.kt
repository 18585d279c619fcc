/*
 * Handles the result of a feedback submission call. A response whose status equals "success"
 * clears the feedbackDataDirty preference, saves the research opt-in and starts a follow-up task.
 * Anything else, including a null response, sets feedbackDataDirty to true. Both paths set the
 * repository's showFeedbackSubmitSuccess value and then dispose its subscription.
 */
package com.oblalin.aurora.sfcore.help.repository

import android.content.SharedPreferences
import android.os.AsyncTask
import app.api.ApiResponse
import app.prefs.AppPreferences
import com.oblalin.aurora.commons.database.core.tables.HelpFeedback
import tasks.FeedbackSubmitTask
import app.config.tasks.DatabaseTaskRunner as TaskManager

/**
 * Callback class that handles feedback submission API response
 *
 * @param repository HelpFeedbackReprositiory instance
 * @param mapData Map<String, *> containing feedback data
 */
class FeedbackSubmitCallback(
    private val repository: HelpFeedbackReprositiory,
    private val mapData: Map<String, *>
) : (ApiResponse?) -> Unit {
    override fun invoke(response: ApiResponse?) {
        when (response?.status == "success") {
            true -> {
                repository.showFeedbackSubmitSuccess.setValue(false)
                (AppPreferences.getInstance().preferences as SharedPreferences).edit()
                    .putBoolean("feedbackDataDirty", false).apply()
                // mapData must hold a Boolean under "emailProductResearch"; a missing or
                // non-Boolean value makes this cast throw.
                AppPreferences.getInstance().setEmailProductResearch(mapData["emailProductResearch"] as Boolean)
                TaskManager.getInstance()
                // Runs a FeedbackSubmitTask with no HelpFeedback on the thread pool after the
                // dirty flag has been cleared.
                FeedbackSubmitTask(null as HelpFeedback?).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR
                )
            }

            else -> {
                (AppPreferences.getInstance().preferences as SharedPreferences).edit().putBoolean("feedbackDataDirty", true).apply()
                repository.showFeedbackSubmitSuccess.setValue(true)
            }
        }
        // Sits after the when, so the subscription is disposed whatever the status.
        repository.feedbackSubmitDisposable.dispose()
    }
}
