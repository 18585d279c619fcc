package com.oblalin.aurora.zeus.viewmodels.externalFileSearch

/** ServiceNow files found for a search text, [size] a page. */
class ServiceNowFilesViewModel : ExternalFilesViewModel("servicenow") {
    fun loadFiles(size: Int, search: String, showLoading: Boolean) {
        pageSize = size
        request(search, "", showLoading)
    }
}
