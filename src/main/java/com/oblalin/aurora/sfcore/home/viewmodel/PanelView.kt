package com.oblalin.aurora.sfcore.home.viewmodel

import com.oblalin.aurora.sfcore.modelnew.home.HomeCarouselSection
import com.oblalin.aurora.zeus.home.viewmodel.HomeDashboard

/** Loads the sfcore home dashboard's tiles from the server into the view model. */
object PanelView {
    /** [refresh] replaces the shown tiles; [page] is the dashboard page (1 = first). */
    @JvmStatic
    fun loadData(viewModel: HomeNewViewModel, refresh: Boolean, page: Int) {
        HomeDashboard.load { dashboard, error ->
            if (dashboard != null) {
                if (refresh || page <= 1) viewModel.homeItems.clear()
                viewModel.homeItems.add(HomeCarouselSection(dashboard.carousel ?: ArrayList()))
                dashboard.latest?.let { viewModel.homeItems.addAll(it) }
                dashboard.sites?.let { viewModel.homeItems.addAll(it) }
                dashboard.tiles?.let { viewModel.homeItems.addAll(it) }
                viewModel.homeItemsLiveData.value = viewModel.homeItems
            }
            viewModel.loadError.value = error
            viewModel.refreshing.value = false
        }
    }
}
