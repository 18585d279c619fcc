/*
 * Fills the award preview block: it writes the item count straight into the generated binding,
 * shows at most the first three awards in a vertical list, and wires both text buttons to open the
 * full list.
 */
package app.recognition.adapters

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerTextBaseBinding
import app.binding.RecyclerTextBaseBindingImpl
import app.settings2.BrandingUtils
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.recognition_hub.dashboard.adapters.RecognizeListAdapter

class AwardPreviewViewHolder(val binding: RecyclerTextBaseBinding, context: Context, val listener: IManageAwardListener) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindAwards(list: ArrayList<Any?>) {
        BrandingUtils.getBrandColor()

        // Inlined data-binding setter for the item count
        val countBinding = binding as RecyclerTextBaseBindingImpl
        countBinding.mCount = list.size
        // The dirty bit is set under the binding's own lock before the notify and rebind calls, so
        // the pending rebind includes the new count.
        synchronized(countBinding) {
            countBinding.mDirtyFlags = countBinding.mDirtyFlags or 2L
        }
        countBinding.notifyPropertyChanged(156)
        countBinding.requestRebind()
        val linearLayoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        val adapter = RecognizeListAdapter(listener,0)
        // With 5 items, only items 0 to 2 are shown, while the count still reads 5.
        if (list.size<=3) adapter.setItems(list) else adapter.setItems(ArrayList(list.subList(0,3)))
        binding.recyclerView.adapter=adapter
        // The listeners get a shallow copy, so later changes to the caller's list do not change
        // what they open.
        var preList=ArrayList(list)
        binding.secondText.setOnClickListener(ManageAwardClickListener(this,
            preList, 0))

        binding.firstText.setOnClickListener(ManageAwardClickListener(this,
            preList, 1))
    }
}
