package content

/**
 * A page of content items (result.listOfItem) with the reply status.
 */
class ContentResponse : com.oblalin.aurora.commons.model.SimpplrModel() {
    var status: String? = null
    var message: String? = null
    var result: Result? = null

    class Result {
        var listOfItem: ArrayList<Any?>? = null
        var totalRecords: Int = 0
        var totalRecordsPublishedContent: Int = 0
        var nextPageToken: Int? = null
    }
}
