// Stand-in for the Bugfender remote logging SDK (not served): its memory-pressure listener.
package com.bugfender.sdk;

import java.util.concurrent.ThreadPoolExecutor;

public interface d1$c {
    void a(ThreadPoolExecutor threadPoolExecutor, boolean z);
}
