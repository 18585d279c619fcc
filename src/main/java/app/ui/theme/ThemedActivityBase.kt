package app.ui.theme

import com.oblalin.aurora.commons.activity.CommonBaseActivity

/** Root of the app's themed (AppCompat) activities: the common base with its online/offline banner. */
abstract class ThemedActivityBase : CommonBaseActivity()
