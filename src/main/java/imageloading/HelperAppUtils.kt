package imageloading

import com.squareup.picasso.Picasso

/** The app's Picasso for list rows. */
object HelperAppUtils {
    @JvmStatic
    fun getPicasso(): Picasso = PicassoProvider.getPicasso()
}
