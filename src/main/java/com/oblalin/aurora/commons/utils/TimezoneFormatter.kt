package com.oblalin.aurora.commons.utils

import android.content.Context
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * An event's dates in its own zone (the zone named, else the offset given): the range line of its
 * card and its start as a local date-time. The style number is the caller's (2: a zeus feed card).
 */
class TimezoneFormatter(private val style: Int) {

    /** The range line ("Mon, May 1, 10:00 AM - 11:00 AM (CEST)") and the start ("yyyy-MM-dd'T'HH:mm:ss") in the event's zone. */
    class TimezoneInfo(val timeRangeText: String?, val startDateTime: String?)

    fun format(timezoneIso: String?, context: Context, position: Int, timezoneName: String?, offsetInMillis: Long,
               startsAt: String?, endsAt: String?, isAllDay: Boolean, isMultiDay: Boolean, locale: Locale,
               userTimeZoneOffset: Long): TimezoneInfo {
        val model = EventDateFormatter(style).buildEventDetailDate(timezoneIso, context, position, timezoneName, offsetInMillis,
            startsAt, endsAt, isAllDay, isMultiDay, locale, userTimeZoneOffset)
        val start = try {
            val zone: ZoneId = try {
                ZoneId.of(timezoneName ?: timezoneIso ?: "")
            } catch (e: Exception) {
                ZoneOffset.ofTotalSeconds((offsetInMillis / 1000).toInt())
            }
            DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(OffsetDateTime.parse(startsAt).atZoneSameInstant(zone))
        } catch (e: Exception) {
            null
        }
        return TimezoneInfo(model.startDate, start)
    }
}
