package request

/** A page of the people list: the term, the chosen location and department, page size and order. */
data class PeopleRequest(
    val pageNumber: Int,
    val term: String?,
    val location: String?,
    val department: String?,
    val isDisplayPageCountRequired: Boolean,
    val includeCount: Boolean,
    val displayPageCount: Int,
    val orderby: String
)
