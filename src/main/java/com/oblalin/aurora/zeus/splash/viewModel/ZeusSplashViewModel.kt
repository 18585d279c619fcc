package com.oblalin.aurora.zeus.splash.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.UserPrefs
import com.oblalin.aurora.zeus.update.model.AppUpdateState
import com.oblalin.aurora.zeus.splash.repo.SyncUpdateDataRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import orginfo.OrgInfoResponse

/**
 * The zeus (type 2) splash's data sync through SyncUpdateDataRepository: the user's profile and
 * splash image, the org info, which basicOrgInfoResponse hands on once it is applied, and the app update check.
 */
class ZeusSplashViewModel : ViewModel() {

    val repository = SyncUpdateDataRepository()

    private val _basicOrgInfoResponse = MutableSharedFlow<OrgInfoResponse?>(replay = 1)
    val basicOrgInfoResponse: SharedFlow<OrgInfoResponse?> = _basicOrgInfoResponse

    /** The profile, then the stored splash image when its URL is known. */
    fun loadSplashData() {
        viewModelScope.launch {
            repository.getUserDetails().collect { repository.applyUserDetails(it) }
            val splashImgUrl = UserPrefs.getSplashImgUrl()
            if (splashImgUrl.isNotBlank()) {
                repository.downloadSplashImage(splashImgUrl).collect { }
            }
        }
    }

    /** Forgets the last org info, so only a fresh answer reaches the collectors. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun clearCache() {
        _basicOrgInfoResponse.resetReplayCache()
    }

    /** Requests the org info, applies it and hands it on. */
    fun observeResponse() {
        viewModelScope.launch {
            repository.getOrgInfoFromServer(true, true).collect {
                repository.applyOrgInfo(it)
                _basicOrgInfoResponse.emit(it)
            }
        }
    }

    fun loadData() = observeResponse()

    /**
     * Asks the server whether this build (530030) must be updated and stores its answer where the home screen
     * reads it ("appUpdateCode", "latestBuildVersion"); true when a newer build is forced.
     */
    suspend fun checkAppUpdate(): Boolean {
        var answer: com.google.gson.JsonObject? = null
        repository.checkForAppUpdate(BUILD_VERSION.toString(), hashMapOf("platform" to "android", "buildVersion" to BUILD_VERSION))
            .collect { answer = it as? com.google.gson.JsonObject }
        val force = answer?.get("updateType")?.takeIf { !it.isJsonNull }?.asString.equals("force", true)
        val latest = answer?.get("latestBuildVersion")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        ((core.AppPreferences.getInstance().value) as android.content.SharedPreferences).edit()
            .putInt("appUpdateCode", if (force) AppUpdateState.ForceUpdate.value else AppUpdateState.DoNothing.value)
            .putInt("latestBuildVersion", latest).apply()
        return force && latest > BUILD_VERSION
    }

    companion object {
        /** The build version of this app. */
        const val BUILD_VERSION = 530030
    }
}
