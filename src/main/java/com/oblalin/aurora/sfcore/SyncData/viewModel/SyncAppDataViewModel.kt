package com.oblalin.aurora.sfcore.SyncData.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.token.TokenManager
import app.config.ConfigRepository
import app.events.ConfigReadyEvent
import app.settings.EventBusHolder
import appcontext.AppContextHolder
import config.AppConfig
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The sfcore (type 1) splash's data sync: user config, org config and the splash logo through
 * ConfigRepository. configLoaded emits once a loaded config has been applied (ConfigReadyEvent),
 * orgConfigLoaded once the org config has answered.
 */
class SyncAppDataViewModel : ViewModel() {

    private val repository = ConfigRepository.getInstance()

    private val _configLoaded = MutableSharedFlow<Boolean>(replay = 1)
    val configLoaded: SharedFlow<Boolean> = _configLoaded

    private val configReady: Disposable = EventBusHolder.getInstance().subject.subscribe { event ->
        if (event is ConfigReadyEvent && event.ready) {
            _configLoaded.tryEmit(true)
        }
    }

    /** The signed-in user's config; the token and user id are checked by the caller. */
    fun syncUserData(syncToken: String, userSalesforceID: String) {
        repository.fetchUserConfig(AppContextHolder.instance)
    }

    /** The org logo shown on the splash. */
    fun syncContent() {
        repository.fetch(AppConfig.getLogoUrl())
    }

    private val _orgConfigLoaded = MutableSharedFlow<Boolean>(replay = 1)

    /** Emits once the org config has answered (true when the server answered it, false when the call failed). */
    val orgConfigLoaded: SharedFlow<Boolean> = _orgConfigLoaded

    private var orgConfigRequested = false

    /** The org config's answer (see orgConfigLoaded), requesting it when it has not been yet. */
    suspend fun awaitOrgConfig(): Boolean {
        if (!orgConfigRequested) syncSettings()
        return orgConfigLoaded.first()
    }

    /** The org config (branding, features, the org's maintenance and segmentation status). */
    @Suppress("UNCHECKED_CAST")
    fun syncSettings() {
        orgConfigRequested = true
        val apply = app.config.ConfigResponseCallback(repository, AppContextHolder.instance, 0)
        (repository.apiService.getOrgConfig() as retrofit2.Call<Any>).enqueue(object : retrofit2.Callback<Any> {
            override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {
                try {
                    apply.onResponse(call, response)
                } finally {
                    _orgConfigLoaded.tryEmit(response.isSuccessful)
                }
            }

            override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
                apply.onFailure(call, t)
                _orgConfigLoaded.tryEmit(false)
            }
        })
    }

    /** Renews the session's access token off the main thread. */
    fun refreshSession() {
        viewModelScope.launch(Dispatchers.IO) {
            TokenManager.getHelper().renewAccessToken()
        }
    }

    /** Config and logo for a passcode-protected start. */
    fun loadSplashData() {
        syncSettings()
        syncContent()
    }

    /** Loads user and org config; configLoaded tells when it has been applied. */
    fun loadData() {
        repository.fetchUserConfig(AppContextHolder.instance)
        repository.fetchConfig(AppContextHolder.instance)
    }

    override fun onCleared() {
        configReady.dispose()
    }
}
