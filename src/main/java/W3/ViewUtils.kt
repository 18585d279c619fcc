package W3

import android.view.View
import android.widget.EditText
import ui.ViewVisibility

/** Null-safe visibility and enabled-state helpers for views (as ui.ViewVisibility). */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) = ViewVisibility.show(view)

    @JvmStatic
    fun hide(view: View?) = ViewVisibility.hide(view)

    @JvmStatic
    fun showView(view: View?) = ViewVisibility.show(view)

    @JvmStatic
    fun hideView(view: View?) = ViewVisibility.hide(view)

    @JvmStatic
    fun disable(view: View?) = ViewVisibility.disable(view)

    @JvmStatic
    fun enable(view: View?) = ViewVisibility.enable(view)

    /** Lets the user type in the field again. */
    @JvmStatic
    fun enableInput(editText: EditText?) {
        editText?.isEnabled = true
        editText?.isFocusableInTouchMode = true
    }
}
