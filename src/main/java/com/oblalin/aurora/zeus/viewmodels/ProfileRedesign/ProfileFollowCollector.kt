package com.oblalin.aurora.zeus.viewmodels.ProfileRedesign

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

/** The answers of a follow (mode 0) or unfollow (mode 1) of peopleId: success sets the follow state. */
class ProfileFollowCollector(
    private val viewModel: ProfileFollowUnfollowViewModel,
    private val peopleId: String,
    private val mode: Int
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        viewModel.lastResult.value = value
        if (value is Resource.Success) viewModel.followState.value = mode == 0
    }
}
