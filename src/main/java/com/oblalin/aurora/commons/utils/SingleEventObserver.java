/*
 * Wraps an observer so it receives a value only if it atomically clears its SingleEventLiveData's
 * pending flag. Other observers and re-deliveries of the same value are skipped.
 */
package com.oblalin.aurora.commons.utils;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {
    public final SingleEventLiveData liveData;
    public final Observer observer;

    public SingleEventObserver(SingleEventLiveData liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public final void onChanged(final Object value) {
        if (liveData.pending.compareAndSet(true, false)) {
            this.observer.onChanged(value);
        }
    }
}
