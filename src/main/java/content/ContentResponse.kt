package content

/**
 * A page of content items (result.listOfItem) with the reply status.
 */
class ContentResponse {
    var status: String? = null
    var message: String? = null
    var result: Result? = null

    class Result {
        var listOfItem: ArrayList<Any?>? = null
        var totalRecords: Int = 0
        var nextPageToken: Int? = null
    }
}
