package com.oblalin.aurora.sfcore.viewmodels.ProfileRedesign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.userinfo.network.UserInfoRepository
import base.BaseViewModel
import com.oblalin.aurora.zeus.network.NetworkResponse
import java.util.WeakHashMap

/** The sfcore profile: each people id set by fetchProfile loads the user info and its follow-up results. */
class ProfileViewModel : BaseViewModel() {
    val peopleIdTrigger = MutableLiveData<String?>()

    fun fetchProfile(peopleId: String?) {
        peopleIdTrigger.value = peopleId
    }

    /** The values are the repository's HomeResultHolders, one per answered request. */
    @Suppress("UNCHECKED_CAST")
    override fun fetchValueFromRepository(): LiveData<NetworkResponse<*>> = peopleIdTrigger.switchMap {
        if (UserInfoRepository.instance == null) UserInfoRepository.instance = UserInfoRepository()
        val params = WeakHashMap<String?, Any?>()
        params["userInfoJson"] = com.google.gson.JsonObject().apply { addProperty("peopleId", it) }.toString()
        UserInfoRepository.instance!!.request(null, params, null)
    } as LiveData<NetworkResponse<*>>
}
