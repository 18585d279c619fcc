// Stand-in for Firebase (not available here): a component a registrar declares.
package com.google.firebase.components;

public final class Component<T> {
}
