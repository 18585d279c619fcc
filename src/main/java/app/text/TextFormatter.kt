package app.text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns the server's HTML snippets (comments with links and mentions, labels) into styled text. */
object TextFormatter {
    @JvmStatic
    fun format(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
