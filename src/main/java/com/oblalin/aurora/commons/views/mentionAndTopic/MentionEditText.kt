package com.oblalin.aurora.commons.views.mentionAndTopic

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import mention.MentionListener

/** A text field that tells its [mentionListener] the word typed after "@" at the cursor. */
class MentionEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    var mentionListener: MentionListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val listener = mentionListener ?: return
                val upToCursor = s?.subSequence(0, selectionStart.coerceIn(0, s.length))?.toString().orEmpty()
                val at = upToCursor.lastIndexOf('@')
                val query = if (at >= 0 && upToCursor.substring(at + 1).none { it.isWhitespace() }) upToCursor.substring(at + 1) else null
                listener.onMentionQuery(query)
            }
        })
    }
}
