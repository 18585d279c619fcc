package di

import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.sfcore.utils.firebase.fcm.FcmMessageHandler
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.AuroraHelperUtils
import core.CoreModule

/** The app component (written by hand): injects the push handler from the core module. */
class DaggerAppComponent(
    private val coreModule: CoreModule,
    @Suppress("unused") private val commonUtils: CommonUtils,
    @Suppress("unused") private val helperUtils: AuroraHelperUtils
) {
    fun inject(handler: FcmMessageHandler) {
        handler.repository = coreModule.provideNotificationRepository()
        handler.fcmRepository = coreModule.provideFcmRepository()
    }
}
