/*
 * An r0_2 provider whose a() returns d() of the t1_2 in source. It has no getInstance(), so
 * callers set instance and source themselves.
 */
package app.logging.bridge;

import com.bugfender.sdk.k0_2;
import com.bugfender.sdk.r0_2;
import com.bugfender.sdk.t1_2;

public final class SecondaryStatsProvider implements r0_2 {

    public static SecondaryStatsProvider instance;
    public Object source;

    @Override
    public k0_2 a() {
        return ((t1_2)source).d();
    }
}
