/*
 * Forwards keyboard editor actions and key-down events to the fragment's handleEditorAction
 * without consuming them.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class WriteQuestionEditorListener(
    val fragment: WriteQuestionFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Search and done actions trigger it, and so does any key-down event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
            || event?.action == KeyEvent.ACTION_DOWN ||
            event?.action == KeyEvent.KEYCODE_ENTER
        ) {
            (fragment).handleEditorAction()
        }
        // Returning false reports the action as unhandled, so the TextView's default handling
        // still runs.
        return false
    }

}
