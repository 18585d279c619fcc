/*
 * Pairs the failed load's state with forceRefresh and sets it on directoriesState, so the observer
 * that handles successes also gets errors through the same LiveData.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import uistate.UiState;

/* Delivers a failed directory load to the files tab on the main thread. */
public final class SiteDashboardFileViewModel$getSiteFileDirectories$1$1$2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * The state is kept as given and set unchanged when the block runs.
     */
    private final SiteDashboardFileViewModel viewModel;
    private final UiState state;
    private final boolean forceRefresh;

    public SiteDashboardFileViewModel$getSiteFileDirectories$1$1$2(SiteDashboardFileViewModel viewModel, UiState state, boolean forceRefresh, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.state = state;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // setValue throws when called off the main thread, so this block has to be run there.
        viewModel.directoriesState.setValue(new Pair<>(state, forceRefresh));
        return Unit.INSTANCE;
    }
}
