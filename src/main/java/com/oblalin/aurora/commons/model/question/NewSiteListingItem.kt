package com.oblalin.aurora.commons.model.question

/**
 * A site of the listing. A search result wraps the site in item; the integration API gives
 * siteId, category and imgFile, the other API id, categoryName and access.
 */
data class NewSiteListingItem(
    var item: NewSiteListingItem? = null,
    var id: String? = null,
    var siteId: String? = null,
    var title: String? = null,
    var category: Category? = null,
    var categoryName: String? = null,
    var isPrivate: Boolean? = null,
    var isListed: Boolean? = null,
    var access: String? = null,
    var img: String? = null,
    var imgFile: ImgFile? = null,
    var imgContentDocumentId: String? = null,
    var siteTitleContentDocumentId: String? = null,
    var contentDocumentId: String? = null,
    var memberCount: Int? = null,
    var isInMandatorySubscription: Boolean? = null,
    var chatterGroupId: String? = null,
    var isMember: Boolean = false,
    var isFollower: Boolean = false,
    var isFavorited: Boolean = false,
    var isAccessRequested: Boolean = false,
    var isManager: Boolean = false,
    var isOwner: Boolean = false,
) {
    data class Category(var id: String? = null, var name: String? = null)

    data class ImgFile(var id: String? = null, var thumbnailImg: String? = null)
}
