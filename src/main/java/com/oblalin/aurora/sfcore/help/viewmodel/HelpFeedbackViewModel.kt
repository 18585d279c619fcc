package com.oblalin.aurora.sfcore.help.viewmodel

import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.LiveDataObserverWrapper
import com.oblalin.aurora.sfcore.help.repository.HelpFeedbackReprositiory
import base.BaseViewModel
import app.prefs.AppPreferences
import java.util.LinkedHashMap

class HelpFeedbackViewModel(helpFeedbackReprositiory: HelpFeedbackReprositiory) :
    BaseViewModel(helpFeedbackReprositiory) {

    /**
     * Repository instance
     */
    val repository: HelpFeedbackReprositiory = helpFeedbackReprositiory

    /**
     * LiveData for feedback title
     */
    val title = MutableLiveData<String>()

    /**
     * LiveData for feedback description
     */
    val description = MutableLiveData<String>()

    /**
     * Selected feedback type
     */
    var selectedType = -1

    /**
     * Flag to check if both title and description are filled
     */
    val canSubmit = MediatorLiveData<Boolean>()

    /**
     * LiveData to store option for emailing product research
     */
    val emailProductResearchOption = MutableLiveData<Boolean>()

    /**
     * LiveData to control visibility of email option
     */
    val emailOptionVisibility = MutableLiveData<Int>()

    val submitState = MutableLiveData<Boolean>()

    /**
     * Liveadata to show or hide progress
     */
    val progressVisibility = MediatorLiveData<Int>()

    /**
     * Map of feedback types as String
     */
    val feedbackTypes = LinkedHashMap<Int, String>()

    init {
        // A change to either field recomputes canSubmit, so it is true only when both are
        // non-blank.
        canSubmit.addSource(title, LiveDataObserverWrapper({ updateSubmitState() }, 5))

        canSubmit.addSource(description, LiveDataObserverWrapper({ updateSubmitState() }, 5))

        progressVisibility.setValue(View.GONE)

        emailOptionVisibility.setValue(View.GONE)

        // Seeded from the stored preference, and false when it was never saved.
        emailProductResearchOption.setValue(
            (AppPreferences.getInstance().preferences as SharedPreferences)
                .getBoolean("emailProductResearch", false)
        )

        // LinkedHashMap keeps these entries in insertion order, keys 0 to 3.
        feedbackTypes[0] = "problem"
        feedbackTypes[1] = "suggestion"
        feedbackTypes[2] = "question"
        feedbackTypes[3] = "other"
    }

    private fun updateSubmitState() {
        // Blank means null, empty or whitespace only; for example, a title of "  " keeps submit
        // off.
        canSubmit.setValue(!title.value.isNullOrBlank() && !description.value.isNullOrBlank())
    }

    override fun onCleared() {
        canSubmit.removeSource(title)
        super.onCleared()
    }
}
