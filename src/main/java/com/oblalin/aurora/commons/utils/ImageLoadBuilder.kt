/*
 * Collects a target image view, a URL and an optional transformation and callback, then build()
 * copies them into a new ImageRequest with fit on, no placeholder, no error image and no bitmap
 * config.
 */
package com.oblalin.aurora.commons.utils

import android.widget.ImageView
import com.squareup.picasso.Transformation
import com.oblalin.aurora.zeus.network.PicassoUtility

internal class ImageLoadBuilder(url: String?, private val target: ImageView) {
    var transformation: Transformation? = null
    var callback: PicassoUtility.PicassoLoadingCallBacks? = null
    private val fit = true
    private val url: String

    init {
        // A null url is stored as the text "null" rather than as null.
        this.url = url?.let { AppUtils.normalizeUrl(it) }.toString()
    }

    fun build(): ImageRequest {
        val imageRequest = ImageRequest()
        imageRequest.placeholderResId = 0
        imageRequest.imageView = target
        imageRequest.imageUrl = url
        imageRequest.transformation = transformation
        imageRequest.config = null
        imageRequest.errorResId = 0
        imageRequest.callback = callback
        imageRequest.fit = fit
        return imageRequest
    }
}
