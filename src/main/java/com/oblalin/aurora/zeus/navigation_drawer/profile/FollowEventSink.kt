package com.oblalin.aurora.zeus.navigation_drawer.profile

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

/** Receives the profile's follow state (null while unknown) and holds the last one for the follow button. */
object FollowEventSink : FlowCollector<Boolean?> {
    val followState = MutableLiveData<Boolean?>()

    override suspend fun emit(value: Boolean?) {
        followState.postValue(value)
    }
}
