/*
 * Holds the settings for one Picasso image load and turns them into a RequestCreator. load()
 * replaces an empty URL with a fixed default, builds the request through createRequest and loads
 * it into imageView with a FEED-mode PicassoCallback. On failure, that callback may call
 * createRequest again with a derived URL. imageUrl and imageView must be set before load().
 */
package com.oblalin.aurora.commons.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation
import com.oblalin.aurora.zeus.network.PicassoUtility
import helpers.AppUtils

class ImageRequest {
    companion object {
        @JvmField
        var picasso: com.squareup.picasso.Picasso? = null
    }
    internal var placeholderResId: Int = 0
    internal var imageView : ImageView? = null
    internal var imageUrl : String? = null
    internal  var transformation: Transformation? = null
    internal var config: Bitmap.Config? = null
    internal var errorResId :Int = 0
    var callback : PicassoUtility.PicassoLoadingCallBacks? = null
    var fit :Boolean  = false

    /**
     * A zero placeholder and a null transformation or config are skipped. With fit on, both fit()
     * and centerCrop() are added, so the image is sized to the view's bounds.
     */
    fun createRequest(url: String?): RequestCreator {
        var picasso = AppUtils.picasso
        var requestCreator: RequestCreator
        requestCreator = picasso.load(url)
        if (placeholderResId != 0) {
            requestCreator.placeholder(placeholderResId)
        }
        val transformations = transformation

        if (null != transformations)  {
            requestCreator.transform(transformations)
        }
        if (config != null) {
            requestCreator.config(config!!)
        }
        if (fit) {
            requestCreator.fit()
            requestCreator.centerCrop()
        }

        return requestCreator
    }
    fun load() {
        // imageUrl must not be null here, or the !! throws.
        if (imageUrl!!.isEmpty()) {
            imageUrl = "https://default.example"
        }
        val requestCreator = createRequest(imageUrl!!)
        // FEED mode lets a failed load retry once with a derived URL.
        requestCreator.into(imageView, PicassoCallback(this, PicassoCallback.FEED))
    }
}
