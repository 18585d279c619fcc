package com.oblalin.aurora.commons.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A TextView whose text may carry image markers "[img src=NAME/]": each is drawn as the drawable
 * named NAME (e.g. the lock of a private site), sized to the text.
 */
class TextViewWithImages @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(withImages(context, text), BufferType.SPANNABLE)
    }

    companion object {
        private val MARKER = Regex("\\[img src=([a-zA-Z0-9_]+)/]")

        /** [text] with each marker replaced by an image span of the named drawable (unknown names stay as text). */
        @JvmStatic
        fun withImages(context: Context, text: CharSequence?): CharSequence? {
            if (text == null || !MARKER.containsMatchIn(text)) return text
            val builder = SpannableStringBuilder(text)
            for (match in MARKER.findAll(text).toList().asReversed()) {
                val id = context.resources.getIdentifier(match.groupValues[1], "drawable", context.packageName)
                val drawable = if (id == 0) null else ContextCompat.getDrawable(context, id) ?: continue
                if (drawable == null) continue
                val size = (context.resources.displayMetrics.scaledDensity * 14).toInt()
                drawable.setBounds(0, 0, size, size)
                builder.setSpan(ImageSpan(drawable), match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return builder
        }
    }
}
