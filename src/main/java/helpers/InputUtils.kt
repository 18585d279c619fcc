package helpers

import android.widget.EditText

/** Small helpers for input fields and the lists behind them. */
object InputUtils {

    /** Empties the text of the field. */
    @JvmStatic
    fun clearText(editText: EditText?) {
        editText?.text?.clear()
    }

    /** Empties the list (the attachments picked so far). */
    @JvmStatic
    fun clearItems(items: MutableCollection<*>) {
        items.clear()
    }
}
