/*
 * Pairs an email frequency string with a Compose-observable list of cards.
 */
package app.notification

import androidx.compose.runtime.snapshots.SnapshotStateList

data class Notification(
    var emailNotificationFrequency: String? = null,
    var items: SnapshotStateList<NotificationCardModel>? = null
)
