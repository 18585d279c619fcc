/*
 * Mirrors a network state event into the album viewer. Not connected marks it offline and shows
 * the offline line, connected reverses both, and other states change nothing.
 */
package com.oblalin.aurora.zeus.album.view;

import android.view.View;

import app.core.NetworkStateEvent;
import com.oblalin.aurora.commons.eventbus.NetworkState;

/** The album viewer's network observer: offline shows the offline line, online hides it. */
public final class AlbumViewerActivity$subscribeNetworkEventObserver$1 {
    private AlbumViewerActivity$subscribeNetworkEventObserver$1() {
    }

    /**
     * The activity is passed in, so this reaches textViewOfflineTextCommon directly; that lateinit
     * field must already be set, which onCreate does first.
     */
    public static void onNetworkEvent(NetworkStateEvent event, AlbumViewerActivity activity) {
        if (event.getNetworkState() == NetworkState.NETWORK_STATE_NOT_CONNECTED) {
            activity.setOfflineMode(true);
            activity.textViewOfflineTextCommon.setVisibility(View.VISIBLE);
        } else if (event.getNetworkState() == NetworkState.NETWORK_STATE_CONNECTED) {
            activity.setOfflineMode(false);
            activity.textViewOfflineTextCommon.setVisibility(View.GONE);
        }
    }
}
