package com.oblalin.aurora.utility.mention.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.mention.models.mentions.ZeusMentionResponse
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.utils.QueuedLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/** The mention picker's view model: the people and topics that match what is typed after '@'. */
class MentionViewModel : ViewModel() {
    @JvmField
    val mentionListLiveData = QueuedLiveData<List<Any>>()

    @JvmField
    val secondaryMentionListLiveData = QueuedLiveData<List<Any>>()

    /** The people whose name holds [term], from the server: to the mention list, or the secondary one (a second box). */
    fun searchMentions(term: String, secondary: Boolean = false) {
        viewModelScope.launch {
            flow<Resource<ZeusMentionResponse>> {
                emit(try {
                    Resource.Success(com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService.getMentions(term).result)
                } catch (e: Exception) {
                    Resource.Error(null, e.message, e)
                })
            }.flowOn(Dispatchers.IO).collect(if (secondary) SecondaryMentionListCollector(this@MentionViewModel) else MentionListCollector(this@MentionViewModel))
        }
    }
}
