package cc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.adapter.FileListAdapter
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files.SiteDashboardFileViewModel
import uistate.SuccessState

/**
 * A site's files screen: the fragment that hosts a site file list. It lists the files and folders
 * at the root of the site ("siteId" argument) from the server; a folder opens in its own screen, a
 * file its detail.
 */
open class ActivityHost : BaseCommonFragment() {
    val viewModel: SiteDashboardFileViewModel by lazy { ViewModelProvider(this)[SiteDashboardFileViewModel::class.java] }
    lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val siteId = arguments?.getString("siteId").orEmpty()
        list.adapter = FileListAdapter("siteFile", siteId, "", "", this, viewModel.directories)
        viewModel.directoriesState.observe(viewLifecycleOwner) { (state, _) ->
            if (state is SuccessState) {
                viewModel.directories.clear()
                viewModel.directories.addAll(state.data as List<*>)
                viewModel.directoryCount = viewModel.directories.size
                list.adapter?.notifyDataSetChanged()
            } else {
                handleError((state as? uistate.ErrorState)?.throwable, viewModel.directories.size, null, null, null)
            }
        }
        if (viewModel.directories.isEmpty()) viewModel.getSiteFileDirectories(siteId, false)
    }
}
