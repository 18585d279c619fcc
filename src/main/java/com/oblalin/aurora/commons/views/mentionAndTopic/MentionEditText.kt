package com.oblalin.aurora.commons.views.mentionAndTopic

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.oblalin.aurora.commons.utils.MentionLimitCallback
import mention.MentionListener
import mention.MentionSpan

/**
 * A text field that tells its [mentionListener] the word typed after "@" at the cursor, puts a picked person in as a
 * mention (a [MentionSpan]) and, past [mentionLimit] mentions, has [mentionLimitCallback] undo the "@" typed.
 */
class MentionEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    var mentionListener: MentionListener? = null
    var mentionLimitCallback: MentionLimitCallback? = null
    var mentionLimit = MENTION_LIMIT

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val cursor = selectionStart.coerceIn(0, s?.length ?: 0)
                if (s != null && cursor > 0 && s[cursor - 1] == '@' && mentions().size >= mentionLimit) {
                    mentionLimitCallback?.mentionLimitReached(cursor)
                    return
                }
                val listener = mentionListener ?: return
                val upToCursor = s?.subSequence(0, cursor)?.toString().orEmpty()
                val at = upToCursor.lastIndexOf('@')
                val query = if (at >= 0 && upToCursor.substring(at + 1).none { it.isWhitespace() }) upToCursor.substring(at + 1) else null
                listener.onMentionQuery(query)
            }
        })
    }

    /** Replaces the "@" word at the cursor with the person [name] ([peopleId]) as a mention. */
    fun insertMention(peopleId: String?, name: String, color: Int) {
        val text = text ?: return
        val cursor = selectionStart.coerceIn(0, text.length)
        val upToCursor = text.subSequence(0, cursor).toString()
        val at = upToCursor.lastIndexOf('@').takeIf { it >= 0 && upToCursor.substring(it + 1).none { c -> c.isWhitespace() } } ?: cursor
        val mention = "@$name"
        text.replace(at, cursor, "$mention ")
        text.setSpan(MentionSpan(peopleId, color), at, at + mention.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** The mentions the text holds, in order. */
    fun mentions(): List<MentionSpan> = text?.let { t -> t.getSpans(0, t.length, MentionSpan::class.java).sortedBy { t.getSpanStart(it) } }.orEmpty()

    companion object {
        /** The most people one text mentions. */
        const val MENTION_LIMIT = 10
    }
}
