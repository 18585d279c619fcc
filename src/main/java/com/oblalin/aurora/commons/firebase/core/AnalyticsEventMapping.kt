package com.oblalin.aurora.commons.firebase.core

/**
 * Analytics event names grouped by feature; an entry's name is the logged event name.
 */
object AnalyticsEventMapping {
    enum class PollEvent { PollDisplayed, PollTapped }
}
