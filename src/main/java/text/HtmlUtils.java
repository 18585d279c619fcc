/*
 * Null HTML is turned into an empty string, so fromHtml returns an empty Spanned instead of
 * failing.
 */
package text;

import android.text.Html;
import android.text.Spanned;

/** HTML text to styled text. */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
