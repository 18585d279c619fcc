// Stand-in for Firebase's executors registrar (not available here): its shared background, lite and blocking executors.
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar {
    /** Background executor. */
    public static final Lazy<ScheduledExecutorService> a_2 =
            new Lazy<>(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    /** Blocking executor. */
    public static final Lazy<ScheduledExecutorService> b = new Lazy<>(() -> Executors.newScheduledThreadPool(4));
    /** Lite executor. */
    public static final Lazy<ScheduledExecutorService> c =
            new Lazy<>(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
}
