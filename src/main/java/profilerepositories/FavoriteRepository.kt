package profilerepositories

import androidx.lifecycle.LiveData
import com.oblalin.aurora.zeus.repository.BaseRepository
import peoplerepositories.PeopleRepository
import java.util.WeakHashMap

/**
 * Favourite people: params name the person (peopleId) and the action (favoritePeople or
 * unFavoritePeople); the live data gets the server's answer or the error.
 */
class FavoriteRepository : BaseRepository() {
    override fun fetchValue(body: Any?, params: Any?): LiveData<*>? {
        val map = params as WeakHashMap<*, *>
        val favorite = map["action"] == "favoritePeople"
        return PeopleRepository.deliver(apiService.setFavorite(map["peopleId"].toString(), mapOf("favorite" to favorite)))
    }

    companion object {
        @JvmField
        var instance: FavoriteRepository? = null
    }
}
