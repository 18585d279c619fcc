package core

import io.reactivex.subjects.PublishSubject

/**
 * Process-wide relay for label and date updates; instance is created by its first user.
 */
class DateFormatter {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        const val YYYY_MM_DD_HH_MM_SSSSS_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSS"

        @JvmField
        var instance: DateFormatter? = null

        @JvmStatic
        fun getInstance(): DateFormatter {
            if (instance == null) {
                synchronized(DateFormatter::class.java) {
                    if (instance == null) {
                        instance = DateFormatter()
                    }
                }
            }
            return instance!!
        }
    }
}
