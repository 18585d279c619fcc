package core

import com.oblalin.aurora.sfcore.repository.common.FcmRepository
import com.oblalin.aurora.sfcore.utils.firebase.fcm.NotificationRepository

/** DI module of the core services: the push repositories. */
class CoreModule {
    fun provideNotificationRepository(): NotificationRepository = NotificationRepository()

    fun provideFcmRepository(): FcmRepository = FcmRepository()
}
