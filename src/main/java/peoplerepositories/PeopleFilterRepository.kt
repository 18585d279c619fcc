package peoplerepositories

import androidx.lifecycle.LiveData
import com.oblalin.aurora.zeus.modelnew.home.peopleTab.FilterModel
import com.oblalin.aurora.zeus.repository.BaseRepository
import filters.FilterItem
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.WeakHashMap

/** One page of a people filter's values and the page after it (null on the last page). */
class FilterValuesResult(
    var listOfItems: ArrayList<FilterItem> = arrayListOf(),
    var nextPageToken: Int? = null,
)

/**
 * The values of one people filter: the chip's action, data source and type go as query, the
 * view model's JSON body (term, size, page) is posted as it is.
 */
class PeopleFilterRepository : BaseRepository() {

    override fun fetchValue(body: Any?, params: Any?): LiveData<*>? {
        val map = params as WeakHashMap<*, *>
        val filter = map["filterData"] as FilterModel
        val query = hashMapOf<String, String?>("action" to filter.action, "target" to filter.target, "type" to filter.type)
        return PeopleRepository.deliver(apiService.getPeopleFilterValues(query, body.toString().toRequestBody(PeopleRepository.JSON)))
    }

    companion object {
        @JvmField
        var instance: PeopleFilterRepository? = null
    }
}
