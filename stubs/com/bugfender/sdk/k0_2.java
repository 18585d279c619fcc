// Stand-in for the Bugfender remote logging SDK (not served): its stats value.
package com.bugfender.sdk;

public final class k0_2 {
    public final long value;

    public k0_2(long value) {
        this.value = value;
    }
}
