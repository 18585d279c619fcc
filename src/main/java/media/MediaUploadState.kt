package media

import com.oblalin.aurora.commons.model.common_models.MediaInterMediateState

/** Where a media upload stands: uploading or failed at a stage, or uploaded. */
sealed class MediaUploadState {
    class Uploading(val stage: MediaInterMediateState) : MediaUploadState()
    class Failed(val stage: MediaInterMediateState) : MediaUploadState()
    object Uploaded : MediaUploadState()

    companion object {
        @JvmStatic fun uploading(stage: MediaInterMediateState): MediaUploadState = Uploading(stage)
        @JvmStatic fun failed(stage: MediaInterMediateState): MediaUploadState = Failed(stage)
        @JvmField val uploaded: MediaUploadState = Uploaded
    }
}
