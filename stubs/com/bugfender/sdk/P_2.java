// Stand-in for the Bugfender remote logging SDK (not served): its internal core; logs are recorded in memory, nothing is sent.
package com.bugfender.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class P_2 {
    /** Holds the executor that log uploads run on. */
    public static final class Pool {
        public ThreadPoolExecutor a;
    }

    public t0_2 r;
    public final Pool c = new Pool();
    public final ExecutorService e = Executors.newSingleThreadExecutor();
    public final ExecutorService b = Executors.newSingleThreadExecutor();
    public final List<D_2> logs = new CopyOnWriteArrayList<>();

    /** Builds a log entry of the given level. */
    public D_2 d(g1$c level, String tag, String message) {
        return new D_2(level, tag, message);
    }

    /** A task that records the entry. */
    public Runnable a(D_2 entry) {
        return () -> logs.add(entry);
    }
}
