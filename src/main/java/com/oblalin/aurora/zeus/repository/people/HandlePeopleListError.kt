package com.oblalin.aurora.zeus.repository.people

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import util.AppUtils

internal suspend fun PeopleViewModel.handlePeopleListError(response: Resource.Error<BaseResponse<PeopleContentResult>>) {
    postErrorisLoading.m(null)
    // An error without a throwable never reaches handleAPIError.
    response.throwable?.let {
        // The count passed is the size of the list already loaded, or 0 when there is none.
        handleAPIError(
            it,
            AppUtils.listSizeOrZero(peopleContentResult.d()?.listOfItems),
            false
        )
    }
}
