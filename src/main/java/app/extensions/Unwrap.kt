package app.extensions

import java.lang.ref.WeakReference

/** The object a held weak reference points at; the callers hold it while the object lives. */
fun <T> unwrap(ref: WeakReference<T>?): T = ref!!.get()!!
