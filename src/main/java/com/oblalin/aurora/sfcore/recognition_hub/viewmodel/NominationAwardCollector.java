/*
 * Maps each Resource emitted while nomination award data is posted to a block run on the main
 * dispatcher for the colleague nomination view model. Loading, Error and Success each get their
 * own block.
 */
package com.oblalin.aurora.sfcore.recognition_hub.viewmodel;

import com.oblalin.aurora.commons.model.Resource;

import app.settings2.AppUtils;
import error.viewmodel.ErrorViewModel;
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ColleagueNominationViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

public final class NominationAwardCollector implements FlowCollector {

    /**
     * Declared as ErrorViewModel but only ever set from a ColleagueNominationViewModel, so the
     * casts in emit always hold.
     */
    public final ErrorViewModel viewModel;

    public NominationAwardCollector(ColleagueNominationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        if (resource instanceof Resource.Loading) {
            // static read kept for its class initialisation
            Object dispatcher = Dispatchers.INSTANCE;
            Object result = AppUtils.runInContext(Dispatchers.getMain(), new ColleagueNominationViewModel$postNominationAwardData$1$1$1((ColleagueNominationViewModel) this.viewModel, null), continuation);
            // The result of runInContext is passed up when it is the COROUTINE_SUSPENDED marker,
            // so the caller suspends until the block finishes; any other result becomes Unit.
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }
        if (resource instanceof Resource.Error) {
            Object dispatcher = Dispatchers.INSTANCE;
            Object result2 = AppUtils.runInContext(Dispatchers.getMain(), new ColleagueNominationViewModel$postNominationAwardData$1$1$2((ColleagueNominationViewModel) this.viewModel, null), continuation);
            return result2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result2 : Unit.INSTANCE;
        }
        if (resource instanceof Resource.Success) {
            Object dispatcher = Dispatchers.INSTANCE;
            Object result3 = AppUtils.runInContext(Dispatchers.getMain(), new ColleagueNominationViewModel$postNominationAwardData$1$1$3((ColleagueNominationViewModel) this.viewModel, null), continuation);
            return result3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result3 : Unit.INSTANCE;
        }
        // Any other Resource subtype is ignored without switching context.
        return Unit.INSTANCE;
    }
}
