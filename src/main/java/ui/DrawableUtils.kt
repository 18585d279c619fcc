package ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawable helpers. */
object DrawableUtils {

    /**
     * Shows [text] cut to [maxLines] lines ending in [moreText] (R.string.see_more when null), or whole when
     * [expanded]; a non-zero [linkColor] colours its links. When [clickable], a tap on the cut text is the
     * "see more" that [callbacks] are told of (an expanded text only with [showLess]).
     */
    @JvmStatic
    fun setExpandableText(
        textView: android.widget.TextView, maxLines: Int, text: String, moreText: String? = null, expanded: Boolean = false,
        linkColor: Int = 0, showLess: Boolean = false, clickable: Boolean = true,
        callbacks: com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks? = null
    ) {
        val context = textView.context
        com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView().setExpandableText(context, textView, maxLines,
            moreText ?: context.getString(com.oblalin.aurora.R.string.see_more), expanded, text)
        if (linkColor != 0) textView.setLinkTextColor(linkColor)
        if (clickable) textView.setOnClickListener { if (!expanded || showLess) callbacks?.clickedOnSeeMore() }
    }

    /** Tells the list's listener that the item (by id; type names its kind) is now a favourite or not. */
    @JvmStatic
    fun toggleFavourite(listener: com.oblalin.aurora.zeus.favourites.FavouriteListener?, id: String?, type: String?, favourite: Boolean) {
        listener?.onFavouriteChanged(id, favourite)
    }

    /** The last value cached for replay to a new subscriber (null until one is cached). */
    @JvmField
    var cachedValue: Any? = null

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** The drawable of the resource id (as getDrawable). */
    @JvmStatic
    fun getDrawableCompat(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** The drawable of the resource id. */
    @JvmStatic
    fun loadDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** Tints the view's image with the colour (as setImageTint). */
    @JvmStatic
    fun setTint(imageView: android.widget.ImageView, color: Int) = setImageTint(imageView, color)

    /** Tints the image of the view with the colour. */
    @JvmStatic
    fun setImageTint(imageView: android.widget.ImageView, color: Int) {
        imageView.imageTintList = android.content.res.ColorStateList.valueOf(color)
    }
}
