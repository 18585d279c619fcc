/*
 * Shows global search results as file rows, plus a loader row for any item whose isLoaderUi() is
 * true. The view type picks either a data-bound search item layout or a progress bar holder. New
 * lists come in through setData or updateItems. These compute a diff against the current list,
 * replace its contents and send only the changed positions to RecyclerView.
 */
package globalsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import appcontext.AppContextHolder
import diff.ItemDiffCallback
import app.ui.decoration.ProgressViewHolder

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.globalsearch.GlobalFileItem
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.R

import databinding.GlobalSearchItemBinding

class GlobalSearchAdapter(
        private val clickListener: IRecyclerViewClickListener,
        private val searchType: String)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {

    /**
     * Each adapter builds its own Picasso with an OkHttp client and hands it to every row through
     * the binding.
     */
    val picasso: Picasso = Picasso.Builder(AppContextHolder.context)
            .downloader(OkHttp3Downloader(CommonUtils.createHttpClient()))
            .build()

    private val items = ArrayList<GlobalFileItem>()

    override fun getItemCount(): Int = items.size

    /**
     * For example, 20 files plus one loader item give 21 positions, and only the loader's position
     * gets LOAD_MORE.
     */
    override fun getItemViewType(position: Int): Int {
        val isLoaderUi = items[position].isLoaderUi()
        return if (isLoaderUi.not()) {
            ITEM
        } else {
            LOAD_MORE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM) {
            val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.global_search_item, parent, false) as GlobalSearchItemBinding
            FileItemViewHolder(this, itemBinding, searchType)
        } else {
            return ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_progress_bar, parent, false))
        }
    }

    /**
     * The type is recomputed from the item, so each cast below matches the holder that
     * onCreateViewHolder built for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM) {
            if (items[position] != null) {
                val fileItemViewHolder = holder as FileItemViewHolder
                fileItemViewHolder.binding.searchType = fileItemViewHolder.searchType
                fileItemViewHolder.binding.item = items[position]
                fileItemViewHolder.binding.picasso = fileItemViewHolder.adapter.picasso
                fileItemViewHolder.binding.clickListener = clickListener
            }
        } else {
            // The spinner shows only while the network is reported available, so offline the
            // loader row stays in place but is blank.
            if (CommonUtils.isNetworkAvailable()) {
                (holder as ProgressViewHolder).progressBar.visibility = View.VISIBLE
                (holder as ProgressViewHolder).progressBar.isIndeterminate = true
            } else {
                (holder as ProgressViewHolder).progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * The diff is computed before the list is cleared because the callback reads the old list; it
     * is dispatched only after the new contents are in place.
     */
    fun updateItems(data: ArrayList<GlobalFileItem>) {
        val diffCB = ItemDiffCallback(items, data)
        val diffResult = DiffUtil.calculateDiff(diffCB)
        items.clear()
        items.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * If data is null or is not that list type, the cast throws.
     */
    override fun setData(data: Any?) {
        updateItems(data as ArrayList<GlobalFileItem>)
    }

    companion object {
        private const val ITEM = 1
        private const val LOAD_MORE = 2
    }
}
