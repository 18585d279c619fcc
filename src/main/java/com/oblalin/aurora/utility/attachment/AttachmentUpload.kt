package com.oblalin.aurora.utility.attachment

import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.common_models.MediaFileItems
import com.oblalin.aurora.commons.model.file_services.FileResultResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** The files uploaded, by file id. */
private val uploadedFiles = java.util.WeakHashMap<String, Any>()

/** Uploads the file the system picker gave ([uri]), copied to the app's cache under its display name. */
fun AttachmentViewModel.upload(context: android.content.Context, uri: android.net.Uri) {
    val name = context.contentResolver.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "attachment"
    val file = java.io.File(context.cacheDir, name.substringAfterLast('/').takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "attachment")
    context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
    upload(file, MediaFileItems().apply { attachmentUri = uri.toString(); title = name })
}

/**
 * Uploads the picked [file] ([item]): the server gives an upload slot and its URL (UploadResponseCollector), the file's
 * bytes go there, and onFileUploaded (uploadedFile) or uploadFailed tells the screen.
 */
fun AttachmentViewModel.upload(file: java.io.File, item: MediaFileItems) {
    uploading = true
    uploadState.postValue(2)
    viewModelScope.launch(Dispatchers.IO) {
        flow<Resource<out BaseResponse<FileResultResponse>>> {
            emit(try {
                Resource.Success(com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService.createAttachment(
                    hashMapOf("name" to file.name, "size" to file.length(), "type" to java.net.URLConnection.guessContentTypeFromName(file.name))))
            } catch (e: Exception) {
                Resource.Error(null, e.message, e)
            })
        }.collect(UploadResponseCollector(file, this@upload, item, uploadedFiles))
    }
}
