// Stand-in for the Bugfender remote logging SDK (not served): its log levels.
package com.bugfender.sdk;

public enum g1$c {
    D
}
