package images

import android.widget.ImageView

/** Puts images into image views. */
object ImageViewLoader {
    @JvmStatic
    fun loadResource(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }
}
