package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/** The drawable for the resource id, themed for this context. */
fun Context.getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/** Tints the image with one colour. */
fun ImageView.setTintColor(color: Int) = ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
