/*
 * An Html.TagHandler for the custom list tags "UAL", "OAL" and "LAI", matched without regard to
 * case. List tags push a list object on tagStack when opened and pop it when closed; item tags act
 * on the innermost list. Closing an item makes sure the text ends in a newline, then swaps the
 * item's ListTag marker span for the spans its list creates at the current nesting depth.
 */
package com.oblalin.aurora.commons.utils

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.BulletSpan
import org.xml.sax.XMLReader
import java.util.Stack

class ListTagHandler: Html.TagHandler {
    // Lists that are currently open, innermost on top
    val tagStack = Stack<Any?>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {

        if ("UAL".equals(tag, ignoreCase = true)) {
            if (opening) {
                tagStack.push(UnorderedListTag())
            } else {
                // A closing list tag with no matching open one makes pop throw
                // EmptyStackException.
                tagStack.pop()
            }
        } else if ("OAL".equals(tag, ignoreCase = true)) {
            if (opening) {
                val orderedList = OrderedListTag()
                // start is set to 1 before the list is pushed, so every ordered list begins at 1.
                orderedList.start = 1
                tagStack.push(orderedList)
            } else {
                tagStack.pop()
            }
        } else if ("LAI".equals(tag, ignoreCase = true)) {
            // Item tags outside any list are ignored.
            if (tagStack.isNotEmpty()) {
                if (opening) {
                    (tagStack.peek() as ListTag).openItem(output)
                } else {
                    // Stack size serves as nesting depth: items of a top-level list get 1, items
                    // one list deeper get 2.
                    close(output, tagStack.peek() as ListTag, tagStack.size)
                }
            }
        }
    }

    /**
     * Ends the current list item: replaces the item's marker span with the spans of its list.
     */
    private fun close(text: Editable, last: ListTag, nestingLevel: Int) {

        // Appending a line break when the item text does not already end in one makes the span
        // below cover the whole line; empty text is left as is.
        if (text.isNotEmpty() && text[text.length - 1] != '\n') {
            text.append("\r\n")
        }

        val bullets = last.createSpans(nestingLevel)

        val to = text.length
        // Takes the ListTag span that getSpans returns last over the whole text, and its start
        // marks where the item began.
        val lastSpan = getLast(text, ListTag::class.java)
        val from = text.getSpanStart(lastSpan)
        text.removeSpan(lastSpan)

        // An empty item (from == to) gets no list spans, though its marker span is still removed.
        if (from != to) {
            for (i in bullets.indices) {
                text.setSpan(bullets[i], from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun getLast(text: Editable, kind: Class<ListTag>): Any? {
        val spans = text.getSpans(0, text.length, kind)
        return if (spans.isEmpty()) {
            null
        } else spans[spans.size - 1]
    }

    companion object {
        @JvmField
        val bulletSpan = BulletSpan(10)
    }
}
