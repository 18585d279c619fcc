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
import kotlinx.coroutines.launch

/**
 * The sfcore (type 1) splash's data sync: user config, org config and the splash logo through
 * ConfigRepository. configLoaded emits once a loaded config has been applied (ConfigReadyEvent).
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

    /** The org config (branding, features). */
    fun syncSettings() {
        repository.fetchConfig(AppContextHolder.instance)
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
