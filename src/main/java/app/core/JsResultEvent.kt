package app.core

import android.content.Context

/** The result of a script run in an alert's web view, with the context the alert is shown in. */
class JsResultEvent(val context: Context, val result: String)
