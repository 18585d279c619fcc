package contentlist

import content.ContentItem

/** A page of a content list and the token of the next page (-1 on the last page). */
class ContentItemResult {
    var listOfItem: ArrayList<ContentItem>? = null
    var nextPageToken: Int = -1
}
