package core

import app.prefs.AppPreferences

/** Small checks and session values shared by the core (sfcore) screens. */
object CoreUtils {
    /** Whether the device has a network connection. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = com.oblalin.aurora.commons.utils.AppUtils.isNetworkAvailable()

    /** Hides the soft keyboard that the view's window shows. */
    @JvmStatic
    fun hideKeyboard(view: android.view.View?) {
        if (view == null) return
        val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
    }

    /** A value is valid when it is present and, for text, not blank and not the text "null". */
    @JvmStatic
    fun isValidValue(value: Any?): Boolean = app.settings2.AppUtils.isValidValue(value)

    /** The signed-in user's e-mail address, or "" when none is stored. */
    @JvmStatic
    fun getUserEmail(): String = AppPreferences.getEmail()

    /** Text that is present and not blank. */
    @JvmStatic
    fun isNotBlankString(value: String?): Boolean = app.settings2.AppUtils.isNotBlankString(value)

    /** The app's brand colour (from the stored settings). */
    @JvmStatic
    fun getBrandColor(): Int = app.settings2.AppUtils.getBrandColor()

    /** The feed mode of the session ("timeline", "posts" ...). */
    @JvmStatic
    fun getFeedMode(): String = app.session.SessionUtils.getFeedMode()

    /** [value] in lower case, by the device's locale. */
    @JvmStatic
    fun toLowerLocale(value: String): String = value.lowercase(java.util.Locale.getDefault())
}
