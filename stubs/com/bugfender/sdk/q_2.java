// Stand-in for the Bugfender remote logging SDK (not served): its config callback.
package com.bugfender.sdk;

public interface q_2 {
    void a(Object obj);

    void a(Throwable e);
}
