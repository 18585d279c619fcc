package app.eventbus

import io.reactivex.subjects.PublishSubject

/** Relays launchpad-enabled changes. One process-wide subject. */
class LaunchpadEventBus {
    val subject: PublishSubject<Any> = PublishSubject.create()

    /** "Done" on a link survey sheet: the page that showed it answers the question and closes the sheet. */
    data class LinkSurveyDone(val context: android.content.Context, val dialog: android.app.Dialog, val questionId: String?)

    /** Posts that the link survey of questionId is done, with its sheet. */
    fun linkSurveyEvent(context: android.content.Context, dialog: android.app.Dialog, questionId: String?) {
        subject.onNext(LinkSurveyDone(context, dialog, questionId))
    }

    companion object {
        private val instance = LaunchpadEventBus()

        @JvmStatic
        fun getInstance(): LaunchpadEventBus = instance
    }
}
