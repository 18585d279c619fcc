package com.oblalin.aurora.commons.model

/**
 * The state of a loaded value: Success with its data, Error with a message, throwable and HTTP
 * code (its data may be an error body rather than a T), or Loading.
 */
sealed class Resource<T>(val data: T?, val message: String? = null) {

    class Success<T>(data: T?, message: String? = null) : Resource<T>(data, message)

    @Suppress("UNCHECKED_CAST")
    class Error<T>(
        data: Any?,
        message: String?,
        val error: Throwable? = null,
        val errorCode: Int = 0
    ) : Resource<T>(data as T?, message) {
        val throwable: Throwable? get() = error
    }

    class Loading<T>(data: T? = null) : Resource<T>(data)
}
