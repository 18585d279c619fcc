package app.collections

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Soft keyboard helpers. */
object KeyboardUtils {

    /** Told when the soft keyboard shows or hides (see SoftKeyboardWatcher). */
    fun interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    /** Focuses the field and shows the keyboard for it. */
    @JvmStatic
    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
