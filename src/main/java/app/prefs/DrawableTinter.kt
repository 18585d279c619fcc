package app.prefs

import android.graphics.drawable.Drawable

/** Checks the drawable a tint extension is called on ([name] names the parameter). */
object DrawableTinter {
    fun tint(drawable: Drawable?, name: String, receiver: Drawable?) {
        if (drawable == null || receiver == null) throw NullPointerException("$name must not be null")
    }
}
