package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.report.ModerationRequest
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.networking.api_services.RecognitionService
import com.oblalin.aurora.recognition_hub.di.RecognitionServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The moderation check that a recognition or nomination message goes through before it is posted. */
class ReportViewModel(
    val apiService: RecognitionService = RecognitionServices.recognitionService
) : BaseViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    val toxicityResult = MutableLiveData<ToxicityResult>()

    /** Checks the text; the screen posts it when toxicityResult says it is not toxic. */
    fun moderateContent(text: String) {
        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                toxicityResult.postValue(apiService.moderateContent(ModerationRequest(text)))
            } catch (e: Exception) {
                errorMessage.postValue(e.message)
            }
            isLoading.postValue(false)
        }
    }
}
