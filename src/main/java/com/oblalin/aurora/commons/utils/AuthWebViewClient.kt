/*
 * Loads URLs that AppUtils.isSalesforceUrl accepts through OkHttp with a bearer token and hands
 * them back to the WebView as the response. Any link the page navigates to is opened in another
 * app via ACTION_VIEW instead, and the listener is then told about the model.
 */
package com.oblalin.aurora.commons.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import auth.getAccessToken
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import extensions.hide
import okhttp3.OkHttpClient
import okhttp3.Request

class AuthWebViewClient(
    private val context: Context,
    private val listener: IRecyclerViewClickListener?,
    private val model: HomeBaseModel,
    private val progressBar: ProgressBar?
) : WebViewClient() {

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        progressBar?.let { it.hide() }
        super.onPageCommitVisible(view, url)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return try {
            val url = request?.url?.toString()
            // Matching URLs are fetched here with the access token attached
            if (AppUtils.isSalesforceUrl(url ?: "")) {
                // The WebView calls this off the main thread, so the blocking execute below is
                // allowed here; a new client is built for each matching request.
                val client = OkHttpClient()
                val request = url?.let {
                    Request.Builder().apply {
                        url(it.trim())
                        addHeader("Authorization", "Bearer ${getAccessToken()}")
                    }.build()
                }
                val response = request?.let { FirebasePerfOkHttpClient.execute(client.newCall(it)) }
                // The MIME type and charset come from the body's content type; the charset
                // falls back to UTF-8 when it is absent.
                val mediaType = response?.body?.contentType()
                // For "text/html; charset=ISO-8859-1" this yields "text/html" and ISO-8859-1; with
                // no content type the MIME type is null.
                val mimeType = mediaType?.let { "${it.type}/${it.subtype}" }
                val encoding = mediaType?.charset()?.name() ?: "UTF-8"
                val input = response?.body?.byteStream()
                WebResourceResponse(mimeType, encoding, input)
            } else {
                super.shouldInterceptRequest(view, request)
            }
        } catch (e: Exception) {
            // Any exception, including one from fetching the token, falls back to default loading
            // without the header; request here is the parameter, because the inner one exists only
            // inside the try.
            super.shouldInterceptRequest(view, request)
        }
    }
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        return try {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
            context.startActivity(intent)
            listener?.onItemClick(model)
            true
        } catch (e: ActivityNotFoundException) {
            // With no app for the URL, only the trace is logged; the listener is not told, and
            // returning true still keeps the WebView on its page.
            e.printStackTrace()
            true
        }
    }
}
