/*
 * A lazily created shared r0_2 provider. Its a() returns the k0_2 produced by f() on the t1_2 held
 * in subject, so subject must hold a t1_2 before a() is called.
 */
package app.logging.bridge;

import com.bugfender.sdk.k0_2;
import com.bugfender.sdk.r0_2;
import com.bugfender.sdk.t1_2;

import io.reactivex.subjects.PublishSubject;

public final class PrimaryStatsProvider implements r0_2 {

    public static PrimaryStatsProvider instance;
    public Object subject;

    public static PrimaryStatsProvider getInstance() {
        if (instance == null) synchronized (PrimaryStatsProvider.class) {
            if (instance == null) {
                PrimaryStatsProvider provider = new PrimaryStatsProvider();
                provider.subject = PublishSubject.create();
                instance = provider;
            }
        }
        return instance;
    }

    @Override
    public k0_2 a() {
        // Calls f(), whereas SecondaryStatsProvider calls d() on the same type.
        return ((t1_2)subject).f();
    }
}
