/*
 * A q_2 callback that keeps a t0_2 configuration on the P_2 object held in logger. On a result it
 * copies the three values into a new t0_2. On a g_2 error it shuts down three of that object's
 * executors; on any other error it stores t0_2.d only if no configuration is set yet. logger must
 * hold a P_2 before either method runs.
 */
package app.logging.bridge;

import com.bugfender.sdk.P_2;
import com.bugfender.sdk.q_2;
import com.bugfender.sdk.t0_2;

import java.util.concurrent.ThreadPoolExecutor;

public final class ConfigCallback implements q_2 {

    public static ConfigCallback instance;
    public Object logger;

    @Override
    public void a(Object obj) {
        t0_2 config = (t0_2)obj;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int count = 0;
        // A null result still stores a new t0_2, built from false, false and 0.
        if (config != null) {
            firstFlag = config.a;
            count = config.c;
            secondFlag = config.b;
        }
        P_2 bugfender =  (P_2)logger;
        bugfender.r = new t0_2(firstFlag, secondFlag, count);
    }

    @Override
    public void a(Throwable e) {
        P_2 bugfender;
        // Errors other than g_2 leave an existing r untouched.
        if (!(e instanceof com.bugfender.sdk.g_2)) {
            bugfender =  (P_2)logger;
            if (bugfender.r == null) {
                bugfender.r = t0_2.d;
            }
            return;
        }
        bugfender =  (P_2)logger;
        ThreadPoolExecutor executor = bugfender.c.a;
        // Only this executor is null-checked. e and b are shut down directly.
        if (executor != null) {
            executor.shutdown();
        }
        bugfender.e.shutdown();
        bugfender.b.shutdown();
    }

}
