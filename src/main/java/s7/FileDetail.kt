package s7

/** A file of a files list: its id and context (provider type). */
class FileDetail {
    var id: String? = null
    var context: String = ""
}
