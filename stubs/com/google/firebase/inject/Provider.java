// Stand-in for Firebase (not available here).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
