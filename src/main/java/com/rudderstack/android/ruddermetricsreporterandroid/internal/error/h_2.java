package com.rudderstack.android.ruddermetricsreporterandroid.internal.error;

import android.content.Context;

/**
 * The app's own shared helpers (outlined by the compiler into this class).
 */
public final class h_2 {

    /** Tells the user that there is no connection (a refresh that cannot run offline). */
    public static void A(android.app.Activity activity) {
        android.widget.Toast.makeText(activity, com.oblalin.aurora.R.string.no_internet_message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Applies a transform to a value (the names are the parameters' names, for the null checks). */
    public static Object l(kotlin.jvm.functions.Function1 transform, String transformName, Object value, String valueName, Object arg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transform, transformName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, valueName);
        return transform.invoke(arg);
    }

    /** Stores a boolean in the named preferences file. */
    /** An intent for the screen cls with one string extra. */
    public static android.content.Intent c(Context context, Class<?> cls, String key, String value) {
        return new android.content.Intent(context, cls).putExtra(key, value);
    }

    public static void k(Context context, String name, int mode, String key, boolean value) {
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply();
    }

    /** Posts an intent on the feed dispatcher, its action naming the receiver (e.g. "ZeusFeed"). */
    public static void u(android.content.Intent intent, String action, app.core.FeedEventDispatcher dispatcher) {
        intent.setAction(action);
        dispatcher.getSubject().onNext(intent);
    }

    /** A one-entry request body: {key: value}. */
    public static java.util.HashMap<String, Object> r(String key, Object value) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Posts an error code (e.g. "ERROR_INTERNETCONNECTION") on the screen's live data. */
    public static void x(String code, androidx.lifecycle.MutableLiveData<String> target) {
        target.postValue(code);
    }

    /** A count boxed as a format argument (e.g. of a "%d likes" accessibility string). */
    /** The left margin of the [index]th of overlapping avatars of [size]: each steps by size / [step]. */
    public static int b(int size, int step, int size2, int index) {
        return index * (size2 / step);
    }

    public static Integer m(int value) {
        return value;
    }
}
