// Stand-in for Firebase's com.google.firebase.components.Lazy (not available here): a value made on first get().
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public class Lazy<T> implements Provider<T> {
    private final Provider<T> factory;
    private volatile T value;

    public Lazy(Provider<T> factory) {
        this.factory = factory;
    }

    @Override
    public synchronized T get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
