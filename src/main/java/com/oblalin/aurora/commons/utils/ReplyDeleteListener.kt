/*
 * Deletes the reply at pos when a dialog button is clicked. Type 0 skips a null action. Any other
 * type needs a non-null action, or the !! throws NullPointerException.
 */
package com.oblalin.aurora.commons.utils

import android.content.DialogInterface
import com.oblalin.aurora.commons.model.feed.ReplyOptionAction

class ReplyDeleteListener(private val replyOptionalAction: ReplyOptionAction?, private val pos: Int,private val type:Int) :DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type){
            0 -> replyOptionalAction?.deleteReply(pos)

            else -> replyOptionalAction!!.deleteReply(pos)
        }
    }
}
