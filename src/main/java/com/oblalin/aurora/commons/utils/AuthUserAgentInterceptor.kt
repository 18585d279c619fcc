/*
 * An OkHttp interceptor that passes every request's URL through AppUtils.normalizeUrl and,
 * depending on kind, adds a bearer token and a User-Agent header. Kind 0 adds the Authorization
 * header to every request. Any other kind adds Authorization and a User-Agent built from the OS
 * release and the app's version name, but only for URLs that AppUtils.isSalesforceUrl accepts;
 * other URLs are only normalized. The token is read from TokenManager on each request and is not
 * cached here.
 */
package com.oblalin.aurora.commons.utils

import android.content.Context
import android.os.Build
import appcontext.AppContextHolder
import app.auth.token.TokenManager
import logging.ErrorLogger
import okhttp3.Interceptor
import okhttp3.Response

class AuthUserAgentInterceptor ( private val kind:Int ) : Interceptor {
    override fun intercept(chain: Interceptor.Chain ): Response {
        return when (kind) {
            0 -> {
                val request = chain.request()
                // The URL is read from the original request before the builder replaces it, so the
                // token and headers go onto the normalized URL.
                val accessToken = TokenManager.getAccessToken()
                val newRequest = chain.request().newBuilder()
                newRequest.url(AppUtils.normalizeUrl(request.url.toString()))
                newRequest.addHeader("Authorization", "Bearer %s".format(accessToken))
                chain.proceed(newRequest.build())
            }
            else -> {
                val request = chain.request()
                if (AppUtils.isSalesforceUrl(request.url.toString())) {
                    val accessToken = TokenManager.getAccessToken()
                    val newRequest = chain.request().newBuilder()
                    newRequest.url(AppUtils.normalizeUrl(request.url.toString()))
                    newRequest.addHeader("Authorization", "Bearer %s".format(accessToken))
                    val context: Context = AppContextHolder.instance
                    // The release string comes from the device, so the header differs between OS
                    // versions of the same app build.
                    val release = Build.VERSION.RELEASE
                    // Fallback when the app version cannot be read
                    var userAgent = "Mozilla/5.0 (Android$release;) Version/4.0 Khrome/13.0.766.0 (Acme Native Mobile App - Android)"
                    // getPackageInfo can throw if the package lookup fails; the error is logged
                    // and the fallback User-Agent above is kept, so the request still proceeds.
                    try {
                        userAgent = "Mozilla/5.0 (Android $release;) Version/4.0 Khrome/13.0.766.0 (Acme Native Mobile App - Android v" +
                                context.packageManager.getPackageInfo(context.packageName, 0).versionName + ")"
                    } catch (e: Exception) {
                        ErrorLogger.logException(e)
                        e.printStackTrace()
                    }
                    // addHeader appends rather than replaces, so any User-Agent already on the
                    // request stays alongside this one.
                    newRequest.addHeader("User-Agent", userAgent)
                    chain.proceed(newRequest.build())
                } else {
                    val newRequest = chain.request().newBuilder()
                    newRequest.url(AppUtils.normalizeUrl(request.url.toString()))
                    chain.proceed(newRequest.build())
                }
            }
        }
    }
}
