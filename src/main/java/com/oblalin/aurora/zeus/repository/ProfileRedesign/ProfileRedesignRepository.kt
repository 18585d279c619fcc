package com.oblalin.aurora.zeus.repository.ProfileRedesign

import androidx.lifecycle.LiveData
import com.oblalin.aurora.zeus.repository.BaseRepository
import peoplerepositories.PeopleRepository
import java.util.WeakHashMap

/** The profile's other requests: the person named by params (peopleId) is read again. */
class ProfileRedesignRepository : BaseRepository() {
    override fun fetchValue(body: Any?, params: Any?): LiveData<*>? =
        PeopleRepository.deliver(apiService.getPerson((params as WeakHashMap<*, *>)["peopleId"].toString()))

    companion object {
        @JvmField
        var instance: ProfileRedesignRepository? = null
    }
}
