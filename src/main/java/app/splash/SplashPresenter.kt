package app.splash

import com.oblalin.aurora.zeus.splash.repo.SyncUpdateDataRepository

/** The splash's presenter: syncs through the repository that the network component gives it. */
class SplashPresenter {
    var repository: SyncUpdateDataRepository? = null
}
