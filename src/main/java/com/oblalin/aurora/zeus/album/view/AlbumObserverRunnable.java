/*
 * Defers delivery of a network state event to the static handler of one of two album screens. The
 * kind fixed at construction picks both the handler and the cast applied to the stored activity.
 */
package com.oblalin.aurora.zeus.album.view;

import app.core.NetworkStateEvent;

import com.oblalin.aurora.zeus.navigation_drawer.A_Home.HomeApiHolder;

/* Shared runnable: kind 0 serves the attachment screen, any other kind the album viewer. */
public final class AlbumObserverRunnable implements Runnable {
    public final int kind;
    public final NetworkStateEvent event;
    public final HomeApiHolder activity;

    public AlbumObserverRunnable(NetworkStateEvent event, HomeApiHolder activity, int kind) {
        this.kind = kind;
        this.event = event;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        NetworkStateEvent event = this.event;
        HomeApiHolder activity = this.activity;
        // Kind 0 casts the activity to AlbumAttachmentActivity, and any other value, such as 1 or
        // -1, casts it to AlbumViewerActivity, so the activity passed in must match the kind.
        switch (kind) {
            case 0:
                AlbumAttachmentActivity$addNetworkObserver$1.onNetworkEvent(event, (AlbumAttachmentActivity) activity);
                return;
            default:
                AlbumViewerActivity$subscribeNetworkEventObserver$1.onNetworkEvent(event, (AlbumViewerActivity) activity);
                return;
        }
    }
}
