package com.oblalin.aurora.zeus.viewmodels.externalFileSearch

/** SharePoint files found for a search text. */
class SharePointFilesViewModel : ExternalFilesViewModel("sharepoint") {
    fun loadFiles(search: String, token: String, showLoading: Boolean) = request(search, token, showLoading)
}
