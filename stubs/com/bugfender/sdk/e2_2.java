// Stand-in for the Bugfender remote logging SDK (not served): its connectivity check.
package com.bugfender.sdk;

public interface e2_2 {
    boolean a();
}
