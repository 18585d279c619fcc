package app.image

import android.widget.TextView
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.utils.EventDateFormatter

/** Binds the images and dates of content cards. */
object ImageLoader {
    /** Loads [url] into [view] with [picasso] (or Picasso's default), a [placeholderColor] while it loads, [error] if it fails or is missing. */
    @JvmStatic
    fun loadImage(view: android.widget.ImageView, url: String?, picasso: com.squareup.picasso.Picasso?, placeholderColor: Int, error: android.graphics.drawable.Drawable?) {
        if (url.isNullOrBlank()) {
            view.setImageDrawable(error)
            return
        }
        val request = (picasso ?: com.squareup.picasso.Picasso.get()).load(url).placeholder(android.graphics.drawable.ColorDrawable(placeholderColor))
        if (error != null) request.error(error)
        request.into(view)
    }

    /** Loads [url] into [view] with Glide and [options], showing drawable [placeholderRes] while it loads and if it fails; [circle] crops it round. */
    @JvmStatic
    fun loadImage(context: android.content.Context, options: com.bumptech.glide.request.RequestOptions, url: String, placeholderRes: Int, view: android.widget.ImageView, circle: Boolean) {
        var request = com.bumptech.glide.Glide.with(context).load(url).apply(options).placeholder(placeholderRes).error(placeholderRes)
        if (circle) request = request.circleCrop()
        request.into(view)
    }


    /** The content's publish date ("May 1, 2024") in [textView]. */
    @JvmStatic
    fun bindDate(entity: ContentEntity, textView: TextView) {
        textView.text = EventDateFormatter(2).format(textView.context, entity.publishedAt)
    }
}
