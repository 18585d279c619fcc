/*
 * Collects a flow of Resource values for the mention list. For each Success or Error, the payload
 * is cast to ZeusMentionResponse and its item list is posted to the view model's
 * mentionListLiveData. Any other Resource subtype falls through both branches and posts nothing.
 */
package com.oblalin.aurora.utility.mention.viewmodel;

import com.oblalin.aurora.commons.mention.models.mentions.ZeusMentionResponse;
import com.oblalin.aurora.commons.model.Resource;
import com.oblalin.aurora.commons.utils.QueuedLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/* Forwards the mention items of every success or error resource to the view model's mention list. */
public final class MentionListCollector implements FlowCollector {
    public final MentionViewModel viewModel;

    public MentionListCollector(MentionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        if (resource instanceof Resource.Success) {
            QueuedLiveData mentionList = viewModel.mentionListLiveData;
            ZeusMentionResponse zeusMentionResponse = (ZeusMentionResponse) ((Resource.Success) resource).getData();
            // A null response posts null rather than skipping the post, so a resource without data
            // still produces a post.
            mentionList.postValue(zeusMentionResponse != null ? zeusMentionResponse.getListOfItems() : null);
        } else if (resource instanceof Resource.Error) {
            QueuedLiveData mentionList = viewModel.mentionListLiveData;
            ZeusMentionResponse zeusMentionResponse = (ZeusMentionResponse) ((Resource.Error) resource).getData();
            mentionList.postValue(zeusMentionResponse != null ? zeusMentionResponse.getListOfItems() : null);
        }
        // Returning Unit completes the suspending emit at once, because nothing here suspends.
        return Unit.INSTANCE;
    }
}
