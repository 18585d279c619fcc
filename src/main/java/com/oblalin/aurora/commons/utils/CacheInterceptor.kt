package com.oblalin.aurora.commons.utils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets the image client's disk cache keep responses: each response is marked cacheable for a
 * day. kind is the app type (0 zeus, 1 core) and does not change the rule.
 */
class CacheInterceptor(private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=86400")
            .build()
    }
}
