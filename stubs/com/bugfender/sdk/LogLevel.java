// Stand-in for the Bugfender SDK (not available here): log levels.
package com.bugfender.sdk;

public enum LogLevel {
    Debug, Info, Warning, Error
}
