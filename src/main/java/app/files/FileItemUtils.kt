package app.files

import com.oblalin.aurora.commons.model.question.FileItem

/** Helpers of file rows. */
object FileItemUtils {
    /** The picture a file row shows: its thumbnail, else (for an image) the file itself. */
    @JvmStatic
    fun getImageUrl(item: FileItem?): String? = when {
        item == null -> null
        !item.thumbnailUrl.isNullOrBlank() -> item.thumbnailUrl
        !item.thumbnail.isNullOrBlank() -> item.thumbnail
        item.isImage -> item.url
        else -> null
    }
}
