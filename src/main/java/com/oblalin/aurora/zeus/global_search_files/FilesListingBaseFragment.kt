package com.oblalin.aurora.zeus.global_search_files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.model.question.FileItem

/**
 * Base of the external file search lists: the list with pull-to-refresh, its loading placeholder
 * and the no-results text. Subclasses fill [itemList] from their view model.
 */
open class FilesListingBaseFragment : BaseCommonFragment() {
    var sourceName = ""
    val itemList = ArrayList<FileItem>()
    var isLoadingMore = false
    lateinit var adapter: FilesAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var shimmerFrameLayout: View
    private var emptyText: TextView? = null

    fun viewModelFactory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_files_listing, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        shimmerFrameLayout = view.findViewById(R.id.shimmerFrameLayout)
        emptyText = view.findViewById(R.id.emptyText)
        return view
    }

    /** A page arrived: the placeholder goes, and the no-results text shows for an empty list. */
    fun onDataLoaded() {
        shimmerFrameLayout.visibility = View.GONE
        emptyText?.visibility = if (itemList.isEmpty()) View.VISIBLE else View.GONE
    }
}
