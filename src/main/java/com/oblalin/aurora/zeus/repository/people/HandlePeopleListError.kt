/*
 * Handles a failed people-list load by posting null to postErrorisLoading. If the error carries a
 * throwable, it passes that throwable to handleAPIError together with the current item count.
 */
package com.oblalin.aurora.zeus.repository.people

import com.oblalin.aurora.sfcore.repository.people.PeopleViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import collections.CollectionUtils

internal suspend fun PeopleViewModel.handlePeopleListError(response: Resource.Error<BaseResponse<PeopleContentResult>>) {
    postErrorisLoading.postValue(null)
    // An error without a throwable only posts null. The count comes from listSizeOrZero over
    // listOfItems, which may be null.
    response.throwable?.let {
        handleAPIError(
            it,
            CollectionUtils.listSizeOrZero(peopleContentResult.value?.listOfItems),
            false
        )
    }
}
