// Stand-in for the Bugfender remote logging SDK (not served): the error that stops it (app key rejected).
package com.bugfender.sdk;

public class g_2 extends Exception {
    public g_2(String message) {
        super(message);
    }
}
