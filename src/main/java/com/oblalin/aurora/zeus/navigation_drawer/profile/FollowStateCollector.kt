/*
 * Collects the follow view model's followState flow into FollowEventSink, suspending the caller
 * until that collection ends or is cancelled.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

/**
 * Follow state collector
 */
class FollowStateCollector(private val fragment: ProfileFragmentNew) {
    
    suspend fun collect() {
        val flow = fragment.followViewModel.value.followState
        flow.collect(FollowEventSink)
    }
}
