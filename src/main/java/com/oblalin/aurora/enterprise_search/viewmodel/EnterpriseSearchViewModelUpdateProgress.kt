/*
 * Animates the progress of one federated connector row from startProgress toward endProgress. It
 * moves in steps of 10 every 500 ms and posts the row after each step. It then stores the final
 * progress and total and hides the bar once endProgress reaches 100.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import kotlinx.coroutines.delay

internal suspend fun EnterpriseSearchViewModel.runProgressUpdate(
	position: Int,
	startProgress: Int,
	endProgress: Int,
	isProgressIncrementing: Boolean,
	total: Int
) {
	var currentProgress = startProgress
	// The list copy holds the same objects, so progress writes change the row held in
	// federatedObjectsState. position must be a valid index.
	val federatedObject = federatedObjectsState.value?.toMutableList()?.get(position)
	// When not incrementing, or when already at or past the end, the loop is skipped and only the
	// final values are posted.
	if (currentProgress < endProgress && isProgressIncrementing) {
		delay(500)
		do {
			// Steps are capped at endProgress. For example, 70 to 100 posts 80, 90 and 100, then
			// the final post below follows.
			currentProgress += 10
			if (currentProgress > endProgress) {
				currentProgress = endProgress
			}
			federatedObject?.progress = currentProgress
			federatedObject?.let { progressUpdates.postValue(Pair(position, it)) }
			if (currentProgress >= endProgress || !isProgressIncrementing) {
				break
			}
			delay(500)
		} while (true)
	}
	federatedObject?.progress = endProgress
	federatedObject?.total = total
	// An endProgress below 100 leaves the bar visible.
	federatedObject?.hideProgressBar = endProgress >= 100
	federatedObject?.let { progressUpdates.postValue(Pair(position, it)) }
}
