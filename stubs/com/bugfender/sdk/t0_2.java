// Stand-in for the Bugfender remote logging SDK (not served): its remote config (two switches and a count).
package com.bugfender.sdk;

public final class t0_2 {
    public static final t0_2 d = new t0_2(false, false, 0);

    public final boolean a;
    public final boolean b;
    public final int c;

    public t0_2(boolean a, boolean b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
