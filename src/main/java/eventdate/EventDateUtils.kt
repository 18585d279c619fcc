package eventdate

import android.content.Context
import android.view.View
import android.widget.TextView
import com.oblalin.aurora.commons.model.common_models.feed.EventDetailDateModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Formats an event's dates in the event's own time zone and binds the time line of its card. */
object EventDateUtils {

    /**
     * Binds the event's time range to [timeText] (hidden for all-day events) and the zone name to
     * [zoneText], and returns the date line and start day. startsAt/endsAt are ISO timestamps with
     * an offset; a zone id that is unknown falls back to the stored offset.
     */
    @JvmStatic
    fun bindEventDate(
        timeText: TextView?, zoneText: TextView?, context: Context, startsAt: String, timezoneName: String,
        offsetMillis: Long, endsAt: String, isAllDay: Boolean, isMultiDay: Boolean, timezone: String, position: Int
    ): EventDetailDateModel {
        val zone = TimeZone.getTimeZone(timezoneName).takeIf { it.id == timezoneName }
            ?: TimeZone.getTimeZone(
                String.format(
                    Locale.US, "GMT%s%02d:%02d", if (offsetMillis < 0) "-" else "+",
                    Math.abs(offsetMillis) / 3600000, Math.abs(offsetMillis) / 60000 % 60
                )
            ).apply { rawOffset = offsetMillis.toInt() }
        val start = parse(startsAt)
        val end = parse(endsAt)
        val model = EventDetailDateModel()
        if (start == null) return model
        val locale = Locale.getDefault()
        fun fmt(pattern: String, date: Date) = SimpleDateFormat(pattern, locale).apply { timeZone = zone }.format(date)
        model.monthDate = fmt("EEE, MMM dd", start)
        model.startDate = if (isMultiDay && end != null) {
            fmt("MMM dd", start) + " - " + fmt("MMM dd, yyyy", end)
        } else {
            fmt("EEE, MMM dd, yyyy", start)
        }
        timeText?.let {
            if (isAllDay || end == null) {
                it.visibility = View.GONE
            } else {
                it.text = fmt("h:mm a", start) + " - " + fmt("h:mm a", end)
                it.visibility = View.VISIBLE
            }
        }
        zoneText?.text = zone.getDisplayName(false, TimeZone.SHORT, locale).takeIf { timezone.isNotEmpty() } ?: ""
        return model
    }

    private fun parse(iso: String): Date? = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(iso)
    } catch (e: Exception) {
        try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).parse(iso)
        } catch (e: Exception) {
            null
        }
    }
}
