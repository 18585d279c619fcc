/*
 * Collects UI and setup helpers for profile, recognition, home and search screens: hand-written
 * Compose functions for a check mark, checkbox and toggle, factories that build Intents and
 * Fragments with Bundle extras, label mappers for content and category types, and routines that
 * copy org and search settings from server responses into session objects, config singletons and
 * SharedPreferences. The Compose functions nest: customToggleButton draws a surface holding
 * customCheckbox, which draws customCheck only while checked. saveOrgResult is the main settings
 * path and ends by calling saveEnterpriseSearch and then refreshing the tracker, so enterprise
 * search values are written after every other org value. bindDelegateItem and
 * showQuestionBottomSheet2 fill existing bindings and dialogs rather than returning values.
 */
package com.oblalin.aurora.profile.util

import account.AccountSession
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import appcontext.AppContextHolder
import app.binding.DelegateItemBinding
import collections.CollectionUtils as CollectionAppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.commons.model.EnterpriseSearch
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback
import com.oblalin.aurora.commons.utils.BottomSheetShowHandler
import com.oblalin.aurora.profile.ui.fragment.SocialUtils
import com.oblalin.aurora.recognition_hub.dashboard.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.NominationDetailsActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment
import com.oblalin.aurora.recognition_hub.util.AddImageVisibilityTask
import com.oblalin.aurora.recognition_hub.util.AvatarStackHelper
import com.oblalin.aurora.recognition_hub.util.AwardPeopleClickListener
import com.oblalin.aurora.recognition_hub.util.DelegateTextCallbacks
import com.oblalin.aurora.recognition_hub.util.DelegateTextWithIdCallbacks
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeCarousalData
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.AppUtils
import config.AppConfig
import dialogs.SheetDialog
import app.ui.holder.PostClickListener
import logging.Logger
import org.json.JSONObject
import orgdata.OrgResult
import app.prefs.AppPreferences
import app.prefs.DrawableFactory
import questionlist.QuestionListAdapter
import questions.QuestionCallbackHolder
import questions.QuestionDialogHelper
import session.UserSession
import app.events2.AppSettings
import shapes.CornerShapes
import app.ui.binding2.BottomSheetQuestionBinding
import app.ui.binding2.BottomSheetQuestionBindingImpl
import models.ContentModel
import content.ContentDocumentUtils
import app.settings2.AppUtils as ThemeAppUtils
import analytics.MixPanelTracker
import error.viewmodel.ErrorViewModel
import ui.DrawableUtils
import views.ViewUtils

/**
 * Holds only functions, so every bit of state these helpers touch lives in the singletons,
 * sessions and preferences they write.
 */
object MiscUiUtils {

// Composable written against the composer API directly: restart group with manual change tracking
fun customCheck(modifier: Modifier, composer: Composer?, changed: Int) {
    // Opens a restart group that the endRestartGroup call at the end closes on every path,
    // including the skip path.
    val composer1 = composer!!.startRestartGroup(819135506)
    // If the caller left the first slot of changed empty (changed and 14 is 0), the modifier is
    // compared here: 4 marks it changed and 2 marks it the same. Example: changed = 0 with an
    // equal modifier gives dirty = 2.
    val dirty = if ((changed and 14) == 0) (if (composer1.changed(modifier)) 4 else 2) or changed else changed
    // Skips only when the modifier is known to be unchanged: dirty = 2 gives 2 and 11 = 2, while
    // dirty = 4 gives 0. A restart passes changed or 1, so dirty = 3 gives 3 and 11 = 3, and a
    // restart never skips.
    if ((dirty and 11) == 2 && composer1.skipping) {
        composer1.skipToGroupEnd()
    } else {
        // The caller's modifier stays first in the chain and the size is appended after it.
        val modifier2 = modifier.size(Dp(u_2.K(2131165407, composer1)))
        val f = u_2.K(2131165348, composer1)
        // Draws the mark as a surface clipped to CornerShapes.circle around
        // CustomCheckContent.content.
        ThemeAppUtils.surface(
            modifier2,
            CornerShapes.circle,
            u_2.A(2131100494, composer1),
            0L,
            f,
            CustomCheckContent.content,
            composer1,
            1572864,
            24
        )
    }
    // endRestartGroup may return null, hence the safe call; when it does not, the lambda re-enters
    // this function with the force bit 1 set so the skip test above fails.
    composer1.endRestartGroup()?.updateScope { composer2: Composer, _: Int ->
        customCheck(modifier, composer2, changed or 1)
    }
}

/**
 * A click reports the inverted state to onCheckedChange and leaves the stored state to the caller,
 * so the box only changes when the caller recomposes with a new checked value.
 */
fun customCheckbox(
    modifier: Modifier,
    checked: Boolean,
    size: Int,
    enabled: Boolean?,
    onCheckedChange: (Boolean) -> Unit,
    composer: Composer?,
    changed: Int
) {
    val composer1 = composer!!.startRestartGroup(-1049468508)
    var dirty = if ((changed and 14) == 0) (if (composer1.changed(modifier)) 4 else 2) or changed else changed
    // Each later parameter uses its own three-bit slot, shifted left by three each time: checked
    // uses mask 112 with 32 for changed and 16 for same, size 896 with 256 and 128, enabled 7168
    // with 2048 and 1024.
    if ((changed and 112) == 0) {
        dirty = dirty or (if (composer1.changed(checked)) 32 else 16)
    }
    if ((changed and 896) == 0) {
        dirty = dirty or (if (composer1.changed(size)) 256 else 128)
    }
    if ((changed and 7168) == 0) {
        dirty = dirty or (if (composer1.changed(enabled)) 2048 else 1024)
    }
    if ((changed and 57344) == 0) {
        // changedInstance compares the lambda by identity, so passing a fresh lambda on each
        // recomposition always marks this slot changed (16384).
        dirty = dirty or (if (composer1.changedInstance(onCheckedChange)) 16384 else 8192)
    }
    // 9362 is 2 + 16 + 128 + 1024 + 8192, the "same" value of all five slots, and 46811 also
    // covers the force bit 1; the group skips only when every argument is unchanged, this is not a
    // forced restart and the composer is skipping.
    if ((46811 and dirty) == 9362 && composer1.skipping) {
        composer1.skipToGroupEnd()
    } else {
        // A null enabled is treated like false and draws at 0.6 alpha; only an explicit true draws
        // fully opaque.
        val modifier2 = modifier.alpha(
            if (enabled == true) 1.0f else 0.6f
        )
        composer1.startReplaceableGroup(113352385)
        // True when the checked slot reads 32, that is, checked differs from the last composition.
        val checkedChanged = (dirty and 112) == 32
        var rememberedValue: Any? = composer1.rememberedValue()
        val empty = Composer.Empty
        // The remembered semantics block is rebuilt only when checked changed or nothing is stored
        // yet (Composer.Empty); the block is an empty lambda, so no semantics properties are
        // added.
        if (checkedChanged || rememberedValue == empty) {
            rememberedValue = { _: Any? -> }
            composer1.updateRememberedValue(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val semanticsBlock = rememberedValue as SemanticsPropertyReceiver.() -> Unit
        composer1.endReplaceableGroup()
        // Passing false for mergeDescendants keeps the children's semantics as separate nodes.
        val semantics = modifier2.semantics(false, semanticsBlock)
        composer1.startReplaceableGroup(113355162)
        var rememberedValue2: Any? = composer1.rememberedValue()
        // The click lambda captures checked and onCheckedChange, so it is rebuilt when the
        // callback slot reads changed (16384) or checked changed; reusing the old lambda would
        // report the negation of a stale checked value.
        if ((dirty and 57344) == 16384 || checkedChanged || rememberedValue2 == empty) {
            // Example: with checked = true, a click calls onCheckedChange(false).
            rememberedValue2 = { onCheckedChange(!checked) }
            composer1.updateRememberedValue(rememberedValue2)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = rememberedValue2 as () -> Unit
        composer1.endReplaceableGroup()
        z0_2.a(
            onClick,
            semantics,
            false,
            null,
            u_2.D(composer1, -1060383680) { composer2: Composer, changed2: Int ->
                if ((changed2 and 11) == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else if (checked) {
                    // Passes the outer modifier rather than the alpha or semantics chain, and
                    // changed 0 so customCheck compares the modifier itself.
                    customCheck(modifier, composer2, 0)
                }
            },
            composer1,
            24576,
            12
        )
    }
    // Restart re-runs with every original argument plus the force bit.
    composer1.endRestartGroup()?.updateScope { composer2: Composer, _: Int ->
        customCheckbox(modifier, checked, size, enabled, onCheckedChange, composer2, changed or 1)
    }
}

/**
 * Puts a checkbox inside a rounded surface and always passes enabled = true and size 0 to it,
 * forwarding checked and onChangedValue unchanged.
 */
fun customToggleButton(
    checked: Boolean,
    onChangedValue: (Boolean) -> Unit,
    modifier: Modifier,
    composer: Composer?,
    changed: Int
) {
    val composer1 = composer!!.startRestartGroup(-835054515)
    // Here checked holds the first slot (mask 14), the callback the second (112, compared by
    // identity) and the modifier the third (896).
    var dirty = if ((changed and 14) == 0) (if (composer1.changed(checked)) 4 else 2) or changed else changed
    if ((changed and 112) == 0) {
        dirty = dirty or (if (composer1.changedInstance(onChangedValue)) 32 else 16)
    }
    if ((changed and 896) == 0) {
        dirty = dirty or (if (composer1.changed(modifier)) 256 else 128)
    }
    // 731 masks the three slots plus the force bit, and 146 = 2 + 16 + 128 is the all-unchanged
    // pattern.
    if ((dirty and 731) == 146 && composer1.skipping) {
        composer1.skipToGroupEnd()
    } else {
        val modifier2 = modifier.width(Dp(u_2.K(2131165437, composer1))).height(
            Dp(u_2.K(2131165413, composer1))
        )
        val f = u_2.K(2131165348, composer1)
        ThemeAppUtils.surface(
            modifier2,
            CornerShapes.rounded(u_2.K(2131165377, composer1)),
            u_2.A(2131100528, composer1),
            0L,
            f,
            u_2.D(composer1, 1144731952) { composer2: Composer, changed2: Int ->
                if ((changed2 and 11) == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    // The caller's modifier is used for the outer surface and again for the
                    // checkbox, so any size or padding it carries applies at both levels.
                    customCheckbox(modifier, checked, 0, true, onChangedValue, composer2, 0)
                }
            },
            composer1,
            1572864,
            24
        )
    }
    composer1.endRestartGroup()?.updateScope { composer2: Composer, _: Int ->
        customToggleButton(checked, onChangedValue, modifier, composer2, changed or 1)
    }
}

/**
 * The personalize flag wins, then award type DIRECT, then NOMINATION by status. Any other or
 * missing type returns null silently, while an unknown nomination status shows a toast and returns
 * null, so callers must check for null before starting an activity.
 */
fun createRecognitionIntent(
    context: FragmentActivity,
    delegateItem: DelegateItem?,
    personalizeFlow: Boolean
): Intent? {
    var intent: Intent?
    if (personalizeFlow) {
        intent = Intent(context, GiveRecognitionAwardActivity::class.java)
        intent.putExtra("delegateItem", delegateItem)
        intent.putExtra("personalizeAwardFlow", personalizeFlow)
    } else {
        // A null item or award makes both type comparisons false instead of throwing, which leads
        // to the final null.
        val isDirectType = (("DIRECT") == delegateItem?.award?.type)
        if (isDirectType) {
            intent = Intent(context, GiveRecognitionAwardActivity::class.java)
            intent.putExtra("delegateItem", delegateItem)
        } else if (("NOMINATION") == delegateItem?.award?.type) {
            // Example: a NOMINATION in status OVERDUE opens NominationDetailsActivity, while
            // PREOPEN opens the award screen in personalize mode.
            when (delegateItem?.status) {
                "SCHEDULED", "PREOPEN" -> {
                    intent = Intent(context, GiveRecognitionAwardActivity::class.java)
                    intent.putExtra("personalizeAwardFlow", true)
                    intent.putExtra("delegateItem", delegateItem)
                }

                "OPEN_TIME_CONSTRAINT", "CLOSED", "OVERDUE" -> {
                    intent = Intent(context, NominationDetailsActivity::class.java)
                    intent.putExtra("delegateItem", delegateItem)
                }

                "OPEN" -> {
                    intent = Intent(context, NominationDetailsActivity::class.java)
                    intent.putExtra("delegateItem", delegateItem)
                }

                else -> {
                    // This is the only branch that gives the user feedback; the other null results
                    // are silent.
                    Toast.makeText(context, "Not Supported Yet", Toast.LENGTH_SHORT).show()
                    intent = null
                }
            }
        } else {
            intent = null
        }
    }
    return intent
}

/**
 * Matching ignores case; blank input gives content and anything unmatched gives link_external.
 * Example: BLOG_POST and BlogPost both give blog.
 */
fun mapContentTypeToLabel(contentType: String): String {
    // isBlank also catches whitespace-only input such as three spaces.
    if (contentType.isBlank()) return "content"
    return when {
        contentType.equals("page", ignoreCase = true) -> "page"
        contentType.equals("album", ignoreCase = true) -> "album"
        contentType.equals("blog_post", ignoreCase = true) || contentType.equals(
            "BlogPost",
            ignoreCase = true
        ) -> "blog"

        contentType.equals("video", ignoreCase = true) -> "video"
        contentType.equals("album", ignoreCase = true) -> "album"
        contentType.equals("event", ignoreCase = true) -> "event"
        else -> "link_external"
    }
}

/**
 * Handles two bottom-sheet ids and returns null for any other id.
 */
fun createBottomSheetIntent(context: Context, item: BottomSheetListItem): Intent? {
    when (item.id) {
        "recognition_nomination_view_status" -> {
            val intent = Intent(context, NominationDetailsActivity::class.java)
            (item.delegateItem)?.setFromViewStatus(true)
            intent.putExtra("delegateItem", item.delegateItem)
            return intent
        }

        "recognition_nomination_edit_personalization" -> {
            val intent = Intent(context, GiveRecognitionAwardActivity::class.java)
            intent.putExtra("delegateItem", item.delegateItem)
            intent.putExtra("personalizeAwardFlow", true)
            return intent
        }
    }
    return null
}

/**
 * Matches exactly and case-sensitively; recommended_content and recommended share one label, and
 * any unknown type, including another casing of a known one, gives custom_content.
 */
fun mapCategoryType(type: String): String {
    return when (type) {
        "from_category" -> "custom_catogories"
        "links" -> "custom_links"
        "on_boarding" -> "content_onboarding"
        "recommended_content", "recommended" -> "recommended"
        "must_read" -> "must_read"
        "popular" -> "popular"
        "upcoming_events" -> "upcoming_events"
        "recently_published" -> "recently_published"

        else -> "custom_content"
    }
}

fun createHomeRecognitionFragment(): RecognitionHubFragment {
    // Arguments are set on the new instance before it is returned, because Fragment arguments
    // cannot be replaced once the fragment's state is saved.
    return RecognitionHubFragment().apply {
        val bundle = Bundle()
        bundle.putString("coming_form", "home")
        arguments = bundle
    }
}

/**
 * The caller's bundle becomes the arguments as is, so the caller decides its keys.
 */
fun createPageDetailFragment(bundle: Bundle): PageDetailFragment {
    return PageDetailFragment().apply {
        arguments = bundle
    }
}

/**
 * A null originalResult leaves out the JSON key and a null or empty list leaves out the tile key;
 * siteId and the error flag are always written.
 */
fun createHomeNewFragment(
    siteId: String?,
    originalResult: ContentModel?,
    arrayList: ArrayList<*>?,
    areErrors: Boolean
): HomeNewFragment {
    return HomeNewFragment().apply {
        val bundle = Bundle()
        bundle.putString("siteId", siteId)
        if (originalResult != null) {
            // Gson turns the whole model into one string, which becomes part of the arguments
            // bundle kept with the fragment's saved state.
            bundle.putString(
                "site_result_data",
                Gson().toJson(originalResult)
            )
        }
        if (CollectionAppUtils.isNotEmpty(arrayList)) {
            // Only index 0 is used, and it must be a HomeCarousalData or the cast below throws
            // ClassCastException.
            val model = arrayList?.get(0) as HomeBaseModel?
            bundle.putParcelable(
                "site_tile_result_data",
                model as HomeCarousalData
            )
        }
        bundle.putBoolean("error_in_first_batch", areErrors)
        arguments = bundle
    }
}

/**
 * composed gives each use site its own interaction source, and a null indication
 * removes the ripple.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // Clicks still fire and the element is still exposed as clickable to accessibility; only the
    // visual indication is removed.
    clickable(indication = null,
        interactionSource = null) {
        onClick()
    }
}

/**
 * Records global_search as the app's search source even when activity is null, in which case the
 * intent is built but no screen opens.
 */
fun openGlobalSearchDetail(
    activity: FragmentActivity?,
    id: String?,
    title: String?,
    contentType: String?
) {
    AppContextHolder.app.searchSource = "global_search"

    val intent = Intent(activity, DetailActivity_All::class.java).putExtra("contentType", contentType)
        .putExtra("showApprovreject", false)
        .putExtra("title", title)
        .putExtra("contentId", id)
        .putExtra("screenName", "search_global")
    // Only AlbumDetail gets a mediaId extra; every other type carries no mediaId key.
    if (contentType == "AlbumDetail") {
        intent.putExtra("mediaId", "")
    }
    activity?.startActivity(intent)
}

/**
 * Keeps only the enabled providers, stores them as a JSON array in the session picked by account
 * type, and sets the global flag when any provider, or the master entry when there is no list, is
 * enabled.
 */
fun saveEnterpriseSearch(
    theMasterSearchProp_: EnterpriseSearch?,
    arrayListOfEnterpriseSearchFromAPI: List<EnterpriseSearch>?,
    instance: AppConfig
) {

    val arrayListofEnabledSearch =
        java.util.ArrayList<EnterpriseSearch>()
    var theMasterSearchProp =
        theMasterSearchProp_

    // Collects the distinct enabled values seen, so it holds at most true and false; the flag
    // below only asks whether true was among them.
    val temSet = java.util.LinkedHashSet<Boolean>()

    // A non-empty list takes priority: the master entry then only lends its searchIntegrationName
    // to each enabled provider, and its own enabled flag is ignored.
    if (CollectionAppUtils.hasItems(arrayListOfEnterpriseSearchFromAPI)) {
        if (arrayListOfEnterpriseSearchFromAPI != null) {
            for (theSearchProp in arrayListOfEnterpriseSearchFromAPI) {
                // A null isEnabled counts as disabled, adding false to the set and leaving the
                // provider out of the saved list.
                val isEnabled = theSearchProp.isEnabled ?: false

                temSet.add(isEnabled)
                if (isEnabled) {
                    arrayListofEnabledSearch.add(
                        EnterpriseSearch(
                            theSearchProp.url,
                            theSearchProp.provider,
                            theMasterSearchProp?.searchIntegrationName,
                            theSearchProp.isEnabled ?: false
                        )
                    )
                }
            }
        }
    } else if (theMasterSearchProp != null) {
        // Reached only when the list is null or empty; a disabled master saves an empty array.
        if (theMasterSearchProp.isEnabled == true) {
            arrayListofEnabledSearch.add(
                EnterpriseSearch(
                    theMasterSearchProp.url,
                    theMasterSearchProp.provider,
                    theMasterSearchProp.searchIntegrationName,
                    theMasterSearchProp.isEnabled
                )
            )
        }

        temSet.add(theMasterSearchProp.isEnabled ?: false)
    }

    // Example: providers with isEnabled true, null and false give the set {true, false}, enabling
    // search; all null gives {false}, and no list with no master leaves the set empty, and both of
    // those disable it.
    if (CollectionAppUtils.hasItems(temSet) && temSet.contains(true)) {
        AppSettings.setEnterpriseSearchEnabled(true)
    } else {
        AppSettings.setEnterpriseSearchEnabled(false)
    }

    // An empty list still serializes to [], so the stored value is always replaced and never left
    // over from an earlier call.
    val theStr = Gson().toJson(arrayListofEnabledSearch)

    // Account type 1 writes UserSession and Analytics, every other type writes AccountSession and
    // DrawableFactory; the second store is written only when persistence is enabled, otherwise the
    // value lives only in the session object.
    if (AppContextHolder.app.accountType == 1) {
        UserSession.enterpriseSearchData = theStr
        if (AppSettings.isPersistEnabled()) {
            Analytics.put(
                "enterpriseSearch",
                UserSession.enterpriseSearchData
            )
        }
    } else {
        AccountSession.enterpriseSearchData = theStr
        if (AppSettings.isPersistEnabled()) {
            DrawableFactory.putString(
                "enterpriseSearch",
                AccountSession.enterpriseSearchData
            )
        }
    }
}

/**
 * Copies the org login settings and base URLs from a JSON response into AppConfig. getString
 * throws JSONException for any missing required key, so a partial response stops at that key and
 * keeps the values already applied.
 */
fun saveOAuthConfig(jsonObj: JSONObject) {
    val orgSfOauthUrl = jsonObj.getString("org_sf_oauth_url")
    val clientId = jsonObj.getString("client_id")
    AppConfig.getInstance()
    val clientSecret = jsonObj.getString("client_secret")
    if (AppUtils.isValid(clientSecret)) {
        UserSession.clientSecret = clientSecret
        if (AppConfig.isPersistEnabled()) {
            Analytics.put("csec", clientSecret)
        }
    }
    AppConfig.setOrgOauthUrl(orgSfOauthUrl)
    AppConfig.setClientId(clientId)
    AppConfig.setOrgId(jsonObj.getString("org_id"))
    AppConfig.setOrgName(jsonObj.getString("org_name"))
    AppConfig.saveOrgDetails()
    // rest_api_required is optional: 0 stores isApex true, any other number stores false, and an
    // absent key leaves the earlier stored value.
    if (jsonObj.has("rest_api_required")) {
        val isRestApiRequired = jsonObj.getInt("rest_api_required")
        val isApex = isRestApiRequired == 0
        DrawableFactory.putBoolean(
            AppContextHolder.app,
            "NextPageTokenPopular",
            0,
            "isApex",
            isApex
        )
    }
    AppConfig.setRestServicesBaseUrl(jsonObj.getString("simpplr_rest_services_base_url"))
    AppConfig.setBaseUrl(jsonObj.getString("simpplr_base_url"))
}

/**
 * Applies one org result to every settings store in a fixed order and finishes with enterprise
 * search and a tracker refresh. Nullable booleans mostly fall back to false and ThemeAppUtils
 * strings to "", so a missing field overwrites the stored value instead of keeping it.
 */
fun saveOrgResult(orgResult: OrgResult, instance: AppConfig) {
    AppConfig.setOrgInfoPending(false)

    AppConfig.setMaintenanceModeEnabled(orgResult.isMaintenanceModeEnabled)

    val department = orgResult.department
    if (AppUtils.isValid(department)) {
        // Writes only when the incoming department is valid and differs from the session value, so
        // an invalid value never replaces an existing one and an equal value causes no second
        // write.
        if (!AppUtils.isValid(UserSession.department) || (UserSession.department != department)) {
            UserSession.department = department
            if (AppConfig.isPersistEnabled()) {
                Analytics.put("mydepartment", UserSession.department)
            }
        }
    }

    orgResult.backgroundColor
    AppConfig.setPrimaryColor(orgResult.primaryColor)

    // The cdn path passes both an emptiness check and a null check; it is stored in the session
    // here and in ThemeAppUtils further down.
    if (ThemeAppUtils.isNotEmpty(orgResult.cdnPath)) {
        val cdnPath = orgResult.cdnPath
        if (cdnPath != null) {
            UserSession.cdnPath = cdnPath
            if (AppSettings.isPersistEnabled()) Analytics.put(
                "cdnPath",
                UserSession.cdnPath
            )
        }
    }
    ThemeAppUtils.setBrandingAnchorPrimaryColor(orgResult.brandingAnchorPrimaryColor)
    ThemeAppUtils.setBrandingAnchorDarkModeColor(orgResult.brandingAnchorDarkModeColor)
    ThemeAppUtils.refreshBranding()

    ThemeAppUtils.setPeopleUuid(orgResult.peopleUuid ?: "")
    ThemeAppUtils.setVirtualAssistantApplicationId(orgResult.virtualAssistantApplicationId ?: "")
    ThemeAppUtils.setVirtualAssistantMfeDomain(orgResult.virtualAssistantMfeDomain ?: "")
    ThemeAppUtils.setTenantUuid(orgResult.tenantUuid ?: "")

    instance.applyPrimaryDarkModeColor(orgResult.primaryDarkModeColor)
    instance.applyPrimaryColor(orgResult.primaryColor)

    val userName = orgResult.userName
    if (AppUtils.isValid(userName)) {
        // Same valid-and-different rule as the department, and likewise for peopleId below.
        if (!AppUtils.isValid(UserSession.userName) || (UserSession.userName != userName)) {
            UserSession.userName = userName
            if (AppConfig.isPersistEnabled()) {
                Analytics.put("userName", UserSession.userName)
            }
        }
    }
    val peopleId = orgResult.peopleId
    if (AppUtils.isValid(peopleId)) {
        if (!AppUtils.isValid(UserSession.peopleId) || UserSession.peopleId != peopleId) {
            UserSession.peopleId = peopleId
            if (AppConfig.isPersistEnabled()) {
                Analytics.put("peopleId", UserSession.peopleId)
            }
        }
    }

    AppConfig.setMobileAppAdditionalSecurityEnabled(orgResult.isMobileAppAdditionalSecurityEnabled)

    // Passes the same file name and mode 0 as the direct getSharedPreferences calls below, where
    // Context.MODE_PRIVATE is 0.
    DrawableFactory.putBoolean(
        AppContextHolder.app,
        "NextPageTokenPopular",
        0,
        "sharePointFullSearchEnabled",
        orgResult.isSharePointFullSearchEnabled
    )
    if (ThemeAppUtils.isNotEmpty(orgResult.microserviceUrl)) AppConfig.setMicroserviceUrl(orgResult.microserviceUrl)
    if (ThemeAppUtils.isNotEmpty(orgResult.zeusMicroServiceUrl)) AppConfig.setZeusMicroServiceUrl(orgResult.zeusMicroServiceUrl)

    AppSettings.setRecognitionUserReady(orgResult.isRecognitionUserReady)

    AppSettings.setRecognitionMasterEnabled(orgResult.isRecognitionMasterEnabled)

    // One preferences object backs many flags below; apply updates memory at once and writes to
    // disk in the background, so later reads in this process see the new values straight away.
    val slackSharedPreferences: SharedPreferences = AppSettings.preferences
    slackSharedPreferences.edit().putBoolean(
        "isSlackUpgraded",
        orgResult.isSlackUpgraded ?: false
    ).apply()

    // A substring match that ignores case on both sides; a null searchType gives false.
    AppSettings.setGleanSearchEnabled(
        orgResult.searchType?.lowercase()
            ?.contains("gleanSearch".lowercase()) ?: false
    )

    // These add-on flags change only when addOns has items; with a null or empty list they keep
    // their previous values, unlike most flags here, which are overwritten on every call.
    if (CollectionAppUtils.hasItems(orgResult.addOns)) {
        AppConfig.getInstance()
        val relatedPosts = orgResult.addOns?.contains("mobile_tiles") == true
        AppConfig.setMobileTilesEnabled(relatedPosts)

        AppSettings.setListenerSuiteEnabled(
            orgResult.addOns?.contains("listener_suite") == true
        )

        AppConfig.getInstance()
        val relatedItems = orgResult.addOns?.contains("recognition") == true
        AppConfig.setRecognitionEnabled(relatedItems)

        AppSettings.setSlackPhase2Enabled(
            orgResult.addOns?.contains("slack_phase_2") == true
        )

        val sharePreference = slackSharedPreferences
        sharePreference.edit().putBoolean(
            "contentonboarding",
            orgResult.addOns?.contains("contentonboarding") == true
        ).apply()

        AppSettings.setNewsletterV2Enabled(
            orgResult.addOns?.contains("newsletter_v2") == true
        )
    }
    // equals with ignoreCase on a null String returns false, so a missing provider turns this off;
    // the base URL is set only when it is on, leaving any earlier URL otherwise.
    val isCoveoEnabled =
        orgResult.globalSearchProvider.equals("Coveo", ignoreCase = true)

    AppConfig.getInstance()
    AppConfig.setCoveoEnabled(isCoveoEnabled)
    if (isCoveoEnabled) {
        AppConfig.getInstance()
        val globalSearchUrl = orgResult.globalSearchBaseUrl
        AppConfig.setGlobalSearchBaseUrl(globalSearchUrl)
    }

    AppConfig.getInstance()
    AppConfig.setQuestionAnswerEnabled(orgResult.isQuestionAnswerEnabled ?: false)

    AppConfig.getInstance()
    DrawableFactory.saveBoolean(AppContextHolder.app, "NextPageTokenPopular", 0, "is_qa_enabled_for_content", orgResult.isQuestionEnabledForContent ?: false)

    AppConfig.setNewEditorEnabled(orgResult.isNewEditorEnabled ?: false)

    // getSharedPreferences returns the same instance for one name within a process, so both
    // handles here share one in-memory map.
    val playTimerPreference: SharedPreferences =
        AppContextHolder.app.getSharedPreferences(
            "NextPageTokenPopular",
            Context.MODE_PRIVATE
        )
    playTimerPreference
        .edit()
        .putString(
            "releaseVersion",
            orgResult.releaseVersion
        )
        .apply()

    val employeeAdvocacySharedPreferences: SharedPreferences =
        AppContextHolder.app.getSharedPreferences(
            "NextPageTokenPopular",
            Context.MODE_PRIVATE
        )
    employeeAdvocacySharedPreferences
        .edit()
        .putBoolean(
            "isEmployeeAdvocacyEnabled",
            orgResult.isEmployeeAdvocacyEnabled
        )
        .apply()

    AppPreferences.getInstance()
    val loggedInUserId = orgResult.peopleId
    // Takes the same peopleId as above but writes it whenever valid, without the differs check.
    if (AppUtils.isValid(loggedInUserId)) {
        UserSession.loggedInUserId = loggedInUserId
        if (AppConfig.isPersistEnabled()) {
            Analytics.put("loggedInUserId", UserSession.loggedInUserId)
        }
    }

    AppConfig.setSfUserId(orgResult.sfUserId)

    DrawableFactory.putBoolean(
        AppContextHolder.app,
        "NextPageTokenPopular",
        0,
        "systemadmin",
        orgResult.isSysAdmin
    )

    DrawableFactory.putBoolean(
        AppContextHolder.app,
        "NextPageTokenPopular",
        0,
        "unlistedmanager",
        orgResult.isUnlistedManager
    )

    AppConfig.setExpertiseCreateControlledByManager(orgResult.expertiseCreateControlledByManager)
    AppConfig.setExpertiseControlledByManager(orgResult.expertiseControlledByManager)

    val listenerSuiteAPIUrl = orgResult.listenerSuiteAPIURL
    if (AppUtils.isValid(listenerSuiteAPIUrl)) {
        // Unlike the other session fields, this URL is kept only in the session and is not passed
        // to Analytics.
        if (!AppUtils.isValid(UserSession.listenerSuiteApiUrl) || (UserSession.listenerSuiteApiUrl != listenerSuiteAPIUrl)) {
            UserSession.listenerSuiteApiUrl = listenerSuiteAPIUrl
        }
    }

    AppPreferences.getInstance().setFeedbackEnabled(orgResult.isFeedbackEnabled)
    AppPreferences.getInstance().setLaunchpadEnabled(orgResult.launchpadEnabled)
    AppPreferences.getInstance().setNativeVideoEnabled(orgResult.isNativeVideoEnabled)
    AppSettings.setAutomatedTranslationEnabled(orgResult.isAutomatedTranslationEnabled)
    AppSettings.setServiceNowAccountConnected(orgResult.hasServiceNowAccountConnected ?: false)
    AppSettings.setSmsNotificationsEnabled(orgResult.isSmsNotificationsEnabled ?: false)

    val shareTopStoryPreference: SharedPreferences = slackSharedPreferences
    val isSimpplrEmailEnabled = orgResult.isSimpplrEmailEnabled ?: false
    shareTopStoryPreference
        .edit()
        .putBoolean(
            "isSimpplrEmailEnabled",
            isSimpplrEmailEnabled
        )
        .apply()

    val mobileNotificationsSharedPreferences: SharedPreferences =
        slackSharedPreferences
    val isMobileNotificationsEnabled =
        orgResult.isMobileNotificationsEnabled ?: false
    mobileNotificationsSharedPreferences.edit().putBoolean(
        "isMobileNotificationsEnabled",
        isMobileNotificationsEnabled
    )
        .apply()

    val slackEmailTopStoriesSharePan: SharedPreferences = slackSharedPreferences
    val isTopStoriesEmailEnabled =
        orgResult.isTopStoriesEmailEnabled ?: false
    slackEmailTopStoriesSharePan.edit().putBoolean(
        "isTopStoriesEmailEnabled",
        isTopStoriesEmailEnabled
    ).apply()

    val onboardingEnabled: SharedPreferences = slackSharedPreferences
    val isOnboardingEnabled =
        orgResult.isOnboardingEnabled ?: false
    onboardingEnabled.edit()
        .putBoolean("isOnboardingEnabled", isOnboardingEnabled)
        .apply()

    val onboardingContentExist: SharedPreferences = slackSharedPreferences
    val isOnboardingContentExist =
        orgResult.isOnboardingContentExist ?: false

    onboardingContentExist.edit()
        .putBoolean(
            "isOnboardingContentExist",
            isOnboardingContentExist
        ).apply()

    AppSettings.setRewardEnabled(orgResult.isRewardEnabled ?: false)

    AppSettings.setRedemptionEnabled(orgResult.isRedemptionEnabled ?: false)

    ThemeAppUtils.setCustomServiceNowName(orgResult.customServiceNowName ?: "")

    AppPreferences.getInstance().setEmailProductResearch(orgResult.isEmailProductResearch)

    AppPreferences.getInstance().setHasConnectedBoxAccount(orgResult.hasConnectedBoxAccount)

    AppPreferences.getInstance().setHasConnectedDropboxAccount(orgResult.hasConnectedDropboxAccount)

    // A null field means not configured, so both flags become false; any non-null value marks it
    // configured and stores the value itself.
    if (orgResult.hasConnectedConfluenceAccount != null) {
        AppPreferences.getInstance()
            .setHasConnectedConfluenceAccount(orgResult.hasConnectedConfluenceAccount ?: false)
        AppPreferences.getInstance()
            .setConfluenceConfigured(true)
    } else {
        AppPreferences.getInstance()
            .setConfluenceConfigured(false)
        AppPreferences.getInstance()
            .setHasConnectedConfluenceAccount(false)
    }
    AppPreferences.getInstance()
        .setHasConnectedGoogleDriveAccount(orgResult.hasConnectedGoogleDriveAccount)

    AppPreferences.getInstance()
        .setHasConnectedSharePointAccount(orgResult.hasConnectedSharePointAccount)

    AppPreferences.getInstance().setHasConnectedOneDriveAccount(orgResult.hasConnectedOneDriveAccount)
    AppPreferences.getInstance().setCrmEnabled(orgResult.isCRMEnabled)
    AppPreferences.getInstance()
    AppPreferences.setAllowFileUpload(orgResult.allowFileUpload)

    AppConfig.setFeedPlaceholder(orgResult.feedPlaceholder)
    if (orgResult.userTimeZone != null) AppConfig.setUserTimeZone(orgResult.userTimeZone)
    // A null people count is stored as 0.
    DrawableFactory.putInt(
        AppContextHolder.app,
        "NextPageTokenPopular",
        0,
        "PeopleCount",
        orgResult.peopleCount ?: 0
    )
    AppConfig.setNotificationCount(orgResult.notificationCount ?: 0)
    AppConfig.setMediumPhotoUrl(orgResult.mediumPhotoUrl)

    AppConfig.setAppManager(orgResult.isAppManager)
    AppConfig.setSysAdmin(orgResult.isSysAdmin)
    AppConfig.setUnlistedManager(orgResult.isUnlistedManager)

    // Whenever the session holds a REST URL, it overwrites the base URL set in saveOAuthConfig.
    if (UserSession.restServicesUrl != null) AppConfig.setRestServicesBaseUrl(UserSession.getRestServicesUrl())
    if (ThemeAppUtils.isNotEmpty(orgResult.cdnPath)) {
        val cdnPath = orgResult.cdnPath
        if (cdnPath != null) {
            ThemeAppUtils.setCdnPath(cdnPath)
        }
    }

    AppConfig.setPackageVersion(orgResult.packageVersion)
    AppConfig.setFeedEnabled(orgResult.isFeedEnabled)
    AppConfig.setFeedMode(orgResult.feedMode)
    AppConfig.setHeaderBackgroundColor(orgResult.headerBackgroundColor)
    AppConfig.setHeaderPreset(orgResult.headerPreset)
    AppConfig.setMaintenanceModeEnabled(orgResult.isMaintenanceModeEnabled)
    AppConfig.setSegmentationInProgress(orgResult.isSegmentationInProgress)
    AppConfig.setSegmentsEnabled(orgResult.isSegmentsEnabled)

    AppConfig.setAlertBackgroundColor(orgResult.alertBackgroundColor)
    AppConfig.setAlertTextColor(orgResult.alertTextColor)
    // The segment id is always written, falling back to "" when the result has none, so no earlier
    // id remains.
    if (ContentDocumentUtils.isNotEmpty(orgResult.segmentID)) {
        AppConfig.setSegmentId(orgResult.segmentID)
    } else {
        AppConfig.setSegmentId("")
    }
    AppConfig.setSegmentAttributeValue(orgResult.segmentAttributeValue)
    AppConfig.setHasConnectedLinkedInAccount(orgResult.isHasConnectedLinkedInAccount)
    AppConfig.setHasConnectedTwitterAccount(orgResult.isHasConnectedTwitterAccount)
    AppConfig.setSocialCampaignsFacebookAppId(orgResult.socialCampaignsFacebookAppId)
    AppConfig.setSegmentColumnName(orgResult.segmentColumnName)
    orgResult.segmentName

    // Time zone fields are written only when valid or non-null, so missing ones keep their earlier
    // values.
    if (AppUtils.isValid(orgResult.userTimezoneIso)) AppConfig.setUserTimezoneIso(orgResult.userTimezoneIso)
    if (AppUtils.isValid(orgResult.userTimeZoneName)) AppConfig.setUserTimeZoneName(orgResult.userTimeZoneName)
    if (orgResult.userTimeZone != null) AppConfig.setUserTimeZone(orgResult.userTimeZone)
    // Enterprise search is saved with the same AppConfig instance, then the tracker refresh is the
    // last call.
    saveEnterpriseSearch(
        orgResult.enterpriseSearch,
        orgResult.enterpriseSearchList, instance
    )
    MixPanelTracker.refresh()
}

/**
 * Any non-blank source marks the location as site, and null or blank as home. If building the
 * properties throws, it is logged and the event is still sent with the properties set before the
 * failure.
 */
public fun trackTileView(
    objectId: String,
    tileType: String,
    objectType: String,
    tileDisplay: String,
    source: String?
) {
    val properties = JSONObject()
    try {
        if (ContentDocumentUtils.isNotBlank(source)) {
            properties.put("tile_locations", "site")
        } else {
            properties.put("tile_locations", "home")
        }
        properties.put("object_id", objectId)
        properties.put("object_type", objectType)
        properties.put("tile_type", tileType)
        properties.put("tile_display", tileDisplay)
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.logException(e)
    }
    MixPanelTracker.track(MixPanelEvents.tilesSuccess, properties)
}

/**
 * Same source rule as trackTileView, written under tile_source instead of tile_locations.
 */
public fun trackTileAction(tileType: String, source: String?) {
    val properties = JSONObject()
    try {
        if (ContentDocumentUtils.isNotBlank(source)) {
            properties.put("tile_source", "site")
        } else {
            properties.put("tile_source", "home")
        }
        properties.put("tile_type", tileType)
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.logException(e)
    }
    MixPanelTracker.track(MixPanelEvents.tilesActions, properties)
}

/**
 * With nominees the card shows the avatar group and a count title; otherwise it shows the message,
 * or a text built from the award name. Each mode hides the other's group, so a reused binding does
 * not keep the previous layout.
 */
fun bindDelegateItem(
    context: Context,
    picasso: Picasso,
    binding: DelegateItemBinding,
    item: DelegateItem
) {
    val nominees = item.nominees

    val title: String
    if (CollectionAppUtils.isNotEmpty(nominees)) {
        binding.txtPostHeader.text = context.getString(2131953603)

        ViewUtils.hide(binding.clMessage)
        ViewUtils.show(binding.viewGroup)
        // The nominee count is passed as text; the list is non-empty on this branch, so the count
        // is always a real number.
        title = context.getString(
            2131953604,
            nominees?.size.toString()
        )

        binding.txtMoreMembers.text = title

        AvatarStackHelper.bindPeopleAvatars(
            binding.peopleContainer,
            nominees ?: arrayListOf(),
            picasso,
            context,
            4,
            false
        )
        binding.peopleContainer.setOnClickListener(
            AwardPeopleClickListener(
                nominees,
                item,
                context,
                1
            )
        )
        // Runs on the main thread 100 ms later rather than during this bind, against the same
        // binding and item.
        Handler(Looper.getMainLooper()).postDelayed(
            AddImageVisibilityTask(item, binding, 1),
            100L
        )
    } else {
        binding.txtPostHeader.text = context.getString(2131953602)
        ViewUtils.hide(binding.viewGroup)
        ViewUtils.show(binding.clMessage)
        // With a message, the sender row is shown beside it; without one the row is made invisible
        // and the text comes from the award name.
        if (ThemeAppUtils.isNotEmpty(item.message)) {
            ViewUtils.show(binding.userImageAndNameGroup)
            DrawableUtils.setExpandableText(
                binding.txtPeopleMessage,
                3,
                item.message ?: "",
                null,
                false,
                0,
                false,
                true,
                DelegateTextCallbacks(context, item, picasso, 1)
            )
        } else {
            ViewUtils.invisible(binding.userImageAndNameGroup)
            val title =
                context.getString(
                    2131953610,
                    item.award?.awardName
                )
            DrawableUtils.setExpandableText(
                binding.txtPeopleMessage,
                4,
                title,
                null,
                false,
                0,
                false,
                true,
                DelegateTextWithIdCallbacks(
                    context,
                    item,
                    picasso,
                    title,
                    1
                )
            )
        }
    }
}

/**
 * A null or empty list falls back to QuestionDialogHelper.showDialog; otherwise the questions
 * appear in a bottom sheet that cannot be dragged, whose close button goes through
 * positiveClickListener with the dialog.
 */
fun showQuestionBottomSheet2(
    context: Activity,
    questionList: ArrayList<*>?,
    positiveClickListener: DialogInterface.OnClickListener,
    quesDetailViewModel: ErrorViewModel,
    callback: IQuestionDetailPageCallback?,
    questionListCallback: IQuestionListCallback?,
    questionRefineEnabled: Boolean
) {
    if (questionList != null && questionList.isNotEmpty()) {
        val dialog = SheetDialog(2132017596, context)
        // A transparent window background lets the sheet's own layout background show through.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Inflates with no parent and no attach, and the cast throws if the layout has a different
        // binding class.
        val sheetQuestionBinding = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            LayoutInflater.from(context), 2131559278, null, false, null
        ) as BottomSheetQuestionBinding
        dialog.setContentView(sheetQuestionBinding.root)
        // Bind the dialog variable and schedule a rebind
        val sheetQuestionBindingImpl = sheetQuestionBinding as BottomSheetQuestionBindingImpl
        sheetQuestionBindingImpl.mDialog = dialog
        // Sets flag value 4 in mDirtyFlags while holding the binding's monitor, so the change is
        // not lost to other updates made under the same lock.
        synchronized(sheetQuestionBindingImpl) {
            sheetQuestionBindingImpl.mDirtyFlags = sheetQuestionBindingImpl.mDirtyFlags or 4L
        }
        sheetQuestionBindingImpl.notifyPropertyChanged(48)
        sheetQuestionBindingImpl.requestRebind()
        SocialUtils.methodSocialCloseButton(context, sheetQuestionBinding.btnClose)
        val adapter = QuestionListAdapter(
            QuestionCallbackHolder(
                questionRefineEnabled, questionListCallback, callback
            ), false, true
        )
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        val linearLayoutManager = LinearLayoutManager(context, 1, false)
        sheetQuestionBinding.recyclerView.setAdapter(adapter)
        sheetQuestionBinding.recyclerView.setLayoutManager(linearLayoutManager)
        sheetQuestionBinding.btnClose.setOnClickListener(PostClickListener(15, positiveClickListener, dialog))
        adapter.setData(questionList)

        // The root gets its parent only through setContentView above, so this lookup must follow
        // it; before that the parent would be null and the cast would fail.
        val behavior =
            BottomSheetBehavior.from(sheetQuestionBinding.root.getParent() as View)
        behavior.isDraggable = false

        // Work that needs the shown dialog is deferred to the show listener, which gets the
        // behavior, binding, layout manager and list.
        dialog.setOnShowListener(
            BottomSheetShowHandler(
                behavior, sheetQuestionBinding, linearLayoutManager,
                questionList, 9
            )
        )
        dialog.show()
    } else {
        QuestionDialogHelper.showDialog(
            context,
            true,
            positiveClickListener,
            quesDetailViewModel
        )
    }
}
}
