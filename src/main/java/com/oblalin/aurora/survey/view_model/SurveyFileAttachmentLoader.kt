/*
 * Starts the attachment request for the view model's selected file. It posts progress 20 first,
 * then sends every emitted resource to the collector as type 2, which hands it to the attachment
 * updater.
 */
package com.oblalin.aurora.survey.view_model

import java.util.WeakHashMap

import kotlinx.coroutines.CoroutineScope

class SurveyFileAttachmentLoader(
    private val viewModel: SurveyViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.uploadProgress.postValue(20)
        // file details sent to request the attachment
        val params = WeakHashMap<String, Any?>()
        // With no selected file, all three values are null.
        params["type"] = viewModel.selectedFile?.extension
        params["size"] = viewModel.selectedFile?.length()
        params["name"] = viewModel.selectedFile?.name
        viewModel.repository.requestFileAttachment(
            params
        ).collect(SurveyResourceCollector(viewModel, 2))
    }
}
