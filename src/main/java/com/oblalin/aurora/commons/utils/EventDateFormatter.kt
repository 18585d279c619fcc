package com.oblalin.aurora.commons.utils

import android.content.Context
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Formats the dates of content and events; the style number picks the form (2: the publish date
 * of a content card, e.g. "May 1, 2024").
 */
class EventDateFormatter(private val style: Int) {

    /** The publish date of a content card (as [format]). */
    fun formatPublishDate(context: Context, isoDate: String?): String = format(context, isoDate)

    /** The ISO-8601 date in the device's zone in this formatter's style; "" when absent or unreadable. */
    fun format(context: Context, isoDate: String?): String {
        if (isoDate.isNullOrBlank()) return ""
        return try {
            val date = OffsetDateTime.parse(isoDate).atZoneSameInstant(ZoneId.systemDefault())
            DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The date line of an event in its own zone (the zone named, else the offset given):
     * "Mon, May 1, 10:00 AM - 11:00 AM (CEST)", an all-day event without times, a multi-day event
     * with both dates; and its start day as "EEE, MMM dd".
     */
    fun buildEventDetailDate(timezoneIso: String?, context: Context, position: Int, timezoneName: String?, offsetInMillis: Long,
                             startsAt: String?, endsAt: String?, isAllDay: Boolean, isMultiDay: Boolean, locale: Locale,
                             userTimeZoneOffset: Long): com.oblalin.aurora.commons.model.common_models.feed.EventDetailDateModel {
        val model = com.oblalin.aurora.commons.model.common_models.feed.EventDetailDateModel()
        if (startsAt.isNullOrBlank()) return model
        return try {
            val zone: ZoneId = try {
                ZoneId.of(timezoneName ?: timezoneIso ?: "")
            } catch (e: Exception) {
                java.time.ZoneOffset.ofTotalSeconds((offsetInMillis / 1000).toInt())
            }
            val start = OffsetDateTime.parse(startsAt).atZoneSameInstant(zone)
            val end = if (endsAt.isNullOrBlank()) null else OffsetDateTime.parse(endsAt).atZoneSameInstant(zone)
            val day = DateTimeFormatter.ofPattern("EEE, MMM d", locale)
            val time = DateTimeFormatter.ofPattern("h:mm a", locale)
            val line = StringBuilder(day.format(start))
            if (!isAllDay) line.append(", ").append(time.format(start))
            if (end != null && (isMultiDay || !isAllDay)) {
                line.append(" - ")
                if (isMultiDay) line.append(day.format(end))
                if (isMultiDay && !isAllDay) line.append(", ")
                if (!isAllDay) line.append(time.format(end))
            }
            if (!isAllDay) line.append(" (").append(DateTimeFormatter.ofPattern("zzz", locale).format(start)).append(")")
            model.startDate = line.toString()
            model.monthDate = DateTimeFormatter.ofPattern("EEE, MMM dd", locale).format(start)
            model
        } catch (e: Exception) {
            model
        }
    }

    /** The event cards' date line (timezoneText) and start day (dateText), from the same date model. */
    fun formatEventTime(timezoneIso: String?, context: Context, position: Int, timezoneName: String?, offsetInMillis: Long,
                        startsAt: String?, endsAt: String?, isAllDay: Boolean, isMultiDay: Boolean, locale: Locale,
                        userTimeZoneOffset: Long): EventTime {
        val model = buildEventDetailDate(timezoneIso, context, position, timezoneName, offsetInMillis, startsAt, endsAt, isAllDay, isMultiDay, locale, userTimeZoneOffset)
        return EventTime(model.startDate, model.monthDate)
    }

    class EventTime(val timezoneText: String?, val dateText: String?)

    /** The event's date line in its own zone (timezoneLabel) and its start as an ISO date-time in that zone. */
    fun getTimezoneInfo(timezoneIso: String?, context: Context, position: Int, timezoneName: String?, offset: Int?,
                        startsAt: String?, endsAt: String?, isAllDay: Boolean, isMultiDay: Boolean, locale: Locale,
                        userTimeZoneOffset: Long): app.viewmodel.TimezoneInfo {
        val offsetInMillis = (offset ?: 0).toLong()
        val model = buildEventDetailDate(timezoneIso, context, position, timezoneName, offsetInMillis, startsAt, endsAt, isAllDay, isMultiDay, locale, userTimeZoneOffset)
        val start = try {
            val zone: ZoneId = try {
                ZoneId.of(timezoneName ?: timezoneIso ?: "")
            } catch (e: Exception) {
                java.time.ZoneOffset.ofTotalSeconds((offsetInMillis / 1000).toInt())
            }
            OffsetDateTime.parse(startsAt).atZoneSameInstant(zone).toOffsetDateTime().toString()
        } catch (e: Exception) {
            startsAt
        }
        return app.viewmodel.TimezoneInfo(model.startDate, start)
    }

    /** The same date model (the name the sfcore listing calls it by). */
    fun buildDateModel(timezoneIso: String?, context: Context, position: Int, timezoneName: String?, offsetInMillis: Long,
                       startsAt: String?, endsAt: String?, isAllDay: Boolean, isMultiDay: Boolean, locale: Locale,
                       userTimeZoneOffset: Long) =
        buildEventDetailDate(timezoneIso, context, position, timezoneName, offsetInMillis, startsAt, endsAt, isAllDay, isMultiDay, locale, userTimeZoneOffset)
}
