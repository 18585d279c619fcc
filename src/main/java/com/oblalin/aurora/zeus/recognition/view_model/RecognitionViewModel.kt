package com.oblalin.aurora.zeus.recognition.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.model.recognition.AwardDetail

/**
 * The state of a recognition being written: the site it is shared to, the chosen award, the people
 * it is given to, the message, whether people are being added to it, and the outcome of the flow
 * (false closes it).
 */
class RecognitionViewModel : ViewModel() {
    var siteId: String? = null
    var siteName: String? = null
    var shareTarget: String? = null
    val messageText = MutableLiveData<String>()
    val selectedAward = MutableLiveData<AwardDetail?>()
    val recipients = MutableLiveData<ArrayList<com.oblalin.aurora.commons.model.people.PeopleItem>>(arrayListOf())
    val isAddPeopleMode = MutableLiveData<Boolean>(false)
    val resultEvent = MutableLiveData<Boolean>()
    /** The reward points attached to the award (each recipient's), none when null. */
    val rewardPoints = MutableLiveData<Int?>()
}
