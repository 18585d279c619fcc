package events

import androidx.lifecycle.ViewModel

/** View model of the event cards of the listings (the feed listing hands it to its adapter). */
open class EventStandardViewModel : ViewModel() {
    /** The schedule worked out for a card: its position and its start in the event's own zone. */
    val eventSchedule = androidx.lifecycle.MutableLiveData<Pair<Int, String>>()

    /** Works out the date line of the event at [position] in its own time zone and posts it. */
    fun updateEventSchedule(
        timezoneIso: String, context: android.content.Context, position: Int, timezoneName: String,
        timezoneOffset: Long, startsAt: String, endsAt: String, isAllDay: Boolean, isMultiDay: Boolean,
        locale: java.util.Locale, userTimezoneOffset: Long
    ) {
        val model = com.oblalin.aurora.commons.utils.EventDateFormatter(2).buildEventDetailDate(
            timezoneIso, context, position, timezoneName, timezoneOffset, startsAt, endsAt, isAllDay, isMultiDay, locale, userTimezoneOffset
        )
        model.startDate?.let { eventSchedule.postValue(position to it) }
    }
}
