/*
 * A Dagger factory that returns whatever the given provider yields on each call to get; module and
 * kind are stored, but get does not read them.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides a module's service: the value of [factory]. */
public final class ModuleServiceFactory implements Factory<Object> {
    private final Object module;
    private final Provider factory;
    private final int kind;

    public ModuleServiceFactory(Object module, Provider factory, int kind) {
        this.module = module;
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return factory.get();
    }
}
