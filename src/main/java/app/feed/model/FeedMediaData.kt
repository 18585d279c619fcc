package app.feed.model

/** The media of a media tile: its kind (image, video, audio) and its thumbnail and file URLs. */
class FeedMediaData {
    var type: String? = null
    @com.google.gson.annotations.SerializedName("imgThumb")
    private var thumbnail: String? = null
    var url: String? = null

    fun getImgThumb(): String? = thumbnail

    fun isImage(): Boolean = type.equals("image", ignoreCase = true)

    fun isAudio(): Boolean = type.equals("audio", ignoreCase = true)

    fun isVideoType(): Boolean = type.equals("video", ignoreCase = true)
}
