// Stand-in for the Bugfender remote logging SDK (not served): its stats source (sizes of the stored and pending logs).
package com.bugfender.sdk;

public class t1_2 {
    public long stored;
    public long pending;

    public k0_2 f() {
        return new k0_2(stored);
    }

    public k0_2 d() {
        return new k0_2(pending);
    }
}
