package app.ui.theme

import androidx.appcompat.app.AppCompatActivity

/** Root of the app's themed (AppCompat) activities. */
abstract class ThemedActivityBase : AppCompatActivity()
