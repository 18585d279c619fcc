package app.settings2

import android.content.Context

/** Holds the application context that app-op checks run against. */
class AppOpsProvider private constructor(@JvmField val context: Context) {
    companion object {
        @JvmStatic
        fun from(context: Context): AppOpsProvider = AppOpsProvider(context.applicationContext ?: context)
    }
}
