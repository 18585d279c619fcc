package com.oblalin.aurora.sfcore.launchpad.reprository;

import dagger.internal.Factory;

/** Provides the launchpad's app list holder (one per process). */
public final class LaunchpadRepositoryFactory implements Factory<java.util.List<Object>> {
    public static final LaunchpadRepositoryFactory INSTANCE = new LaunchpadRepositoryFactory();

    @Override
    public java.util.List<Object> get() {
        return new java.util.ArrayList<>();
    }
}
