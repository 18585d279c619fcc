package app.core

/** Dispatched through AppConfigHolder when the alerts sheet opens (active) or closes. */
class AppConfigParams {
    @JvmField
    var active: Boolean = false
    /** Set when a screen goes back to its main list (the files source list). */
    @JvmField
    var enabled: Boolean = false
}
