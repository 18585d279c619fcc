// Stand-in for Firebase (not available here): what component factories get their dependencies from.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> java.util.Set<T> setOf(Class<T> anInterface);
}
