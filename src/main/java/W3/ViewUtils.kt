package W3

import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.EditText
import ui.ViewVisibility

/** Null-safe visibility and enabled-state helpers for views (as ui.ViewVisibility). */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) = ViewVisibility.show(view)

    @JvmStatic
    fun hide(view: View?) = ViewVisibility.hide(view)

    /** Collapses the view (GONE): it takes no space. */
    @JvmStatic
    fun collapse(view: View?) = ViewVisibility.hide(view)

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

    @JvmStatic
    fun visible(view: View?) = ViewVisibility.show(view)

    @JvmStatic
    fun gone(view: View?) = ViewVisibility.hide(view)

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /** Focuses the view and opens the soft keyboard on it. */
    @JvmStatic
    fun showKeyboard(view: View?) {
        view ?: return
        view.requestFocus()
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Tints a progress bar's indicator with the colour. */
    @JvmStatic
    fun tintProgress(progressBar: ProgressBar?, color: Int) {
        progressBar?.indeterminateTintList = ColorStateList.valueOf(color)
    }
}
