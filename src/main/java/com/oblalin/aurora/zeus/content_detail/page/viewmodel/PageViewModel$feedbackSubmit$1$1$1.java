/*
 * Marks feedback as submitted on PageViewModel by copying feedbackState into submittedFeedback and
 * returning Unit. It has to run on the main thread, because LiveData.setValue does.
 */
package com.oblalin.aurora.zeus.content_detail.page.viewmodel;

import com.oblalin.aurora.commons.model.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* Records the picked feedback as submitted, on the main thread. */
public final class PageViewModel$feedbackSubmit$1$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PageViewModel viewModel;

    public PageViewModel$feedbackSubmit$1$1$1(PageViewModel viewModel, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // feedbackState is read when the block is invoked, not when it is built, so a later pick
        // wins. An unset feedbackState gives null.
        viewModel.submittedFeedback.setValue(viewModel.feedbackState.getValue());
        return Unit.INSTANCE;
    }
}
