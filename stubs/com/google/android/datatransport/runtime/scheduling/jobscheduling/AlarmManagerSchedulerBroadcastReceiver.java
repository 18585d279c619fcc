// Stand-in for Google's datatransport runtime (not available here): the receiver class with the static field the app reads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static final Object a_2 = new Object();
}
