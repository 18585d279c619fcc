/*
 * Row holder for a manage-award section, carrying the binding, context and listener.
 */
package app.recognition.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.recognition.ManageAwardListBinding
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.recognition_hub.dashboard.adapters.ActivityAdapter

class ManageAwardSectionViewHolder(val binding: ManageAwardListBinding, val context: Context, val listener: IManageAwardListener): RecyclerView.ViewHolder(binding.root){

    /**
     * Starts null; nothing in this class assigns it.
     */
    var adapter: ActivityAdapter? =null

    companion object{
        /**
         * Always 0.
         */
        val VIEW_TYPE=0
    }
}
