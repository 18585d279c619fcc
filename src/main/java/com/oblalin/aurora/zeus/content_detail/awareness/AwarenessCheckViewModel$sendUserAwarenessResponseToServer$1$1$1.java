/*
 * A coroutine block that publishes the response event to awarenessResponse; unlike the
 * configuration and participation blocks, it carries no flag.
 */
package com.oblalin.aurora.zeus.content_detail.awareness;

import com.oblalin.aurora.commons.model.Resource;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* Delivers the result of sending the user's awareness response on the main thread. */
public final class AwarenessCheckViewModel$sendUserAwarenessResponseToServer$1$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final Resource event;
    private final AwarenessCheckViewModel viewModel;

    public AwarenessCheckViewModel$sendUserAwarenessResponseToServer$1$1$1(Resource event, AwarenessCheckViewModel viewModel, Continuation<? super Unit> continuation) {
        this.event = event;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // setValue hands the event to active observers at once and must run on the main thread; an
        // observer that starts later sees only the latest event.
        viewModel.awarenessResponse.setValue(event);
        return Unit.INSTANCE;
    }
}
