package imageloading

import com.squareup.picasso.Picasso

/** The app's one Picasso (with its authenticated OkHttp client), as the feed's image loads use it. */
object PicassoProvider {
    @JvmStatic
    fun getPicasso(): Picasso = helpers.AppUtils.picasso
}
