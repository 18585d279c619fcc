package com.oblalin.aurora.commons.model.site

/** A site as the site searches list it. */
data class SiteSearchCommonModel(
    var siteId: String? = null,
    var name: String? = null,
    var imageUrl: String? = null,
    var id: String? = null,
    var title: String? = null,
    var categoryName: String? = null,
    var isPrivate: Boolean? = null,
    var img: String? = null,
    var isListed: Boolean? = null,
    var imgContentDocumentId: String? = null,
    var siteTitleContentDocumentId: String? = null,
    var contentDocumentId: String? = null,
    var memberCount: Int? = null,
    var isInMandatorySubscription: Boolean? = null,
    var chatterGroupId: String? = null,
)
