// Stand-in for Google's datatransport library (not available here).
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
