/*
 * Feeds secondSentimentCheck the same way the first sentiment check block feeds its LiveData. The
 * constructor captures the event and the view model, and each invoke sets secondSentimentCheck to
 * the captured event and returns Unit. LiveData.setValue requires the main thread, so callers must
 * invoke it there.
 */
package com.oblalin.aurora.zeus.content_detail.page.viewmodel;

import com.oblalin.aurora.commons.model.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* Delivers the second sentiment check event on the main thread. */
public final class PageViewModel$checkIfSentimentEnabled$1$2$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Object event;
    private final PageViewModel viewModel;

    public PageViewModel$checkIfSentimentEnabled$1$2$1(Object event, PageViewModel viewModel, Continuation<? super Unit> continuation) {
        this.event = event;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.secondSentimentCheck.setValue(event);
        return Unit.INSTANCE;
    }
}
