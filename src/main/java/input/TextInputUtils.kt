package input

import android.widget.TextView

/** Search field helpers. */
object TextInputUtils {
    /** The length of the field's text (0 for no field). */
    @JvmStatic
    fun textLength(field: TextView?): Int = field?.text?.length ?: 0
}
