package core

/** The running app's mode: 1 for the sfcore screens, 2 for the zeus screens (App's app type). */
class Aurora private constructor() {
    val appMode: Int
        get() = app.prefs.AppPreferences.preferences.getInt("app_type", 1)

    companion object {
        @JvmStatic
        val instance = Aurora()
    }
}
