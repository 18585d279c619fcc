package app.api

/**
 * A failed call: the request params only.
 */
class ApiFailure {
    var params: Map<String, Any?>? = null
}
