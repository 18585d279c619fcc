package com.oblalin.aurora.utility.mention.viewmodel

import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.utils.QueuedLiveData

/** The mention picker's view model: the people and topics that match what is typed after '@'. */
class MentionViewModel : ViewModel() {
    @JvmField
    val mentionListLiveData = QueuedLiveData<List<Any>>()

    @JvmField
    val secondaryMentionListLiveData = QueuedLiveData<List<Any>>()
}
