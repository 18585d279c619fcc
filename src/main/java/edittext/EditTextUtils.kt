package edittext

import android.widget.EditText

/** Helpers for text fields. */
object EditTextUtils {
    /** Empties the field. */
    @JvmStatic
    fun clearEditText(editText: EditText) {
        editText.setText("")
    }
}
