package core

import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus for survey count changes (a count, or a sent survey's answer): screens post to and subscribe to
 * [subject].
 */
class SurveyEventBus private constructor() {

    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = SurveyEventBus()

        @JvmStatic
        fun getInstance(): SurveyEventBus = instance
    }
}
