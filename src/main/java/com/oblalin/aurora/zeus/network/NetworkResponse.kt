package com.oblalin.aurora.zeus.network

/** A request's outcome as the zeus repositories publish it: the data, or the error. */
class NetworkResponse<T>(val data: T? = null, val error: Throwable? = null) {
    val isSuccess: Boolean get() = error == null
}
