package adapters

import android.widget.TextView

/** The text binding adapter of the list bindings. */
object TextAdapter {
    /** Sets the text only when it changed (keeps the cursor and avoids relayout). */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        if (view.text?.toString() != text?.toString()) view.text = text
    }
}
