package app.post

/**
 * What a call posts to its observers: either a [PostSuccess] or a [PostFailure].
 */
class PostResult private constructor(val success: PostSuccess?, val failure: PostFailure?) {
    constructor(success: PostSuccess) : this(success, null)
    constructor(failure: PostFailure) : this(null, failure)

    val isSuccess: Boolean get() = success != null
}
