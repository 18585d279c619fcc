/*
 * Connects the pull-to-refresh gesture to AttendingOrganizerFragment, so that every refresh
 * reloads the event details.
 */
package com.oblalin.aurora.zeus.content_detail.event;

import com.oblalin.aurora.commons.views.PullRefreshLayout;

public final class EventRefreshListener implements PullRefreshLayout.OnRefreshListener {
    public final AttendingOrganizerFragment fragment;

    public EventRefreshListener(AttendingOrganizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.oblalin.aurora.zeus.views.pullrefreshlayout.PullRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Both arguments are fixed, so every pull reloads with the same options.
        this.fragment.loadEventDetails(false, true);
    }

    /**
     * Distance updates during the pull are ignored.
     */
    @Override // com.oblalin.aurora.zeus.views.pullrefreshlayout.PullRefreshLayout.OnRefreshListener
    public final void onRefreshDistance(int distance, float rate) {
    }
}
