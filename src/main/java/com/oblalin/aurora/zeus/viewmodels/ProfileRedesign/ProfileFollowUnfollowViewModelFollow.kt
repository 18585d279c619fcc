/*
 * Suspending action that asks the view model's repository to follow peopleId and collects the
 * resulting flow with a ProfileFollowCollector tagged 0.
 */
package com.oblalin.aurora.zeus.viewmodels.ProfileRedesign

import kotlinx.coroutines.CoroutineScope

internal class ProfileFollowUnfollowViewModelFollow(
        private val viewModel: ProfileFollowUnfollowViewModel,
        private val peopleId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = viewModel.repository.follow(peopleId)
        // collect suspends until the follow flow completes, so this action runs as long as the
        // flow does.
        flow.collect(ProfileFollowCollector(viewModel, peopleId, 0))
    }
}
