package subjects

import io.reactivex.subjects.PublishSubject

/**
 * Relays the org's feed and engage-hub settings (FeedSettingsEvent) to the screens that show them.
 */
class SettingsSubject {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: SettingsSubject? = null

        @JvmStatic
        fun getInstance(): SettingsSubject =
            instance ?: synchronized(SettingsSubject::class.java) { instance ?: SettingsSubject().also { instance = it } }
    }
}
