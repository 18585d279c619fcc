/*
 * Forwards successful people lookups to the view model's people live data; loading and every other
 * resource are ignored.
 */
package com.oblalin.aurora.sfcore.repository.people;

import com.oblalin.aurora.commons.model.Resource;
import com.oblalin.aurora.commons.model.base.BaseResponse;
import com.oblalin.aurora.commons.utils.QueuedLiveData;

import app.model.response.ItemPage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PeopleResourceCollector implements FlowCollector {

    public final PeopleViewModel viewModel;

    public PeopleResourceCollector(PeopleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        if (resource instanceof Resource.Loading) {
            return Unit.INSTANCE;
        }
        if (resource instanceof Resource.Success) {
            QueuedLiveData peopleData = this.viewModel.getPeopleData();
            BaseResponse data = (BaseResponse) ((Resource.Success) resource).getData();
            // A Success with null data posts null rather than being skipped, and the response
            // result is cast to ItemPage.
            peopleData.postValue(data != null ? (ItemPage) data.getResult() : null);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
