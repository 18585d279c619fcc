/*
 * Turns HTML into styled text and swaps each link's URLSpan for a ClickableSpan over the same
 * characters, so a tap reports the link's URL and index to the listener rather than opening the
 * URL.
 */
package com.oblalin.aurora.zeus.utils;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView;

/** Shows HTML in a text view; a tap on one of its links goes to the listener with the link's index. */
public class TranslationHelper {
    private final ExpandCollapseTextView.LinksClickInterface listener;

    public TranslationHelper(ExpandCollapseTextView.LinksClickInterface listener) {
        this.listener = listener;
    }

    public void setHtmlText(TextView textView, String html) {
        // Copied into a SpannableStringBuilder because the Spanned from Html.fromHtml cannot have
        // spans removed or added.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        for (int i = 0; i < spans.length; i++) {
            final String url = spans[i].getURL();
            final int index = i;
            // The range is read before removeSpan, since a removed span no longer reports its
            // start or end.
            int start = text.getSpanStart(spans[i]);
            int end = text.getSpanEnd(spans[i]);
            text.removeSpan(spans[i]);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The index is the span's position in the array getSpans returned, so the
                    // second URLSpan reports 1.
                    listener.clickedLink(url, index);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod, taps never reach the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
