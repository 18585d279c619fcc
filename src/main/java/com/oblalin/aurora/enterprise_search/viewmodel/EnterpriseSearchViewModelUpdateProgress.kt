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
	// position must be in range or get throws; toMutableList copies the list, not its objects.
	val obj = federatedObjectsState.value?.toMutableList()?.get(position)
	if (currentProgress < endProgress && isProgressIncrementing) {
		delay(500)
		// Steps by 10 every 500 ms, clamped: 0 to 55 gives 10, 20, 30, 40, 50, 55.
		do {
			currentProgress += 10
			if (currentProgress > endProgress) {
				currentProgress = endProgress
			}
			obj?.progress = currentProgress
			obj?.let { progressUpdates.postValue(Pair(position, it)) }
			if (currentProgress >= endProgress || !isProgressIncrementing) {
				break
			}
			delay(500)
		} while (true)
	}
	obj?.progress = endProgress
	obj?.total = total
	obj?.hideProgressBar = endProgress >= 100
	obj?.let { progressUpdates.postValue(Pair(position, it)) }
}
