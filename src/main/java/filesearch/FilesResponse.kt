package filesearch

import com.oblalin.aurora.commons.model.question.FileItem

/** A page of an external provider's files: the items and the token of the next page. */
data class FilesResponse(val status: String? = null, val result: Result = Result()) {
    data class Result(val listOfItems: List<FileItem>? = null, val nextPageTokenString: String? = null)
}
