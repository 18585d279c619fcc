/*
 * Sends a help feedback payload through the API service on an IO thread and reports the outcome on
 * the main thread through submitResult, which the view model observes. On a "success" status it
 * also clears the "feedbackDataDirty" preference and starts a ConfigDatabaseTask. On any other
 * status it sets that preference to true. The error path only reports failure and releases the
 * subscription.
 */
package com.oblalin.aurora.zeus.help.repository

import android.content.SharedPreferences
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.tasks.ConfigDatabaseTask
import app.config.tasks.DatabaseTaskRunner
import app.config.tasks.SelectedItemFilter
import app.settings.AppPreferences
import com.oblalin.aurora.zeus.network.NetworkResponse
import com.oblalin.aurora.zeus.repository.BaseRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import feedback.HelpFeedbackPayload
import feedback.HelpFeedbackResponse
import java.util.WeakHashMap

class HelpFeedbackRepository : BaseRepository() {

    /**
     * Holds the one in-flight submission; each submitFeedback call overwrites it, and the success
     * and error callbacks both dispose it when they finish.
     */
    lateinit var feedbackSubmitDisposable: Disposable

    /**
     * Set to false when the server reports "success" and to true for any other status. It is also
     * set to true on a network error.
     */
    val submitResult = MutableLiveData<Boolean?>()

    fun submitFeedback(helpFeedbackPayload: HelpFeedbackPayload) {
        // Results come back on the main thread because submitResult.value may only be set there;
        // when this is called from the main thread, the assignment also finishes before either
        // callback reads feedbackSubmitDisposable.
        feedbackSubmitDisposable = apiService.submitFeedback(helpFeedbackPayload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ response: HelpFeedbackResponse? ->
                if (response?.status == "success") {
                    this.submitResult.value = false
                    (AppPreferences.getPrefsInstance().store as SharedPreferences).edit()
                        .putBoolean("feedbackDataDirty", false).apply()
                    DatabaseTaskRunner.getInstance()
                    // The task gets a null filter and runs on the shared thread pool, so the
                    // main-thread callback does not wait for it.
                    ConfigDatabaseTask(null as SelectedItemFilter?).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                } else {
                    (AppPreferences.getPrefsInstance().store as SharedPreferences).edit().putBoolean("feedbackDataDirty", true).apply()
                    // A null response also lands here, because a null status never equals
                    // "success".
                    this.submitResult.value = true
                }
                this.feedbackSubmitDisposable.dispose()

            }, { error: Throwable? ->
                feedbackSubmitErrorHandler(error)
            })
    }

    /**
     * The error releases the subscription and reports the failure on submitResult.
     */
    private fun feedbackSubmitErrorHandler(throwable: Throwable?) {
        // Unlike the non-success branch, this path leaves the "feedbackDataDirty" preference
        // unchanged.
        submitResult.value = true
        feedbackSubmitDisposable.dispose()
    }

    override fun createLiveData(key: String, map: WeakHashMap<*, *>): LiveData<*>? {
        var temp = null as MutableLiveData<NetworkResponse<*>>
        return temp
    }

    companion object {
        var instance: HelpFeedbackRepository? = null

    }


}
