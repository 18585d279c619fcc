/*
 * Sealed class for upload stages: UploadingMedia carries data, and the other stages are fixed
 * singletons exposed as Java static fields. Named is private, so callers match those stages by
 * identity against the companion constants, and toString prints the stage name.
 */
package com.oblalin.aurora.commons.model.common_models

/** The stages of a video upload; uploading carries its progress (0 to 100) and the chunk it is at. */
sealed class MediaInterMediateState {
    class UploadingMedia(val progress: Float, val chunkIndex: Int) : MediaInterMediateState()
    private class Named(val name: String) : MediaInterMediateState() {
        override fun toString() = name
    }

    companion object {
        @JvmField val getKs: MediaInterMediateState = Named("getKs")
        @JvmField val getUploadToken: MediaInterMediateState = Named("getUploadToken")
        @JvmField val preProcessing: MediaInterMediateState = Named("preProcessing")
        @JvmField val addEntry: MediaInterMediateState = Named("addEntry")
        @JvmField val addContent: MediaInterMediateState = Named("addContent")
        @JvmField val addToFeed: MediaInterMediateState = Named("addToFeed")
        /**
         * This builds a new instance on each call, and UploadingMedia does not override equals, so
         * two calls with equal arguments are not equal.
         */
        @JvmStatic fun uploadingMedia(progress: Float, chunkIndex: Int): MediaInterMediateState = UploadingMedia(progress, chunkIndex)
    }
}
