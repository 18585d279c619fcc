package com.oblalin.aurora.zeus.network

/** Picasso image loading hooks shared by the image requests of both app types. */
object PicassoUtility {
    /** Told when an image request has loaded, or has failed with the given exception. */
    interface PicassoLoadingCallBacks {
        fun success()
        fun error(exception: Exception)
    }
}
