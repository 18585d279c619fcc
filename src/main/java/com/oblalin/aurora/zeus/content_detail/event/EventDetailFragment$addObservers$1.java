package com.oblalin.aurora.zeus.content_detail.event;

/* The result callback of the script the event page evaluates in its web view. */
public final class EventDetailFragment$addObservers$1 {

    private EventDetailFragment$addObservers$1() {
    }

    /* The script's result is not used by the event screen. */
    public static void onValueReceived(String value) {
    }
}
