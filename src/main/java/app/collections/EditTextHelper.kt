package app.collections

import android.widget.EditText

object EditTextHelper {
    /** Empties the box (its text watchers see the empty text). */
    @JvmStatic
    fun clearEditText(editText: EditText?) {
        editText?.setText("")
    }
}
