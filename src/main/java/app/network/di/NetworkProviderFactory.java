/*
 * A Dagger-style factory that takes a value from its provider on each get() and turns an
 * OkHttpClient.Builder into a client.
 */
package app.network.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/** Provides the network object [provider] yields: a client builder is built into its client, anything else is passed on. */
public final class NetworkProviderFactory implements Factory<Object> {
    private final Object module;
    private final Provider provider;
    private final int kind;

    public NetworkProviderFactory(Object module, Provider provider, int kind) {
        this.module = module;
        this.provider = provider;
        this.kind = kind;
    }

    public static NetworkProviderFactory createForRetrofit(Object module, Provider provider) {
        return new NetworkProviderFactory(module, provider, 0);
    }

    public static NetworkProviderFactory createForClient(Object module, Provider provider) {
        return new NetworkProviderFactory(module, provider, 3);
    }

    public static NetworkProviderFactory createDefault(Object module, Provider provider) {
        return new NetworkProviderFactory(module, provider, 4);
    }

    @Override
    public Object get() {
        // provider.get() runs on every call, so a provider that creates objects gives a fresh
        // value each time.
        Object value = provider.get();
        // A builder is built again on each call into a separate client. Any other value, null
        // included since instanceof fails for it, is returned as it is.
        return value instanceof OkHttpClient.Builder ? ((OkHttpClient.Builder) value).build() : value;
    }
}
