/*
 * Collects a flow of Resource values for the secondary mention list, matching the primary
 * collector except for its target. For each Success or Error, the payload is cast to
 * ZeusMentionResponse and its item list is posted to secondaryMentionListLiveData. Any other
 * Resource subtype posts nothing.
 */
package com.oblalin.aurora.utility.mention.viewmodel;

import com.oblalin.aurora.commons.mention.models.mentions.ZeusMentionResponse;
import com.oblalin.aurora.commons.model.Resource;
import com.oblalin.aurora.commons.utils.QueuedLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/* Forwards the mention items of every success or error resource to the view model's secondary mention list. */
public final class SecondaryMentionListCollector implements FlowCollector {
    public final MentionViewModel viewModel;

    public SecondaryMentionListCollector(MentionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast assumes the flow emits only Resource values, and any other value throws
        // ClassCastException.
        Resource resource = (Resource) value;
        if (resource instanceof Resource.Success) {
            QueuedLiveData secondaryMentionList = viewModel.secondaryMentionListLiveData;
            ZeusMentionResponse zeusMentionResponse = (ZeusMentionResponse) ((Resource.Success) resource).getData();
            secondaryMentionList.postValue(zeusMentionResponse != null ? zeusMentionResponse.getListOfItems() : null);
        } else if (resource instanceof Resource.Error) {
            QueuedLiveData secondaryMentionList = viewModel.secondaryMentionListLiveData;
            ZeusMentionResponse zeusMentionResponse = (ZeusMentionResponse) ((Resource.Error) resource).getData();
            // Errors are handled like successes, so an Error that carries a response still updates
            // the list, and one with null data posts null.
            secondaryMentionList.postValue(zeusMentionResponse != null ? zeusMentionResponse.getListOfItems() : null);
        }
        return Unit.INSTANCE;
    }
}
