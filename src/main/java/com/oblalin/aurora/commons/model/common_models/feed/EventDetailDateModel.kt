package com.oblalin.aurora.commons.model.common_models.feed

/**
 * An event's date as shown in the event's own time zone: the date line (startDate) and the start
 * day in the form "EEE, MMM dd" (monthDate) that the day and month badges read.
 */
data class EventDetailDateModel(var startDate: String? = null, var monthDate: String? = null)
