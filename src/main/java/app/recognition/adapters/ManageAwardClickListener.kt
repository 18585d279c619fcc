package app.recognition.adapters

import android.view.View

/**
 * Both modes call showAllManageAward with the same list and 1, so mode has no effect.
 */
class ManageAwardClickListener(private var viewHolder: AwardPreviewViewHolder, private var list: ArrayList<Any?>, private var mode: Int):
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                viewHolder.listener.showAllManageAward(list, 1)
            }
            else -> {
                viewHolder.listener.showAllManageAward(list, 1)
            }
        }
    }
}
