/*
 * Collects Resource events for the awareness check view model. Each event, together with the view
 * model and the fixed flag, is handed to a block launched in the view model's scope on the main
 * dispatcher. The kind fixed at construction selects the block: 0 runs the configuration check,
 * and any other value runs the participation check. emit only casts the value and delegates to
 * handle, which returns Unit right after the launch call.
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

/* Kind 0 handles the awareness check configuration, any other kind the participation check data. */
public final class AwarenessCheckCollector implements FlowCollector {
    public final int kind;
    public final AwarenessCheckViewModel viewModel;
    public final boolean flag;

    public AwarenessCheckCollector(AwarenessCheckViewModel viewModel, boolean flag, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.flag = flag;
    }

    public final Object handle(Resource event, Continuation continuation) {
        int kind = this.kind;
        boolean flag = this.flag;
        AwarenessCheckViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // Launching in viewModelScope ties the block to the view model, which cancels
                    // it when the view model is cleared.
                    AppUtils.launchCoroutine(scope, Dispatchers.getMain(), null,
                            new AwarenessCheckViewModel$checkConfigurationForAwarenessCheck$1$1$1(event, viewModel, flag, null), 2);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    AppUtils.launchCoroutine(scope, Dispatchers.getMain(), null,
                            new AwarenessCheckViewModel$getDataForParticipationCheck$1$1$1(event, viewModel, flag, null), 2);
                    return Unit.INSTANCE;
                }
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Both branches are identical, because the choice by kind is made inside handle.
        switch (kind) {
            case 0:
                return handle((Resource) value, continuation);
            default:
                return handle((Resource) value, continuation);
        }
    }
}
