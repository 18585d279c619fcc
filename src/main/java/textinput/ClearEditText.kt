package textinput

import android.widget.EditText

/** Empties the field. */
fun clearEditText(editText: EditText) {
    editText.setText("")
}
