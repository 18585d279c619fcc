package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import android.content.Context

/** The screen behind the report sheet: sends the report with the text the user wrote. */
interface ReportFeedbackCallback {
    fun sendReportFeedbackTapped(feedback: String, context: Context)
}
