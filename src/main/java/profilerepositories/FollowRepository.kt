/*
 * Sets whether the user follows a person, in two ways. fetchValue serves the live-data path
 * through PeopleRepository.deliver. follow and unfollow return a cold flow that emits Loading and
 * then exactly one Success or Error.
 */
package profilerepositories

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.zeus.repository.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import peoplerepositories.PeopleRepository
import retrofit2.HttpException
import java.util.WeakHashMap

/**
 * Following people: params name the person (peopleId) and the action (follow or unfollow); the
 * flows emit Loading, then the server's answer (Success) or the error.
 */
class FollowRepository : BaseRepository() {
    override fun fetchValue(body: Any?, params: Any?): LiveData<*>? {
        // A params object that is not a WeakHashMap throws ClassCastException here.
        val map = params as WeakHashMap<*, *>
        // Only the action unfollow sends false. Any other action, or none at all, sends follow
        // true.
        return PeopleRepository.deliver(apiService.setFollow(map["peopleId"].toString(), mapOf("follow" to (map["action"] != "unfollow"))))
    }

    fun follow(peopleId: String): Flow<Resource<BaseResponse<JsonObject>>> = change(peopleId, true)

    fun unfollow(peopleId: String): Flow<Resource<BaseResponse<JsonObject>>> = change(peopleId, false)

    private fun change(peopleId: String, follow: Boolean) = flow<Resource<BaseResponse<JsonObject>>> {
        emit(Resource.Loading())
        val result = try {
            // execute() blocks on the collector's coroutine, so the collector chooses the thread.
            val response = apiService.setFollow(peopleId, mapOf("follow" to follow)).execute()
            // A 2xx reply is a Success even when its body is null. Other codes keep their status
            // code in the Error.
            if (response.isSuccessful) Resource.Success(response.body())
            else Resource.Error(null, response.message(), HttpException(response), response.code())
        } catch (e: Exception) {
            // Thrown failures become an Error without a status code.
            Resource.Error<BaseResponse<JsonObject>>(null, e.message, e)
        }
        emit(result)
    }

    companion object {
        /**
         * Starts null, and nothing shown here assigns it.
         */
        @JvmField
        var instance: FollowRepository? = null
    }
}
