// Stand-in for Google's datatransport library (not available here).
package com.google.android.datatransport.runtime.retries;

public interface RetryStrategy<TInput, TResult> {
    TInput shouldRetry(TInput input, TResult result);
}
