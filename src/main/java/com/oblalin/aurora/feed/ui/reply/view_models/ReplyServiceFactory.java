/*
 * Dagger factory that turns what its provider yields into a service. A Retrofit becomes a
 * RestAPIInterface built by Retrofit.create, and any other value is handed on unchanged.
 */
package com.oblalin.aurora.feed.ui.reply.view_models;

import com.oblalin.aurora.zeus.network.RestAPIInterface;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Provides the service on what [provider] yields: a Retrofit gives the REST API, anything else is passed on. */
public final class ReplyServiceFactory implements Factory<Object> {
    private final Provider provider;
    private final int kind;

    public ReplyServiceFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    public static ReplyServiceFactory fromRetrofit(Provider provider) {
        return new ReplyServiceFactory(provider, 0);
    }

    public static ReplyServiceFactory fromClient(Provider provider) {
        return new ReplyServiceFactory(provider, 1);
    }

    public static ReplyServiceFactory fromService(Provider provider) {
        return new ReplyServiceFactory(provider, 4);
    }

    @Override
    public Object get() {
        Object value = provider.get();
        // The provider is asked again on every get, so a Retrofit input gives a new service proxy
        // each time rather than one shared instance.
        return value instanceof Retrofit ? ((Retrofit) value).create(RestAPIInterface.class) : value;
    }
}
