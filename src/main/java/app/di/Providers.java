package app.di;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/** Scoped providers of a hand-built graph: each creates its value once. */
public final class Providers {
    private Providers() {
    }

    public static Provider scoped(Object module, Provider factory, int index) {
        return DoubleCheck.provider(factory);
    }
}
