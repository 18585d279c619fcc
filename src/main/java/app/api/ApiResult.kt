package app.api

/**
 * What a call posts to its observers: either a [ApiSuccess] or a [ApiFailure].
 */
class ApiResult private constructor(val success: ApiSuccess?, val failure: ApiFailure?) {
    constructor(success: ApiSuccess) : this(success, null)
    constructor(failure: ApiFailure) : this(null, failure)

    val isSuccess: Boolean get() = success != null
}
