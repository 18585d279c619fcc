package com.oblalin.aurora.zeus.content_detail.awareness;

import androidx.lifecycle.M_2;

import events.ConnectorCountCollector;
import scheduling.DefaultDispatcher;
import scope.ViewModelScope;
import app.settings2.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.L_2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.internal.o;

/**
 * Each emitted awareness response goes to the server in its own coroutine.
 */
public final class AwarenessResponseCollector implements FlowCollector {
    public final ActionClickListener viewModel;

    public AwarenessResponseCollector(ActionClickListener viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ConnectorCountCollector event = (ConnectorCountCollector) value;
        ActionClickListener viewModel = this.viewModel;
        ViewModelScope scope = M_2.h(viewModel);
        DefaultDispatcher dispatcher = L_2.a;
        // emit returns without waiting, so quick successive responses can be sent concurrently.
        AppUtils.launchCoroutine$default(scope, o.a, null, new AwarenessCheckViewModel$sendUserAwarenessResponseToServer$1$1$1(event, viewModel, null), 2);
        return Unit.INSTANCE;
    }
}
