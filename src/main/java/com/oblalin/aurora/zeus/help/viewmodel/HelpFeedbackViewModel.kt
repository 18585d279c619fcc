package com.oblalin.aurora.zeus.help.viewmodel

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.zeus.help.repository.HelpFeedbackRepository
import base.BaseViewModel

class HelpFeedbackViewModel(helpFeedbackRepository: HelpFeedbackRepository) :
    BaseViewModel(helpFeedbackRepository) {

    private val repository = helpFeedbackRepository
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    /**
     * -1 means no category is chosen. Valid choices are the keys 0..3 in categories.
     */
    var selectedCategory: Int = -1

    /**
     * <key,value> = <index,query>
     */
    val categories = mutableMapOf<Int, String>()

    /**
     * MediatorLiveData that sets whether submit button should be enabled or not
     */
    val submitEnabled = MediatorLiveData<Boolean?>()

    val feedbackStatus = MutableLiveData<String?>()

    val progressVisibility = MutableLiveData<Int>()

    val submitStatus = MutableLiveData<Boolean?>()

    val categoryVisibility = MediatorLiveData<Int>()

    /** The repository's submitResult is true on a failed send: submitStatus is true once the feedback is sent. */
    private val submitResultObserver = androidx.lifecycle.Observer<Boolean?> { failed ->
        // Only the result of this form's send: the shared repository still holds an earlier form's, which would close
        // the screen as it opens.
        if (progressVisibility.value != View.VISIBLE) return@Observer
        progressVisibility.value = View.GONE
        submitStatus.value = failed == false
    }

    /** Sends the form: the chosen category's topic, the title and the description. */
    fun submitFeedback() {
        progressVisibility.value = View.VISIBLE
        repository.submitFeedback(
            feedback.HelpFeedbackPayload(
                helpTopics = categories[selectedCategory],
                feedbackTitle = title.value,
                feedbackMsg = description.value
            )
        )
    }

    init {
        // The submit state is recomputed whenever the title or the description changes.
        submitEnabled.addSource(title) { updateSubmitEnabled(this) }
        submitEnabled.addSource(description) { updateSubmitEnabled(this) }

        /**
         * Default value is GONE
         */
        categoryVisibility.value = View.GONE
        progressVisibility.value = View.GONE

        // Keys are the index values stored in selectedCategory.
        categories.put(0, "problem")
        categories.put(1, "suggestion")
        categories.put(2, "question")
        categories.put(3, "other")
        repository.submitResult.observeForever(submitResultObserver)
    }
    

    override fun onCleared() {
        submitEnabled.removeSource(title)
        repository.submitResult.removeObserver(submitResultObserver)
        super.onCleared()
    }

    companion object {


        /**
         * Submit is enabled only when both title and description are non-null and non-blank. For
         * example, title "Bug" with a description of "   " gives false.
         */
        private fun updateSubmitEnabled(viewModel: HelpFeedbackViewModel) {

            var enabled  = false
            if(
                viewModel.title.value != null &&
                !viewModel.title.value?.isBlank()!! &&
                viewModel.description.value != null &&
                    viewModel.description.value?.isBlank() == false
            ){
                enabled = true
            }
            else enabled = false

            viewModel.submitEnabled.value = (enabled)
        }
    }
}
