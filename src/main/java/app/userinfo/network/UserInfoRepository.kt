/*
 * Builds the profile live data: each request() call makes a fresh queued live data and starts the
 * user-info call. UserInfoCallback and EndpointCallback then post every result to it.
 */
package app.userinfo.network

import androidx.lifecycle.LiveData

import com.oblalin.aurora.zeus.repository.BaseRepository

import com.oblalin.aurora.commons.utils.QueuedMutableLiveData

import java.util.WeakHashMap

import kotlin.jvm.internal.Ref

import okhttp3.RequestBody

class UserInfoRepository() : BaseRepository() {
    companion object {
        @JvmStatic
        var instance: UserInfoRepository? = null
    }

    /**
     * Replaced on every request(). Callbacks read this field at post time, so older in-flight
     * replies post into the newest instance.
     */
    var liveData: QueuedMutableLiveData<Any?>? = null
    override fun request(
        contentKey: String?,
        paramMap: WeakHashMap<String?, Any?>?,
        body: RequestBody?
    ): LiveData<Any?> {
        liveData = QueuedMutableLiveData()
        // Starts empty; UserInfoCallback fills in peopleId and sfUserId for the endorsement
        // request.
        val params = WeakHashMap<String, Any?>()


        val userInfoResponseResult: Ref.ObjectRef<Any?> = Ref.ObjectRef()
        // The request body is the "userInfoJson" entry, or null if the map or entry is missing.
        apiService.getUserInfoNewApi(paramMap?.get("userInfoJson") as String?)
            .enqueue(
                UserInfoCallback(userInfoResponseResult, params, this)
            )

        return liveData!!
    }


}
