/*
 * Uploads a cover image: uploadCoverImage sets uploadTrigger, and uploadRequest switches to the
 * upload for the newest trigger.
 */
package com.oblalin.aurora.sfcore.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import base.BaseViewModel
import com.oblalin.aurora.zeus.repository.BaseRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import peoplerepositories.PeopleRepository
import java.io.File

/** Uploads the signed-in user's cover image; uploadRequest gets the server's answer (or the error) of each upload. */
class UploadFileAttachmentViewModel : BaseViewModel() {
    /**
     * Used only for its apiService.
     */
    private val repository = object : BaseRepository() {}
    val uploadTrigger = MutableLiveData<Triple<File, String, Boolean>>()

    /**
     * Only the newest upload's answer is passed on, and, as with any switchMap, nothing is sent
     * until uploadRequest is observed.
     */
    val uploadRequest: LiveData<Any?> = uploadTrigger.switchMap { (file, name, fromCamera) ->
        PeopleRepository.deliver(repository.apiService.uploadCoverImage(name, fromCamera, file.asRequestBody("image/png".toMediaType())))
    }

    fun uploadCoverImage(file: File, fileName: String, fromCamera: Boolean) {
        // This uses setValue, so call it from the main thread.
        uploadTrigger.value = Triple(file, fileName, fromCamera)
    }
}
