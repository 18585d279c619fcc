/*
 * Turns a network state event into the album attachment screen's offline or online display; any
 * other state leaves the screen as it is.
 */
package com.oblalin.aurora.zeus.album.view;

import app.core.NetworkStateEvent;
import com.oblalin.aurora.commons.eventbus.NetworkState;

/** The album attachment screen's network observer: switches its online/offline banner. */
public final class AlbumAttachmentActivity$addNetworkObserver$1 {
    private AlbumAttachmentActivity$addNetworkObserver$1() {
    }

    /**
     * It is static, so the screen passes itself in; the private constructor keeps the class from
     * being instantiated.
     */
    public static void onNetworkEvent(NetworkStateEvent event, AlbumAttachmentActivity activity) {
        if (event.getNetworkState() == NetworkState.NETWORK_STATE_NOT_CONNECTED) {
            activity.showOfflineMode();
        } else if (event.getNetworkState() == NetworkState.NETWORK_STATE_CONNECTED) {
            activity.showOnlineMode();
        }
    }
}
