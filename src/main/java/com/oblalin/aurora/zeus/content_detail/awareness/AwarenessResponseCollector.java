/*
 * Collects Resource events for the user's awareness response. For each one, it launches the
 * send-response block on the main dispatcher in the view model's scope, and that block receives
 * the event and the view model.
 */
package com.oblalin.aurora.zeus.content_detail.awareness;

import androidx.lifecycle.ViewModelKt;

import com.oblalin.aurora.commons.model.Resource;
import app.settings2.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

public final class AwarenessResponseCollector implements FlowCollector {
    public final AwarenessCheckViewModel viewModel;

    public AwarenessResponseCollector(AwarenessCheckViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Resource event = (Resource) value;
        AwarenessCheckViewModel viewModel = this.viewModel;
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Unlike the check collector, no flag is passed, and emit returns Unit right after the
        // launch call.
        AppUtils.launchCoroutine(scope, Dispatchers.getMain(), null, new AwarenessCheckViewModel$sendUserAwarenessResponseToServer$1$1$1(event, viewModel, null), 2);
        return Unit.INSTANCE;
    }
}
