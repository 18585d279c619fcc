package app.post

/**
 * A failed call: the request params only.
 */
class PostFailure {
    var params: Map<String, Any?>? = null
}
