/*
 * A coroutine block that publishes the participation event, paired with its flag, to
 * participationCheckData.
 */
package com.oblalin.aurora.zeus.content_detail.awareness;

import com.oblalin.aurora.commons.model.Resource;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* Delivers the loaded participation check data on the main thread. */
public final class AwarenessCheckViewModel$getDataForParticipationCheck$1$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final Resource event;
    private final AwarenessCheckViewModel viewModel;
    /**
     * Stored unchanged as the pair's second value.
     */
    private final boolean flag;

    public AwarenessCheckViewModel$getDataForParticipationCheck$1$1$1(Resource event, AwarenessCheckViewModel viewModel, boolean flag, Continuation<? super Unit> continuation) {
        this.event = event;
        this.viewModel = viewModel;
        this.flag = flag;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // setValue delivers the pair to active observers before it returns and must be called on
        // the main thread; a later event replaces this pair.
        viewModel.participationCheckData.setValue(new Pair<>(event, flag));
        return Unit.INSTANCE;
    }
}
