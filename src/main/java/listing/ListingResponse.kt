package listing

import com.oblalin.aurora.zeus.model.BaseModel

/** A page of zeus listing items (result.listOfItem) with the reply status. */
class ListingResponse : BaseModel() {
    var status: String? = null
    var message: String? = null
    var result: Result? = null

    class Result {
        var listOfItem: ArrayList<Any?>? = null
        var totalRecords: Int = 0
        var nextPageToken: Int? = null
    }
}
