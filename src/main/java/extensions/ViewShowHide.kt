package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/** Makes the view VISIBLE. */
fun View.showView() = show()

/** Makes the view GONE. */
fun View.hideView() = hide()

/** The drawable of the given resource id. */
fun Context.drawable(resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)
