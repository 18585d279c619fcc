// Stand-in for Google's datatransport library (not available here).
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T t);
}
