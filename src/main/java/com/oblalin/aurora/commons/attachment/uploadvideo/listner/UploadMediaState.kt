package com.oblalin.aurora.commons.attachment.uploadvideo.listner

import com.oblalin.aurora.commons.model.common_models.MediaFileItems

/** Told how a media upload goes: its progress, its failure, its success. */
interface UploadMediaState {
    fun updateMediaProgress(mediaFileItems: MediaFileItems)
    fun uploadFileFailed(mediaFileItems: MediaFileItems)
    fun uploadedFileSucessfully(mediaFileItems: MediaFileItems)
}
