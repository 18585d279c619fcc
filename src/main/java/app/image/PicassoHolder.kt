package app.image

import com.squareup.picasso.Picasso

/** The app's Picasso, as the reply rows load avatars with it. */
object PicassoHolder {
    @JvmStatic
    fun getPicasso(): Picasso = imageloading.PicassoProvider.getPicasso()
}
