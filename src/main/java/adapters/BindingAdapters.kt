package adapters

import android.widget.TextView

/** The binding adapters that the bindings call. */
object BindingAdapters {
    /** Sets the text only when it changed (keeps the cursor and avoids relayout). */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        if (view.text?.toString() != text?.toString()) view.text = text
    }

    /** A row's text (the binding's value, "" for a missing one). */
    @JvmStatic
    fun bindText(view: TextView, text: String?) = setText(view, text)

    /** Reads the award's name out for accessibility on its whole row. */
    @JvmStatic
    fun setAwardDescription(view: android.view.View, name: String?) {
        view.contentDescription = name
    }

    /** Sets the mention field's [text] (when given) and the [listener] that hears its mention queries. */
    @JvmStatic
    fun bindMentionEditText(view: com.oblalin.aurora.commons.views.mentionAndTopic.MentionEditText, text: CharSequence?, listener: mention.MentionListener?) {
        if (text != null) setText(view, text)
        view.mentionListener = listener
    }
}
