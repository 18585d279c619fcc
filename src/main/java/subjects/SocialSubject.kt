package subjects

import io.reactivex.subjects.PublishSubject

/**
 * Relays social settings updates (SocialUpdateEvent) to the screens that show them.
 */
class SocialSubject {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: SocialSubject? = null

        @JvmStatic
        fun getInstance(): SocialSubject =
            instance ?: synchronized(SocialSubject::class.java) { instance ?: SocialSubject().also { instance = it } }
    }
}
