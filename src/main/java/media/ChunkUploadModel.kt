package media

import java.io.File

/** One chunk of a video upload, with the resumable-upload fields the video service reads, and its [file]. */
data class ChunkUploadModel(
    val resumableChunkNumber: Int,
    val resumableChunkSize: Long,
    val resumableCurrentChunkSize: Long,
    val resumableTotalSize: Long,
    val resumableType: String,
    val resumableFilename: String,
    val resumableRelativePath: String,
    val resumableTotalChunks: Int,
    val resume: Boolean,
    val resumeAt: Int,
    val finalChunk: Boolean,
    // The local chunk is never part of a server answer (Gson skips it; it can't read java.io.File).
    @Transient val file: File
) {
    /** A [com.oblalin.aurora.commons.model.common_models.ChunkUploadStatus] ordinal. */
    var chunkUploadStatus: Int = 0
}
