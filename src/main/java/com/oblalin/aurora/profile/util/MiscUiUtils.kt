package com.oblalin.aurora.profile.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment

/** Small UI factories shared by the detail and profile screens. */
object MiscUiUtils {

    /** The page detail fragment (pages, blogs, albums, native videos) with the given arguments. */
    @JvmStatic
    fun createPageDetailFragment(args: Bundle): Fragment {
        val fragment = PageDetailFragment()
        fragment.arguments = args
        return fragment
    }

    /** What a bottom sheet row opens: a row whose id is a web address opens it; others open nothing. */
    @JvmStatic
    fun createBottomSheetIntent(context: android.content.Context, item: com.oblalin.aurora.commons.model.common.BottomSheetListItem): android.content.Intent? {
        val link = item.id ?: return null
        if (!android.util.Patterns.WEB_URL.matcher(link).matches()) return null
        return android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
    }

    /** The give-award flow for a delegate award: to personalize it, or (personalize false) to nominate for it. */
    @JvmStatic
    fun createRecognitionIntent(activity: android.app.Activity, item: com.oblalin.aurora.commons.model.recognition_hub.DelegateItem?, personalize: Boolean): android.content.Intent =
        android.content.Intent(activity, com.oblalin.aurora.recognition_hub.dashboard.activity.GiveRecognitionAwardActivity::class.java)
            .putExtra("delegateItem", item)
            .putExtra("personalizeAwardFlow", personalize)

    /** The analytics label of a content type (album, page, blog post, event ...). */
    @JvmStatic
    fun mapContentTypeToLabel(contentType: String): String = app.helper.AppHelper.getContentCategoryKey(contentType)

    /** The widget kind of a home category type (custom_content, custom_links ...). */
    @JvmStatic
    fun mapCategoryType(categoryType: String): String = app.helper.AppHelper.mapContentType(categoryType)

    /** Records a tap on a home or show-all tile. */
    @JvmStatic
    fun trackTileView(objectId: String, tileType: String, objectType: String, tileDisplay: String, siteId: String? = null) =
        app.helper.AppHelper.trackTileClick(objectId, tileType, objectType, tileDisplay, siteId)
}
