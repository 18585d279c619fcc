/*
 * Passes Picasso load results for an ImageRequest to its optional callback. Success is reported
 * the same way in every mode. In mode 0, an error sets the request's error background, if one is
 * set, and reports the error. In any other mode, such as FEED, an error first tries a fallback URL
 * ending in "content". That fallback is loaded with a new mode-0 callback, so a second failure is
 * reported instead of retried.
 */
package com.oblalin.aurora.commons.utils

import com.squareup.picasso.Callback
import java.util.regex.Pattern

internal class PicassoCallback(val request: ImageRequest, val mode: Int) : Callback {

    companion object {
        internal const val FEED = 1
    }

    override fun onSuccess() {
        when(mode)
        {
            0 ->{
                request.callback?.success()
            }

            else ->{
                request.callback?.success()
            }
        }

    }

    override fun onError(e: Exception) {
        when(mode)
        {
            // Mode 0 ends the chain: no further retry happens from here.
            0 ->{
                if (request.errorResId != 0) {
                    request.imageView!!.setBackgroundResource(request.errorResId)
                }
                if (request.callback != null) {
                    request.callback!!.error(e)
                }
            }
            else -> {
                // A failed rendition URL is retried once with its content URL
                val imageUrl = request.imageUrl!!
                var orientationUrl: String? = null
                // The URL is cut at the first "rendition?type=". For
                // example, "a/b/rendition?type=small" becomes "a/b/content".
                if (imageUrl.contains("rendition?type=")) {
                    // Pattern.quote makes the "?" literal, so the match agrees with the contains
                    // check above.
                    val renditionPattern = Pattern.compile(Pattern.quote("rendition?type="))
                    val matcher = renditionPattern.matcher(imageUrl)
                    var cutIndex = -1
                    cutIndex = if (matcher.find()) {
                        matcher.start()
                    } else {
                        -1
                    }

                    if(cutIndex != -1){
                        orientationUrl = imageUrl.substring(0,cutIndex)
                        orientationUrl = "${orientationUrl}content"
                    }
                }
                // If no URL was derived, the callback is told of the error.
                if (CommonUtils.isValidValue(orientationUrl)) {
                    val imageRequest = request.createRequest(orientationUrl)
                    // fit and centerCrop are applied here whatever request.fit is.
                    imageRequest.fit()
                    imageRequest.centerCrop()
                    imageRequest.into(request.imageView, PicassoCallback(request, 0))
                } else {
                    // A URL without "rendition?type=" never gets a retry.
                    request.callback?.error(e)
                }
            }
        }
    }


}
