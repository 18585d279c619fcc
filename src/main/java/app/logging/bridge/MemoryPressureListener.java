/*
 * A d1$c listener. When called with an executor, it submits one task that logs a fixed
 * memory-pressure message through the P_2 object held in subject. The entry uses g1$c.D and the
 * tag bf_log_memory_pressure. getInstance() creates the shared instance lazily under a class lock.
 */
package app.logging.bridge;

import com.bugfender.sdk.P_2;
import com.bugfender.sdk.d1$c;
import com.bugfender.sdk.g1$c;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.ThreadPoolExecutor;

public final class MemoryPressureListener implements d1$c {

    public static MemoryPressureListener instance;
    public Object subject;

    public static MemoryPressureListener getInstance() {
        if (instance == null) synchronized (MemoryPressureListener.class) {
            if (instance == null) {
                MemoryPressureListener listener = new MemoryPressureListener();
                listener.subject = PublishSubject.create();
                instance = listener;
            }
        }
        return instance;
    }

    @Override
    public void a(ThreadPoolExecutor threadPoolExecutor, boolean z) {
        // The cast requires subject to hold a P_2 at the moment a() runs.
        P_2 bugfender = (P_2)subject;
        // The work runs on the given executor, not on the calling thread. The Future that submit()
        // returns is dropped, so failures inside the task do not surface here.
        threadPoolExecutor.submit(bugfender.a(
            bugfender.d(
                g1$c.D,
                "bf_log_memory_pressure",
                "Bugfender received a memory warning. New incoming logs will be discarded until the logs pending to be processed are reduced.")));
    }
}
