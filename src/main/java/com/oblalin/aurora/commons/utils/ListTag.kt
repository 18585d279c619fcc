package com.oblalin.aurora.commons.utils

import android.text.Editable
import android.text.Spannable
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan

/**
 * An open HTML list while ListTagHandler converts it. An item starts on its own line, marked by
 * the list itself as a zero-length span; closing the item replaces the mark by createSpans.
 */
abstract class ListTag {
    open fun openItem(text: Editable) {
        if (text.isNotEmpty() && text[text.length - 1] != '\n') {
            text.append("\n")
        }
        val len = text.length
        text.setSpan(this, len, len, Spannable.SPAN_MARK_MARK)
    }

    /** Spans of an item of this list at the given nesting level (1 for a top-level list). */
    abstract fun createSpans(nestingLevel: Int): Array<Any>

    protected fun indent(nestingLevel: Int): Any = LeadingMarginSpan.Standard(INDENT * (nestingLevel - 1))

    companion object {
        const val INDENT = 20
        const val BULLET_GAP = 10
    }
}

/** A bulleted list: each item is indented by its level and gets a bullet. */
class UnorderedListTag : ListTag() {
    override fun createSpans(nestingLevel: Int): Array<Any> = arrayOf(indent(nestingLevel), BulletSpan(BULLET_GAP))
}

/** A numbered list: each item starts with its number, counted from start. */
class OrderedListTag : ListTag() {
    var start: Int = 1
    private var count = 0

    override fun openItem(text: Editable) {
        super.openItem(text)
        text.append("${start + count++}. ")
    }

    override fun createSpans(nestingLevel: Int): Array<Any> = arrayOf(indent(nestingLevel))
}
