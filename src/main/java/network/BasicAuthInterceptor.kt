/*
 * Adds an Authorization header of the form "Basic <credentials>" to every outgoing request. The
 * credentials string is inserted unchanged, and header() replaces any existing Authorization
 * header.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthInterceptor(val credentials: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val authenticatedRequest = request.newBuilder()
            .header(
                "Authorization",
                String.format("Basic %s", credentials)
            ).build()
        return chain.proceed(authenticatedRequest)
    }
}
