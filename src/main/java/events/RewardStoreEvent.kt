package events

/** A reward store notice: it was opened from home, or the wallet's points to show. */
data class RewardStoreEvent(
    var isFromHome: Boolean = false,
    var showPoints: Boolean = false,
    var points: Int = 0,
)
