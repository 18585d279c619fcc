package app.api

import retrofit2.Response

/**
 * A successful call: the request params and the response.
 */
class ApiSuccess {
    var params: Map<String, Any?>? = null
    var response: Response<Any?>? = null
}
