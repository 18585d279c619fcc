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

/* Kind 0 handles the awareness check configuration, any other kind the participation check data. */
public final class AwarenessCheckCollector implements FlowCollector {
    public final int kind;
    public final ActionClickListener viewModel;
    public final boolean flag;

    public AwarenessCheckCollector(ActionClickListener viewModel, boolean flag, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.flag = flag;
    }

    /**
     * Launches the matching view model coroutine and returns at once; emit never waits for the
     * check to finish. The flag travels with the event into the coroutine.
     */
    public final Object handle(ConnectorCountCollector event, Continuation continuation) {
        int kind = this.kind;
        boolean flag = this.flag;
        ActionClickListener viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    ViewModelScope scope = M_2.h(viewModel);
                    DefaultDispatcher dispatcher = L_2.a;
                    // Every event launches its own coroutine, so events arriving close together
                    // run their checks concurrently.
                    AppUtils.launchCoroutine$default(scope, o.a, null,
                            new AwarenessCheckViewModel$checkConfigurationForAwarenessCheck$1$1$1(event, viewModel, flag, null), 2);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ViewModelScope scope = M_2.h(viewModel);
                    DefaultDispatcher dispatcher = L_2.a;
                    AppUtils.launchCoroutine$default(scope, o.a, null,
                            new AwarenessCheckViewModel$getDataForParticipationCheck$1$1$1(event, viewModel, flag, null), 2);
                    return Unit.INSTANCE;
                }
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Both branches cast the value the same way; handle chooses the behaviour by kind, and a
        // value of another type throws ClassCastException.
        switch (kind) {
            case 0:
                return handle((ConnectorCountCollector) value, continuation);
            default:
                return handle((ConnectorCountCollector) value, continuation);
        }
    }
}
