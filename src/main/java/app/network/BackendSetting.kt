package app.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The setting that points the app's fixed service addresses (verify-domain, the app-update check)
 * at another backend: the system property "aurora.backend", e.g. http://127.0.0.1:8080. Unset, a
 * request goes where the code sends it.
 */
object BackendSetting : Interceptor {
    const val PROPERTY = "aurora.backend"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = System.getProperty(PROPERTY)?.toHttpUrlOrNull() ?: return chain.proceed(request)
        if (request.url.host == backend.host && request.url.port == backend.port) return chain.proceed(request)
        val url = request.url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
