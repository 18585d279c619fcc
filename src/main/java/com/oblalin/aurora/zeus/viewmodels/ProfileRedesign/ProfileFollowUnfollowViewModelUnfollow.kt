/*
 * Suspending action that asks the view model's repository to unfollow peopleId and collects the
 * resulting flow with a ProfileFollowCollector tagged 1.
 */
package com.oblalin.aurora.zeus.viewmodels.ProfileRedesign

import kotlinx.coroutines.CoroutineScope

internal class ProfileFollowUnfollowViewModelUnfollow(
        private val viewModel: ProfileFollowUnfollowViewModel,
        private val peopleId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = viewModel.repository.unfollow(peopleId)
        // The 1 here, against 0 in the follow action, is the only argument that tells the shared
        // collector which operation produced the values.
        flow.collect(ProfileFollowCollector(viewModel, peopleId, 1))
    }
}
