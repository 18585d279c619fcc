/*
 * Coroutine block that turns the progress indicator on by setting the view model's showProgress
 * value to true.
 */
package com.oblalin.aurora.sfcore.recognition_hub.viewmodel;

import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ColleagueNominationViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* Loading step of the nomination post: shows the progress indicator. */
public final class ColleagueNominationViewModel$postNominationAwardData$1$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final ColleagueNominationViewModel viewModel;

    /**
     * The continuation is accepted but not stored, and invoke returns Unit without suspending.
     */
    public ColleagueNominationViewModel$postNominationAwardData$1$1$1(ColleagueNominationViewModel viewModel, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.getShowProgress().setValue(true);
        return Unit.INSTANCE;
    }
}
