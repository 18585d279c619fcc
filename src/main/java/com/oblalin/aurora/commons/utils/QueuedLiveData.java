package com.oblalin.aurora.commons.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedList;

// Delivers queued values one at a time: the next value is posted once the current one has been set
public final class QueuedLiveData<T> extends MutableLiveData<T> {
    /**
     * Values posted but not yet set; the head is the one currently in flight.
     */
    public final LinkedList<T> pendingValues = new LinkedList<>();

    @Override
    public final void postValue(T value) {
        synchronized(this.pendingValues) {
            this.pendingValues.add(value);
            // Posts only when nothing is in flight, because another postValue before delivery
            // would replace the pending value.
            if (this.pendingValues.size() == 1) {
                super.postValue(value);
            }
        }
    }

    @Override
    public final void setValue(T value) {
        super.setValue(value);
        synchronized(this.pendingValues) {
            this.pendingValues.pollFirst();
            T nextValue = this.pendingValues.peekFirst();
            // Posting continues while the queue still holds a value, including a queued null.
            if (!this.pendingValues.isEmpty()) {
                super.postValue(nextValue);
            }
        }
    }
}
