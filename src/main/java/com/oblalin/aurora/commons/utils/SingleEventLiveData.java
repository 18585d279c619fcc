/*
 * LiveData that delivers each set value at most once. setValue raises pending, and each observer
 * is wrapped in a SingleEventObserver that delivers only if it can clear that flag.
 */
package com.oblalin.aurora.commons.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(
        LifecycleOwner owner,
        Observer observer
    ) {
        super.observe(
            owner,
            new SingleEventObserver(
                this,
                observer
            )
        );
    }

    @Override
    public final void setValue(T value) {
        // postValue also ends up here, because LiveData delivers posted values through setValue.
        pending.set(true);
        super.setValue(value);
    }
}
