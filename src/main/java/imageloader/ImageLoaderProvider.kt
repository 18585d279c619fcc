package imageloader

import com.squareup.picasso.Picasso

/** The app's image loaders. */
object ImageLoaderProvider {
    /** The Picasso instance set up for the app. */
    @JvmStatic
    fun getPicasso(): Picasso = Picasso.get()

    /** The icon of a connector or object type (drawable ic_connector_<type>), none when the app has no such icon. */
    @JvmStatic
    fun setConnectorIcon(view: android.widget.ImageView, type: String?) {
        val context = view.context
        val id = if (type.isNullOrBlank()) 0 else context.resources.getIdentifier("ic_connector_" + type.lowercase(), "drawable", context.packageName)
        if (id != 0) view.setImageResource(id) else view.setImageDrawable(null)
    }

    /** Loads [url] into [view] with a [placeholderColor] while it loads and [error] if it fails or is missing; [fit] sizes it to the view. */
    @JvmStatic
    fun loadImage(view: android.widget.ImageView, url: String?, placeholderColor: Int, error: android.graphics.drawable.Drawable?, fit: Boolean) {
        if (url.isNullOrBlank()) {
            view.setImageDrawable(error)
            return
        }
        val request = getPicasso().load(url).placeholder(android.graphics.drawable.ColorDrawable(placeholderColor))
        if (error != null) request.error(error)
        if (fit) request.fit().centerCrop()
        request.into(view)
    }

    /** An award's icon: a drawable named [icon] when [isDefaultIcon], else the image at the URL [icon]. */
    @JvmStatic
    fun loadImage(view: android.widget.ImageView, icon: String?, isDefaultIcon: Boolean?) {
        if (isDefaultIcon == true) {
            val context = view.context
            val id = if (icon.isNullOrBlank()) 0 else context.resources.getIdentifier(icon, "drawable", context.packageName)
            if (id != 0) view.setImageResource(id) else view.setImageDrawable(null)
        } else if (icon.isNullOrBlank()) {
            view.setImageDrawable(null)
        } else {
            getPicasso().load(icon).into(view)
        }
    }
}
