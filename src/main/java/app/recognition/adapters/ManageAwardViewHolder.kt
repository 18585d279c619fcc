/*
 * Row holder for a manage-award entry.
 */
package app.recognition.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ManageAwardBinding
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

class ManageAwardViewHolder(val binding: ManageAwardBinding, val awardCallback: IManageAwardListener, val context: Context): RecyclerView.ViewHolder(binding.root) {
    /**
     * An alias that always returns awardCallback.
     */
    val listener: IManageAwardListener get() = awardCallback

    companion object {
        val VIEW_TYPE = 0
    }
}
