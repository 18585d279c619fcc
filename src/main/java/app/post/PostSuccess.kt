package app.post

import retrofit2.Response

/**
 * A successful call: the request params and the response.
 */
class PostSuccess {
    var params: Map<String, Any?>? = null
    var response: Response<Any?>? = null
}
