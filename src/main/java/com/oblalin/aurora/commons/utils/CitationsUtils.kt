package com.oblalin.aurora.commons.utils

import android.content.Context
import com.oblalin.aurora.commons.model.common_models.ListOfItem

/** Opens what a smart answer cites. */
object CitationsUtils {

    /** A clicked, enabled citation opens its URL (the citation's own when none is given). */
    fun handleCitationNavigation(
        context: Context,
        isCitationClicked: Boolean,
        isCitationEnabled: Boolean,
        title: String,
        url: String,
        selectedCitation: ListOfItem?
    ) {
        if (isCitationClicked && isCitationEnabled) {
            AppUtils.openUrlInBrowser(context, url.ifEmpty { selectedCitation?.url })
        }
    }

    /** A cited document opens from the files API. */
    fun handleDocumentClick(context: Context, docId: String) {
        AppUtils.openUrlInBrowser(context, AppUtils.buildFileUrlForId(docId))
    }
}
