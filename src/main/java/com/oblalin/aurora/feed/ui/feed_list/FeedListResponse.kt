package com.oblalin.aurora.feed.ui.feed_list

import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed

/** A page of the feed as the server answers it: the posts, and the token of the next page (null at the end). */
class FeedListResponse {
    var status: String? = null
    var result: Result? = null

    class Result {
        var listOfItems: ArrayList<Feed>? = null
        var nextPageToken: String? = null
    }
}
