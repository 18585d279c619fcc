/*
 * Starts follow and unfollow requests for a person in viewModelScope, so they are cancelled when
 * the view model is cleared. ProfileFollowCollector writes each answer to lastResult and, on
 * success, sets followState.
 */
package com.oblalin.aurora.zeus.viewmodels.ProfileRedesign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import profilerepositories.FollowRepository

/** Follow and unfollow of a profile: followState holds whether the signed-in person follows, once known. */
class ProfileFollowUnfollowViewModel(val repository: FollowRepository = FollowRepository()) : ViewModel() {
    /**
     * Stays null until a follow or unfollow succeeds. It then becomes true after a follow and
     * false after an unfollow.
     */
    val followState = MutableStateFlow<Boolean?>(null)
    val lastResult = MutableStateFlow<Resource<*>?>(null)

    fun follow(peopleId: String) {
        // Each call launches its own coroutine, so two quick calls can overlap, and the answer
        // that arrives last decides the state.
        viewModelScope.launch { ProfileFollowUnfollowViewModelFollow(this@ProfileFollowUnfollowViewModel, peopleId).invoke(this) }
    }

    fun unfollow(peopleId: String) {
        viewModelScope.launch { ProfileFollowUnfollowViewModelUnfollow(this@ProfileFollowUnfollowViewModel, peopleId).invoke(this) }
    }
}
