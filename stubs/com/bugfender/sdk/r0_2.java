// Stand-in for the Bugfender remote logging SDK (not served): its stats-provider interface.
package com.bugfender.sdk;

public interface r0_2 {
    k0_2 a();
}
