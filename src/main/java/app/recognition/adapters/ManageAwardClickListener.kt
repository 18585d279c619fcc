/*
 * Opens the full manage-award list. Both modes make the same call with the same second argument.
 */
package app.recognition.adapters

import android.view.View
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

class ManageAwardClickListener(private var viewHolder: AwardPreviewViewHolder, private var list: ArrayList<Any?>, private var mode: Int):
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Because of type erasure the cast itself never fails; an element that is not a
                // DelegateItem fails only when it is read as one.
                @Suppress("UNCHECKED_CAST") viewHolder.listener.showAllManageAward(list as ArrayList<DelegateItem>, 1)
            }
            else -> {
                @Suppress("UNCHECKED_CAST") viewHolder.listener.showAllManageAward(list as ArrayList<DelegateItem>, 1)
            }
        }
    }
}
