// Stand-in for Firebase A/B testing's registrar (not available here): its component factory.
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    /** The A/B testing component; no experiments are ever delivered here. */
    public static Object a(ComponentContainer container) {
        return new AbtRegistrar();
    }
}
