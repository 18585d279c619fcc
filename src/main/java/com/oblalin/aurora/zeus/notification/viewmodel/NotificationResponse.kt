package com.oblalin.aurora.zeus.notification.viewmodel

import com.google.gson.annotations.SerializedName

/** A page of the activity notifications: {"response": {"unreadCount", "nextPageToken", "listOfItems": [...]}}. */
class NotificationResponse {
    var status: String? = null
    var response: Page = Page()

    class Page {
        var unreadCount: Int = 0
        var nextPageToken: Int = -1

        @SerializedName("listOfItems")
        var rawItems: ArrayList<Item> = arrayListOf()
    }

    /** One notification: who did what, when, and whether it was read. */
    class Item {
        var id: String? = null
        var text: String? = null
        var category: String? = null
        var objectId: String? = null
        var siteId: String? = null
        var createdAt: String? = null
        var read: Boolean = false
    }
}
