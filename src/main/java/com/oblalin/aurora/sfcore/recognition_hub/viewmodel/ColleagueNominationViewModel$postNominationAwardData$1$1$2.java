/*
 * Coroutine block for a failed post: it turns the progress indicator off and then sets postResult
 * to false, so observers see the failure.
 */
package com.oblalin.aurora.sfcore.recognition_hub.viewmodel;

import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ColleagueNominationViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* Error step of the nomination post: hides the progress indicator and reports the failure. */
public final class ColleagueNominationViewModel$postNominationAwardData$1$1$2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final ColleagueNominationViewModel viewModel;

    public ColleagueNominationViewModel$postNominationAwardData$1$1$2(ColleagueNominationViewModel viewModel, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
    }

    /**
     * Progress is cleared before the result is set, and invoke returns Unit without suspending.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.getShowProgress().setValue(false);
        viewModel.getPostResult().setValue(false);
        return Unit.INSTANCE;
    }
}
