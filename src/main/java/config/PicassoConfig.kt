package config

import appcontext.AppContextHolder

/**
 * Holds the application context for code that has no Context of its own (image loading, date
 * formatting, platform checks).
 */
object PicassoConfig {
    @JvmStatic
    val APP_CONTEXT: AppContextHolder get() = AppContextHolder.instance

    @JvmStatic
    val appContext: AppContextHolder get() = AppContextHolder.instance
}
