/*
 * Lists external-provider files as rows of a title and the adapter's sourceName. The row count
 * lives in count instead of items.size. setItems resets count to the full size, setItemCount can
 * shrink it, and getItemCount reports it to RecyclerView.
 */
package com.oblalin.aurora.zeus.global_search_files

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.zeus.network.RestAPIInterface

/** The files of an external provider; a footer row shows while the next page loads. */
class FilesAdapter(
    private val items: ArrayList<FileItem>,
    val sourceName: String,
    val fragment: FilesListingBaseFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var count = items.size
    var showFooter = false

    /** Set by the network component (NetworkComponentImpl.inject). */
    var restApi: RestAPIInterface? = null

    class FileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val source: TextView = view.findViewById(R.id.source)
    }

    fun setItems(list: List<FileItem>) {
        // The list is copied first because the caller may pass this same list, and clearing items
        // would then empty the argument before addAll.
        val copy = ArrayList(list)
        items.clear()
        items.addAll(copy)
        count = items.size
        notifyDataSetChanged()
    }

    /** Shows only the first [size] items (the rest is the load-more placeholder). */
    fun setItemCount(size: Int) {
        // Capped at the list size, so 10 with 4 items gives 4 and binding never indexes past
        // items.
        count = minOf(size, items.size)
        notifyDataSetChanged()
    }

    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_external_file, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder makes a FileHolder for every viewType, so this cast holds.
        holder as FileHolder
        holder.title.text = items[position].title
        holder.source.text = sourceName
    }
}
