package events

/** Asks the home screen to open the share screen with the data to share (sfcore: shouldShare/sharedData, zeus: share/data). */
class ShareEvent(
    var shouldShare: Boolean = false,
    var sharedData: Any? = null,
    var share: Boolean? = null,
    var data: Any? = null
)
