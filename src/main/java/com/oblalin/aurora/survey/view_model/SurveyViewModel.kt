/*
 * Holds the state one survey session shares with its screens through LiveData: the loaded survey,
 * the listing, the questions as they are answered, the file attachment steps and the submit
 * result. loadSurvey and submitSurvey feed repository flows into SurveyResourceCollector, and
 * loadSurveyListing runs SurveyListingLoader. Attaching a file runs in order: the attachment
 * loader requests a slot, and only after fileAttachmentStatus reports 2 does
 * SurveyFileUploadLoader upload the file.
 */
package com.oblalin.aurora.survey.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.attachments.FileAttachmentResponse
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestion
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionResponse
import com.oblalin.aurora.survey.repo.SurveyRepository
import java.io.File
import kotlinx.coroutines.launch

/**
 * The survey being taken, shared by the survey screen and its section pages: loading it by id, the answers
 * collected page by page, the file attached to a question (request a slot, then upload) and the submit.
 */
class SurveyViewModel(val repository: SurveyRepository) : ViewModel() {

    /**
     * A no-argument constructor lets ViewModelProvider create the view model without a custom
     * factory.
     */
    constructor() : this(SurveyRepository())

    val surveyResponse = MutableLiveData<SurveyResponse>()
    val responseLiveData = MutableLiveData<SurveyResponse>()
    val surveyName = MutableLiveData<String?>()
    val surveyError = MutableLiveData<Throwable?>()
    val isSurveyLoaded = MutableLiveData<Boolean>()
    val isSurveyResponseReceived = MutableLiveData<Boolean>()
    val pageIndexLiveData = MutableLiveData<Int>()
    val questionLiveData = MutableLiveData<SurveyQuestion>()
    val surveyList = MutableLiveData<Resource<List<Survey>>>()
    val isSubmitting = MutableLiveData<Boolean>()
    val submitSurveyResponse = MutableLiveData<Resource<SurveySubmissionResponse>>()
    val missingRequiredAnswers = MutableLiveData<List<String>>()

    var selectedFile: File? = null
    val uploadProgress = MutableLiveData<Int>()
    val fileAttachmentResponse = MutableLiveData<FileAttachmentResponse?>()
    /** 2 done, 3 failed. */
    val fileAttachmentStatus = MutableLiveData<Int>()
    val fileUploadStatus = MutableLiveData<Int>()

    fun loadSurvey(id: String) {
        viewModelScope.launch { repository.getSurveyById(id).collect(SurveyResourceCollector(this@SurveyViewModel, 0)) }
    }

    fun loadSurveyListing(isFromSurveyAlert: Boolean, isFromSurveyComplete: Boolean) {
        viewModelScope.launch { SurveyListingLoader(this@SurveyViewModel, isFromSurveyAlert, isFromSurveyComplete)(this) }
    }

    /** Requests an attachment slot for the file, then uploads it there. */
    fun attachFile(file: File) {
        selectedFile = file
        val hasEarlierStatus = fileAttachmentStatus.value != null
        // observeForever delivers the value already held at once. The flag skips that earlier
        // status so that only the new request's result is acted on.
        fileAttachmentStatus.observeForever(object : androidx.lifecycle.Observer<Int> {
            private var skipEarlier = hasEarlierStatus
            override fun onChanged(value: Int) {
                if (skipEarlier) {
                    skipEarlier = false
                    return
                }
                // The observer removes itself after its first real value, so each attachFile
                // triggers at most one upload.
                fileAttachmentStatus.removeObserver(this)
                if (value == 2) viewModelScope.launch { SurveyFileUploadLoader(this@SurveyViewModel)(this) }
            }
        })
        // The request starts after the observer is registered, so its status update is not missed.
        viewModelScope.launch {
            SurveyFileAttachmentLoader(this@SurveyViewModel)(this)
        }
    }

    /**
     * Submits the answers; a required question left unanswered refuses the submit (its ids are published and
     * nothing is sent). Returns whether the survey was sent.
     */
    fun submitSurvey(): Boolean {
        val survey = surveyResponse.value ?: return false
        // A required question is missing only when it has no option, no non-blank comment and no
        // attachment; a null id is published as "".
        val missing = survey.surveyQuestions.filter {
            it.isRequired == true && !it.isOptionSelected && it.addedComment.isNullOrBlank() && it.attachmentId == null
        }.map { it.id ?: "" }
        if (missing.isNotEmpty()) {
            missingRequiredAnswers.value = missing
            return false
        }
        isSubmitting.value = true
        // Every question is sent, answered or not, as one map under "answers".
        val answers = survey.surveyQuestions.map {
            mapOf("questionId" to it.id, "selectedOption" to it.selectedOption, "multipleSelectedOptions" to it.multipleSelectedOptions,
                "comment" to it.addedComment, "attachmentId" to it.attachmentId)
        }
        viewModelScope.launch {
            repository.submitSurvey(survey.id ?: "", mapOf("answers" to answers)).collect(SurveyResourceCollector(this@SurveyViewModel, 1))
        }
        // True means the request was started; the server's reply arrives later in
        // submitSurveyResponse through the collector.
        return true
    }
}
