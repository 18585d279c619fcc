/*
 * Converts a site-listing response into a SiteSearchCommonResponse, with one SiteSearchCommonModel
 * per listed item, and keeps the next-page token. The global enableSassIntegration flag picks
 * which source fields fill each model. When it is 1, the item's own siteId, privacy, listing flag
 * and image file are used. Otherwise privacy and listing come from the access string, and the id
 * doubles as siteId. A null response yields an empty list and a null token.
 */
package site.search

import appcontext.AppContextHolder
import app.settings2.AppUtils
import com.oblalin.aurora.commons.mapper.BaseMapper
import com.oblalin.aurora.commons.model.question.NewSiteListingResponse
import com.oblalin.aurora.commons.model.site.SiteSearchCommonModel
import com.oblalin.aurora.commons.model.site.SiteSearchCommonResponse
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.TimeUtils

public abstract class SiteSearchMapper : BaseMapper<NewSiteListingResponse, SiteSearchCommonResponse> {
    public companion object {
        fun toSiteSearchResponse(
            response: NewSiteListingResponse?,
            term: String,
        ): SiteSearchCommonResponse {
            val siteSearchCommonModels = mutableListOf<SiteSearchCommonModel>()

            response?.listOfItems?.forEach { model ->
                var siteListingItem =
                    if (AppContextHolder.instance.enableSassIntegration == 1) {
                        model
                    } else {
                        // Outside integration mode, a term that AppUtils.isValidValue accepts
                        // makes the nested item the source; otherwise the model itself is used.
                        if (AppUtils.isValidValue(term)) {
                            model.item
                        } else {
                            model
                        }
                    }

                siteSearchCommonModels.add(
                    SiteSearchCommonModel().apply {
                        title = siteListingItem?.title
                        if (AppContextHolder.instance.enableSassIntegration == 1) {
                            categoryName =
                                siteListingItem?.run { category?.let { category?.name } }
                            isPrivate = siteListingItem?.isPrivate
                            siteId = siteListingItem?.siteId
                            img =
                                siteListingItem?.run {
                                    // When the image file and its id are both present, the URL is
                                    // built from that id and the version-stripped thumbnail.
                                    // isDebug does not affect it, since let only runs its block.
                                    // Otherwise the existing img is kept.
                                    if (imgFile != null && imgFile!!.id != null)
                                        TimeUtils.isDebug.let {
                                            CommonUtils.buildFileContentUrl(
                                                imgFile?.id ?: "",
                                                CommonUtils.stripVersionId(imgFile?.thumbnailImg) ?: ""
                                            )
                                        } else {
                                            img
                                        }
                                }
                            isListed = siteListingItem?.isListed
                        } else {
                            categoryName = siteListingItem?.categoryName
                            // Only exact strings count: access "private" gives isPrivate true and
                            // "unlisted" gives isListed true. Any other value, such as "public",
                            // or a null item leaves both false.
                            isPrivate = (siteListingItem?.access == "private")
                            siteId = siteListingItem?.id
                            img = siteListingItem?.img
                            isListed = (siteListingItem?.access == "unlisted")
                        }
                        imgContentDocumentId = siteListingItem?.imgContentDocumentId
                        siteTitleContentDocumentId = siteListingItem?.siteTitleContentDocumentId
                        contentDocumentId = siteListingItem?.contentDocumentId
                        memberCount = siteListingItem?.memberCount
                        isInMandatorySubscription = siteListingItem?.isInMandatorySubscription
                        chatterGroupId = siteListingItem?.chatterGroupId
                        id = siteListingItem?.id
                    },
                )
            }

            return SiteSearchCommonResponse(siteSearchCommonModels, response?.nextPageToken)
        }
    }
}
