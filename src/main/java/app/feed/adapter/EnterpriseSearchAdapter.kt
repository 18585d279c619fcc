/*
 * Shows enterprise search results in a RecyclerView, using a progress row for items flagged
 * isLoaderUI that spins only while the network is connected. Callers push a list and the selection
 * map through updateData. Each result row then binds as checked when its item id is a key in that
 * map, and it gets its click listener.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.ActionClickListener
import app.diff.ItemDiffCallback
import com.oblalin.aurora.commons.utils.CommonUtils
import app.ui.decoration.ProgressViewHolder
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseSearchItem
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.enterprise_search.util.SearchCallback
import enterprise.search.binding.EnterpriseSearchParentItemBinding
import views.hideView
import views.showView

class EnterpriseSearchAdapter(val showRadio: Boolean,private val filterType: String,
 val clickListener: SearchCallback ) :
 ListAdapter<EnterPriseSearchParentItem, RecyclerView.ViewHolder>(
 DIFF_CALLBACK
) {

    companion object {
        /**
         * Generics are erased, so this cast is unchecked; a wrong item type would only fail when
         * DiffUtil compares items.
         */
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = ItemDiffCallback(1) as DiffUtil.ItemCallback<EnterPriseSearchParentItem>

        @JvmStatic
        fun bindRadio(binding: EnterpriseSearchParentItemBinding, isChecked:Boolean) {
            CommonUtils.updateCheckboxState(binding.layRadio,binding.imgRadioFill,isChecked,false,false)

        }
    }

    /**
     * Selection keyed by item id; updateData replaces it with the caller's map instead of copying
     * it.
     */
    var selectedData: HashMap<String,EnterpriseSearchItem> =   HashMap()


    override fun getItemCount(): Int = currentList.size

    /**
     * Position of the last bound checked row; it stays -1 until one binds and is not reset when
     * rows bind unchecked.
     */
    var selectedPosition: Int = -1

    override fun getItemViewType(position: Int): Int {
        // A null isLoaderUI counts as a result row, type 2.
        return if (getItem(position)?.isLoaderUI == true) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        if (getItemViewType(position) == 1) {
            if (AppUtils.isNetworkConnected()) {
                (holder as ProgressViewHolder).progressBar.showView()
                holder.progressBar.isIndeterminate = true
            } else {
                (holder as ProgressViewHolder).progressBar.hideView()
            }
        } else {
            (holder as SearchParentViewHolder).let { itemHolder ->
                val item = getItem(position)!!

                itemHolder.binding.item = item
                itemHolder.binding.showRadio = showRadio
                itemHolder.binding.filterType = filterType

                // With key "42" selected, the row whose item id is "42" binds checked, plus a
                // filled radio when showRadio is on; a row with a null item matches only a null
                // key.
                if(selectedData.containsKey(item.item?.id)){
                    itemHolder.binding.checked = true

                    selectedPosition = itemHolder.bindingAdapterPosition
                    if(showRadio){
                        bindRadio(itemHolder.binding,true)
                    }
                }else{
                    itemHolder.binding.checked = false
                    if(showRadio) {
                        bindRadio(itemHolder.binding, false)
                    }
                }

                // Set on every bind so a recycled view acts on its current item and holder.
                itemHolder.binding.root.setOnClickListener(ActionClickListener(this,4,item,holder))

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type but 2 gets the progress layout.
        return if (viewType == 2) {
            SearchParentViewHolder(
                EnterpriseSearchParentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), clickListener
            )
        } else {
            ProgressViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.progress_layout,
                    parent,
                    false
                )
            )
        }
    }

    fun updateData(data: ArrayList<EnterPriseSearchParentItem>, selectedData: HashMap<String, EnterpriseSearchItem> ) {
        this.selectedData = selectedData
        // toList passes a new instance, since ListAdapter ignores a resubmitted identical list;
        // selectedData is set first so rebinds see the new selection.
        submitList(data.toList())
    }

}
