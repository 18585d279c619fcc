package accountbus

import io.reactivex.subjects.PublishSubject

/** App-wide event bus for changes of the user's connected accounts: screens post to and subscribe to [subject]. */
class AccountEventBus private constructor() {

    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = AccountEventBus()

        @JvmStatic
        fun getInstance(): AccountEventBus = instance
    }
}
