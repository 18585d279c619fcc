// Stand-in for the Bugfender remote logging SDK (not served): its log entry.
package com.bugfender.sdk;

public final class D_2 {
    public final g1$c level;
    public final String tag;
    public final String message;

    public D_2(g1$c level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }
}
