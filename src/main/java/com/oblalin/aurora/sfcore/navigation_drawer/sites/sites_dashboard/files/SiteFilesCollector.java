/*
 * Reacts to each UI state emitted while site file directories are fetched for a
 * SiteDashboardFileViewModel. On success it may first drop the last entry of the model's
 * directories list, then starts a main-dispatcher coroutine in the model's scope with the state
 * and the forceRefresh flag, and clears the loading flag. On error it starts a different coroutine
 * with the same inputs, and any other state is ignored.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files;

import app.feed.binding.StringUtils;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import app.settings2.AppUtils;
import uistate.ErrorState;
import uistate.SuccessState;
import uistate.UiState;

public final class SiteFilesCollector implements FlowCollector {
    public final SiteDashboardFileViewModel viewModel;
    public final boolean forceRefresh;

    public SiteFilesCollector(SiteDashboardFileViewModel viewModel, boolean forceRefresh) {
        this.viewModel = viewModel;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        UiState it = (UiState) value;
        if (it instanceof SuccessState) {
            // Trims only when directoryCount is positive, the list is non-empty and
            // StringUtils.getItem at index 1 yields null; the entry removed is always the last
            // one.
            if (this.viewModel.directoryCount > 0 && collections.CollectionUtils.isNotEmptyCollection(this.viewModel.directories) && StringUtils.getItem(this.viewModel.directories, 1) == null) {
                this.viewModel.directories.remove(this.viewModel.directories.size() - 1);
            }

            // static read kept for its class initialisation
            Object dispatcher = Dispatchers.INSTANCE;
            AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(this.viewModel), Dispatchers.getMain(), null, new SiteDashboardFileViewModel$getSiteFileDirectories$1$1$1(this.viewModel, it, this.forceRefresh, null), 2);
            // Loading is cleared only on success; the error branch leaves it unchanged.
            this.viewModel.loading = false;
        } else if (it instanceof ErrorState) {
            Object dispatcher = Dispatchers.INSTANCE;
            AppUtils.launchCoroutine(ViewModelKt.getViewModelScope(this.viewModel), Dispatchers.getMain(), null, new SiteDashboardFileViewModel$getSiteFileDirectories$1$1$2(this.viewModel, it, this.forceRefresh, null), 2);
        }

        return Unit.INSTANCE;
    }
}
