package com.rudderstack.android.ruddermetricsreporterandroid.internal.error;

/**
 * The app's own shared helpers (outlined by the compiler into this class).
 */
public final class h_2 {

    /** Tells the user that there is no connection (a refresh that cannot run offline). */
    public static void showNoInternetToast(android.app.Activity activity) {
        android.widget.Toast.makeText(activity, com.oblalin.aurora.R.string.no_internet_message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Applies a transform to a value (the names are the parameters' names, for the null checks). */
    public static Object checkedInvoke(kotlin.jvm.functions.Function1 transform, String transformName, Object value, String valueName, Object arg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transform, transformName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, valueName);
        return transform.invoke(arg);
    }

    /** Posts an intent on the feed dispatcher, its action naming the receiver (e.g. "ZeusFeed"). */
    public static void publishFeedIntent(android.content.Intent intent, String action, app.core.FeedEventDispatcher dispatcher) {
        intent.setAction(action);
        dispatcher.getSubject().onNext(intent);
    }

    /** A one-entry request body: {key: value}. */
    public static java.util.HashMap<String, Object> requestBodyOf(String key, Object value) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put(key, value);
        return map;
    }
}
