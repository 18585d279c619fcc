package core

import io.reactivex.subjects.PublishSubject

/**
 * Process-wide relay for ErrorEvents (App logs each one); instance is created by its first user.
 */
class ErrorEventBus {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        const val YYYY_MM_DD_HH_MM_SSSSS_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSS"

        @JvmField
        var instance: ErrorEventBus? = null

        @JvmStatic
        fun getInstance(): ErrorEventBus {
            if (instance == null) {
                synchronized(ErrorEventBus::class.java) {
                    if (instance == null) {
                        instance = ErrorEventBus()
                    }
                }
            }
            return instance!!
        }
    }
}
