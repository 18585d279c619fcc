package results

/** One top result of the global search: a person, site, content, file, link or a suggested term. */
data class TopData(
    val type: String? = null,
    val title: String? = null,
    val peopleId: String? = null,
    val siteId: String? = null,
    val contentId: String? = null,
    val fileId: String? = null,
    val url: String? = null,
    val suggestedTerm: String? = null,
    val videoProvider: String? = null,
    val context: String? = null,
    val contextText: String? = null,
    val size: Long? = null
)
