package com.oblalin.aurora.recognition_hub.profile_awards.view_model

import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.commons.model.people.PeopleItem

/** The people a recipients sheet lists; submit hands a new list over from any thread. */
class PeopleListLiveData : MutableLiveData<List<PeopleItem>>() {
    fun submit(list: List<PeopleItem>) = postValue(list)
}
