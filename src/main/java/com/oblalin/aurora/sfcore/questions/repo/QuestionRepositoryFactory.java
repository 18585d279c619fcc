/*
 * A dagger factory that asks its provider for a value on every get call and returns it unchanged,
 * without caching it.
 */
package com.oblalin.aurora.sfcore.questions.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides the questions repository's dependency: the value of [provider]. */
public final class QuestionRepositoryFactory implements Factory<Object> {
    private final Provider provider;
    private final int kind;

    public QuestionRepositoryFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return provider.get();
    }
}
