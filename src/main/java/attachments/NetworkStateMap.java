/*
 * Lookup table indexed by NetworkState ordinal and sized from NetworkState.values(): connected
 * gives case 1, not connected gives case 2, and every other state keeps 0.
 */
package attachments;

import com.oblalin.aurora.commons.eventbus.NetworkState;

// Maps NetworkState constants to the case indices of a switch over them.
public abstract class NetworkStateMap {

    public static final int[] $SwitchMap$com$oblalin$aurora$commons$eventbus$NetworkState = new int[NetworkState.values().length];

    static {
        // Each entry is guarded by NoSuchFieldError, so a missing constant leaves its slot at 0
        // instead of failing class initialization.
        try {
            $SwitchMap$com$oblalin$aurora$commons$eventbus$NetworkState[NetworkState.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oblalin$aurora$commons$eventbus$NetworkState[NetworkState.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

}
