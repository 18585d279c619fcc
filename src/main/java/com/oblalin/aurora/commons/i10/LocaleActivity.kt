package com.oblalin.aurora.commons.i10

/** Locale and appearance choices of the app's settings. */
class LocaleActivity {
    /** The user's dark-mode choice. */
    enum class DarkModeConfig { YES, NO, FOLLOW_SYSTEM }
}
