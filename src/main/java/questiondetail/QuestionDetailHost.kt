package questiondetail

import android.content.Context
import android.widget.TextView

/** The question detail screen as its answer views see it. */
interface QuestionDetailHost {
    /** Shows long answer texts collapsed, with a control to expand them. */
    val collapseTextView: CollapsibleText

    interface CollapsibleText {
        /**
         * Shows text in textView cut to maxLines (-1: in full) with the toggle label, for the answer
         * of the given id; callback is told when the reader expands or collapses it.
         */
        fun setCollapsibleText(
            context: Context,
            textView: TextView,
            maxLines: Int,
            toggleLabel: String,
            text: String,
            id: String,
            callback: AnswerExpandCallback,
            minMsgCount: Int
        )
    }
}
