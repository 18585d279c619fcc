/*
 * Routes a tap on a list item to behaviour that depends on clickType and on the concrete fragment
 * hosting the list. Each branch casts the shared fragment to the type its case expects. Profile
 * pickers record a selection and show it in a strip. Recognition pickers hand a pending index and
 * value to a view model, and app-integration taps either confirm a disconnect or post a connect
 * request. Content and category branches open a detail screen or a child listing and then record a
 * tile-click event, in two variants: one on MiscUiUtils with the sfcore classes and one on
 * AppHelper with the zeus classes.
 */
package com.oblalin.aurora.profile.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.commons.activity.CommonNetworkActivity
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem
import com.oblalin.aurora.commons.model.people.ProfileAllItems
import com.oblalin.aurora.commons.model.profile.apps_integration.IntegrationApps
import com.oblalin.aurora.commons.model.recognition.RewardPointOption
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.DialogClickListener
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.profile.model.ProfileItemListingData
import com.oblalin.aurora.profile.util.MiscUiUtils
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.recognition.SelectAwardFragment
import com.oblalin.aurora.recognition_hub.expertise.ExpertiseListFragment
import com.oblalin.aurora.recognition_hub.reward.AttachRewardPointFragment
import com.oblalin.aurora.sfcore.home.model.site.SiteItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.show_all.fragment.ContentFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment
import com.oblalin.aurora.sfcore.show_all.fragment.SiteCategoryFragment
import com.oblalin.aurora.sfcore.sitelisting.views.SiteListingFragment2
import core.EventDispatcher
import app.core.IntegrationRequest
import extensions.show
import app.helper.AppHelper

/**
 * Holds the host fragment and the branch selector for the dispatcher's whole lifetime. The host's
 * runtime type must match what the clickType branch casts it to, or that cast throws
 * ClassCastException at the first tap.
 */
class ItemClickDispatcher(
    val fragment: BaseCommonFragment,
    val clickType: Int
) : IRecyclerViewClickListener {

    /**
     * Runs one branch per tap, chosen only by clickType and not by the item's type. Any clickType
     * outside 0 to 14 falls to the final zeus site-category branch.
     */
    override fun onItemClick(item: Any?) {
        when (clickType) {
            CLICK_TIMEZONE -> {
                // The time-zone picker requires a LanguageTimeZoneListingFragment; the binding!!
                // calls throw if the fragment's binding is null.
                val frag = fragment as LanguageTimeZoneListingFragment
                // Focus is cleared before the type check, so a tap on an item of any other type
                // still clears it.
                frag.binding!!.searchEditText.clearFocus()
                if (item is ProfileItemListingData) {
                    val data = item
                    // Reveals the selected-value strip and fills it with the label, then stores
                    // the item as the fragment's current selection.
                    frag.binding!!.clSelectedValue.show()
                    frag.binding!!.selectedValueText.text = data.label
                    frag.selectedItem = data
                }
            }

            CLICK_APPS_INTEGRATION -> {
                // A non-Pair item ends the call before the network check, so no error is shown for
                // it.
                if (item !is Pair<*, *>) return
                // When offline, the else branch asks the host activity, which must be a
                // CommonNetworkActivity, to show a network failure error.
                if (CommonUtils.isNetworkConnected()) {
                    val frag = fragment as ProfileAppsFragment
                    // This cast checks only that item is a Pair; the element types are not checked
                    // at this line.
                    @Suppress("UNCHECKED_CAST")
                    val pair = item as Pair<IntegrationApps, String>
                    // The pair is stored on the fragment before branching, so it is set for both
                    // the disconnect and the connect path.
                    frag.selectedIntegration = pair
                    val app = pair.first
                    val appName = pair.second
                    // A null isConnected counts as not connected and takes the connect path.
                    if (app.isConnected == true) {
                        // already connected: ask before disconnecting
                        val context = frag.requireContext()
                        // The callback receives the fragment and the app, so it can act on this
                        // app when a dialog button is pressed.
                        val callback = DisconnectAppCallback(frag, app)
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle(context.resources.getString(2131951841, appName))
                        builder.setMessage(context.resources.getString(2131951840, appName))
                        // The two buttons share one callback and are told apart by the second
                        // DialogClickListener argument: 0 for positive, 1 for negative.
                        builder.setPositiveButton(
                            context.resources.getString(2131953844),
                            DialogClickListener(callback, 0)
                        )
                        builder.setNegativeButton(
                            context.resources.getString(2131951953),
                            DialogClickListener(callback, 1)
                        )
                        val dialog = builder.create()
                        dialog.show()
                        // AlertDialog creates its buttons only once show() runs, so the colours
                        // are set afterwards; getButton before show() would return null.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(2131100527))
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getColor(2131099693))
                    } else {
                        // A connect request carries connect = true and the app's name, and is
                        // posted instead of showing a dialog.
                        val request = IntegrationRequest()
                        request.connect = true
                        request.appName = app.name
                        // The EventDispatcher instance is created lazily with a double check
                        // around a class-level lock, so concurrent first taps build only one
                        // instance.
                        if (EventDispatcher.instance == null) {
                            synchronized(EventDispatcher::class.java) {
                                if (EventDispatcher.instance == null) {
                                    EventDispatcher.instance = EventDispatcher()
                                }
                            }
                        }
                        // Posting happens outside the lock; the safe call skips the post if the
                        // instance is somehow still null.
                        EventDispatcher.instance?.post(request)
                    }
                } else {
                    ((fragment as ProfileAppsFragment).activity as CommonNetworkActivity)
                        .showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
                }
            }

            CLICK_PRONOUN -> {
                // The pronoun picker follows the same steps as the time-zone picker, but it needs
                // a ProfileItemListingFragment.
                val frag = fragment as ProfileItemListingFragment
                frag.binding!!.searchEditText.clearFocus()
                if (item is ProfileItemListingData) {
                    val data = item
                    frag.binding!!.clSelectedValue.show()
                    frag.binding!!.selectedValueText.text = data.label
                    frag.selectedItem = data
                }
            }

            CLICK_PROFILE_MANAGER -> {
                // The manager picker needs a ProfileManagerListingFragment and accepts only
                // ProfileAllItems; other items just lose focus.
                val frag = fragment as ProfileManagerListingFragment
                frag.binding!!.searchEditText.clearFocus()
                if (item is ProfileAllItems) {
                    val profile = item
                    // The display name is kept separately in selectedName as well as inside the
                    // stored item.
                    frag.selectedName = profile.name
                    val people_id = profile.peopleId
                    frag.binding!!.clSelectedValue.show()
                    frag.binding!!.selectedValueText.text = profile.name
                    frag.selectedItem = profile
                }
            }

            CLICK_COMPANY_VALUE -> {
                // This is a hard cast, so a null item or one of another type throws here.
                val value = item as CompanyValueItem
                val frag = fragment as CompanyValueFragment
                // indexOfFirst gives the position in displayItems, or -1 when no entry matches.
                // For example, if the list holds ids A, B, C and the tapped value has id B, index
                // is 1. The null-safe access lets null entries be skipped without matching.
                val index = frag.viewModel.displayItems
                    .indexOfFirst { it?.companyValueId == value.companyValueId }
                // Publishes the index and the value as one pair, so an observer receives both
                // together.
                frag.viewModel.pendingState.value = index to value
            }

            CLICK_APPRECIATION_TYPE -> {
                // This branch ignores the tapped item and only clears the search field's focus.
                val binding = (fragment as SelectAwardFragment).binding
                binding!!.searchEditText.clearFocus()
            }

            CLICK_EXPERTISE_SELECT -> {
                // Works like the company-value branch, but it matches on id in viewModel.items; an
                // id that is not found yields index -1.
                val expertise = item as ExpertiseItem
                val frag = fragment as ExpertiseListFragment
                val index = frag.viewModel.items
                    .indexOfFirst { it.id == expertise.id }
                frag.viewModel.pendingState.value = index to expertise
            }

            CLICK_REWARD_POINT -> {
                // Items that are not RewardPointOption are ignored; a matching item is passed
                // straight to the fragment's selectRewardPoint.
                if (item is RewardPointOption) {
                    val frag = fragment as AttachRewardPointFragment
                    frag.selectRewardPoint(item)
                }
            }

            CLICK_HOME_CONTENT -> {
                // Handles sfcore home content and requires a ContentFragment. The item must be a
                // non-null sfcore ContentEntity.
                val frag = fragment as ContentFragment
                (item as ContentEntity).apply {
                    // Null fields become empty strings, so the comparisons and intent extras below
                    // never receive null.
                    val _locale_contentType = contentType.orEmpty()
                    val _locale_title = title.orEmpty()
                    val _locale_contentId = contentId.orEmpty()
                    val _locale_category_type = categoryType.orEmpty()

                    // Content types are compared without regard to case. For example, "BLOG_POST"
                    // matches "blog_post" and yields "BlogDetail", while a type such as "video"
                    // yields the else value.
                    val targetClass = when {
                        _locale_contentType.equals("album", ignoreCase = true) -> "AlbumDetail"
                        _locale_contentType.equals("page", ignoreCase = true) -> "PageDetail"
                        _locale_contentType.equals("BlogPost", ignoreCase = true) ||
                                _locale_contentType.equals("blog_post", ignoreCase = true) -> "BlogDetail"
                        _locale_contentType.equals("event", ignoreCase = true) -> "EventDetail"
                        else -> ""
                    }

                    // When the fragment is detached and activity is null, no screen opens, but the
                    // tracking below still runs.
                    frag.activity?.also {
                        val intents = android.content.Intent(it, DetailActivity_All::class.java)
                        // putExtra returns the same Intent, so the chained calls all add to
                        // intents.
                        intents.putExtra("contentType", targetClass)
                            .putExtra("showApprovreject", false)
                            .putExtra("title", _locale_title)
                            .putExtra("contentId", _locale_contentId)
                            .putExtra("mediaId", "")
                            .putExtra("screenName", "home_dashbaord")

                        // The launch goes through the fragment's own launchIntent rather than
                        // calling startActivity directly.
                        frag.launchIntent(intents)

                    }

                    // The tracking labels come from MiscUiUtils mappings of the raw content type
                    // and category type.
                    val contentType = MiscUiUtils.mapContentTypeToLabel(_locale_contentType)
                    val widgetType = MiscUiUtils.mapCategoryType(_locale_category_type)
                    // Only the three custom widget types count as "dynamic". For example,
                    // "custom_links" gives "dynamic", and any other mapped value gives "fix".
                    val topic = when (widgetType) {
                        "custom_catogories", "custom_links", "custom_content" -> "dynamic"
                        else -> "fix"
                    }

                    MiscUiUtils.trackTileView(
                        _locale_contentId,
                        topic,
                        contentType,
                        widgetType,
                        frag.viewModel.userId
                    )
                }
            }

            CLICK_PAGE_CATEGORY -> {
                // Asks the host callback to open a page listing for the category. The category id
                // is passed as it is, while the name is defaulted to an empty string.
                val frag = fragment as PageCategoryShowAllFragment
                (item as PageCategoryItem).apply {
                    frag.callback.openPageListingFragment(
                        categoryName.orEmpty(),
                        frag.viewModel.sourceType,
                        categoryId
                    )

                    // The topic, content type and widget type are fixed for every page-category
                    // tap; only the id and the source vary.
                    val topic = "dynamic"
                    val contentType: String = "custom_catogories_page"
                    val widgetType: String = "custom_catogories"
                    val _locale_contentId = categoryId.orEmpty()
                    MiscUiUtils.trackTileView(
                        _locale_contentId,topic,contentType,widgetType, frag.viewModel.sourceType)
                }
            }

            CLICK_CONTENT_PAGE -> {
                // Handles content inside a page listing. It has the same mapping and launch as
                // home content, but a different tracking widget type and source.
                val frag = fragment as PageListingFragment
                (item as ContentEntity).apply {
                    val _locale_contentType = contentType.orEmpty()
                    val _locale_title = title.orEmpty()
                    val _locale_contentId = contentId.orEmpty()

                    // If the type matches no case, targetClass stays at its initial value.
                    var targetClass = ""
                    when {
                        _locale_contentType.equals(
                            "album",
                            ignoreCase = true
                        ) -> {
                            targetClass = "AlbumDetail"
                        }

                        _locale_contentType.equals("page", ignoreCase = true) -> {
                            targetClass = "PageDetail"
                        }

                        _locale_contentType.equals(
                            "BlogPost",
                            ignoreCase = true
                        ) ||
                                _locale_contentType.equals(
                                    "blog_post",
                                    ignoreCase = true
                                ) -> {
                            targetClass = "BlogDetail"
                        }

                        _locale_contentType.equals(
                            "event",
                            ignoreCase = true
                        ) -> {
                            targetClass = "EventDetail"
                        }
                    }
                    // As in home content, a missing activity skips the launch but not the
                    // tracking.
                    frag.activity?.also {
                        val intents = android.content.Intent(it, DetailActivity_All::class.java)
                        intents.putExtra("contentType", targetClass)
                            .putExtra("showApprovreject", false)
                            .putExtra("title", _locale_title)
                            .putExtra("contentId", _locale_contentId)
                            .putExtra("mediaId", "")
                            .putExtra("screenName", "home_dashbaord")
                        frag.launchIntent(intents)
                    }

                    // The widget type is fixed to "custom_pages" and the topic to "dynamic", with
                    // the fragment's contentSource as the source.
                    MiscUiUtils.trackTileView(_locale_contentId,"dynamic",MiscUiUtils.mapContentTypeToLabel(_locale_contentType),"custom_pages",frag.viewModel.contentSource)
                }
            }


            CLICK_SITE_CATEGORY -> {
                // Opens a site listing for the tapped site category inside this fragment's own
                // container.
                val frag = fragment as SiteCategoryFragment
                (item as SiteItem).apply {
                    // The arguments carry the site's name and id together with fixed values for
                    // listType, site_source and comingFrom.
                    val extras = Bundle().apply {
                        putString("categoryName", name)
                        putString("categoryId", siteId.orEmpty())
                        putInt("listType", 5)
                        putString("site_source", "home_dashbaord")
                        putString("comingFrom", "site_show_all")
                    }
                    val bookFragment = SiteListingFragment2().apply { arguments = extras }
                    // add() with addToBackStack places the listing above the current child
                    // content, so Back pops it off. commit() is asynchronous, so the new fragment
                    // is not attached when this line returns.
                    frag.childFragmentManager.beginTransaction().apply {
                        add(com.oblalin.aurora.sfcore.R.id.show_all_container, bookFragment)
                        addToBackStack(SiteListingFragment2::class.java.name)
                        commit()
                    }
                    // The activity title is changed to the site name straight away, without
                    // waiting for the transaction.
                    frag.callback.setActivityTitle(name.orEmpty())

                    val _locale_siteItem = siteId.orEmpty()

                    // Records the tap with fixed site-category labels and the view model's
                    // siteSource.
                    MiscUiUtils.trackTileView(_locale_siteItem,"dynamic","custom_category_site","custom_catogories",frag.viewModel.siteSource)

                }
            }


            CLICK_HOME_CONTENT_CUSTOM -> {
                // This is the zeus counterpart of home content: its fragment, entity and detail
                // activity all come from the zeus packages.
                val frag = fragment as com.oblalin.aurora.zeus.show_all.fragment.ContentFragment
                (item as com.oblalin.aurora.commons.database.zeus.tables.ContentEntity).apply {
                    val _locale_contentType = contentType.orEmpty()
                    val _locale_title = title.orEmpty()
                    val _locale_contentId = contentId.orEmpty()
                    // Unlike the sfcore branch, categoryType and siteId are not defaulted here, so
                    // nulls are passed on as they are.
                    val _locale_category_type = categoryType
                    val _locale_siteItem = siteId

                    var targetClass = ""
                    when {
                        _locale_contentType.equals("album", ignoreCase = true) -> {
                            targetClass = "AlbumDetail"
                        }
                        _locale_contentType.equals("page", ignoreCase = true) -> {
                            targetClass = "PageDetail"
                        }
                        _locale_contentType.equals("BlogPost", ignoreCase = true) || _locale_contentType.equals("blog_post", ignoreCase = true) -> {
                            targetClass = "BlogDetail"
                        }
                        _locale_contentType.equals("event", ignoreCase = true) -> {
                            targetClass = "EventDetail"
                        }
                    }

                    frag.activity?.also {
                        // This branch adds a siteId extra that the sfcore variant does not send,
                        // and that extra may be null.
                        val intents = android.content.Intent(it, com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java)
                        intents.putExtra("contentType", targetClass)
                            .putExtra("showApprovreject", false)
                            .putExtra("title", _locale_title)
                            .putExtra("contentId", _locale_contentId)
                            .putExtra("mediaId", "")
                            .putExtra("screenName", "home_dashbaord")
                            .putExtra("siteId", _locale_siteItem)

                        frag.launchIntent(intents)
                    }

                    // tracking
                    val contentType = AppHelper.getContentCategoryKey(_locale_contentType)
                    val widgetType = AppHelper.mapContentType(_locale_category_type)
                    // The topic is chosen with the same three-way "dynamic" rule as the sfcore
                    // home branch.
                    val topic = when (widgetType) {
                        "custom_catogories",
                        "custom_links",
                        "custom_content" -> "dynamic"
                        else -> "fix"
                    }
                    AppHelper.trackTileClick(_locale_contentId, topic, contentType, widgetType, frag.viewModel.userId)
                }
            }
            CLICK_PAGE_CATEGORY_CUSTOM -> {
                // This zeus page-category branch mirrors the sfcore one but records the tap
                // through AppHelper.
                val frag = fragment as com.oblalin.aurora.zeus.show_all.fragment.PageCategoryShowAllFragment
                (item as PageCategoryItem).apply {
                    frag.callback.openPageListingFragment(
                        categoryName.orEmpty(),
                        frag.viewModel.sourceType,
                        categoryId
                    )

                    val topic = "dynamic"
                    val contentType: String = "custom_catogories_page"
                    val widgetType: String = "custom_catogories"
                    val _locale_contentId = categoryId.orEmpty()
                    AppHelper.trackTileClick(_locale_contentId,topic,contentType,widgetType, frag.viewModel.sourceType)
                }
            }

            CLICK_CONTENT_PAGE_CUSTOM -> {
                // This zeus page-content branch matches the sfcore page listing but also passes
                // siteId as it is.
                val frag = fragment as com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment
                (item as com.oblalin.aurora.commons.database.zeus.tables.ContentEntity).apply {
                    val _locale_contentType = contentType.orEmpty()
                    val _locale_title = title.orEmpty()
                    val _locale_contentId = contentId.orEmpty()
                    val _locale_siteItem = siteId

                    var targetClass = ""
                    when {
                        _locale_contentType.equals("album", ignoreCase = true) -> {
                            targetClass = "AlbumDetail"
                        }
                        _locale_contentType.equals("page", ignoreCase = true) -> {
                            targetClass = "PageDetail"
                        }
                        _locale_contentType.equals("BlogPost", ignoreCase = true) || _locale_contentType.equals("blog_post", ignoreCase = true) -> {
                            targetClass = "BlogDetail"
                        }
                        _locale_contentType.equals("event", ignoreCase = true) -> {
                            targetClass = "EventDetail"
                        }
                    }
                    frag.activity?.also {
                        val intents = Intent(it, com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java)
                        intents.putExtra("contentType", targetClass)
                            .putExtra("showApprovreject", false)
                            .putExtra("title", _locale_title)
                            .putExtra("contentId", _locale_contentId)
                            .putExtra("mediaId", "")
                            .putExtra("screenName", "home_dashbaord")
                            .putExtra("siteId", _locale_siteItem)

                        frag.launchIntent(intents)
                    }

                    // Tracking runs whether or not the detail screen was launched.
                    AppHelper.trackTileClick(_locale_contentId,"dynamic", AppHelper.getContentCategoryKey(_locale_contentType),"custom_pages",frag.viewModel.contentSource)
                }
            }

            // site category (zeus)
            else -> {
                // This else branch handles every clickType not listed above, including unknown
                // values. Each such call needs a zeus SiteCategoryFragment and a zeus SiteItem, or
                // the casts throw.
                val frag = fragment as com.oblalin.aurora.zeus.show_all.fragment.SiteCategoryFragment
                (item as com.oblalin.aurora.zeus.home.model.site.SiteItem).apply {
                    val extras = Bundle().apply {
                        putString("categoryName", name)
                        putString("categoryId", siteId.orEmpty())
                        putInt("listType", 5)
                        putString("site_source", "home_dashbaord")
                        putString("comingFrom", "site_show_all")
                    }
                    // The zeus listing fragment receives the same argument keys and values as the
                    // sfcore site branch.
                    val bookFragment = com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment().apply { arguments = extras }
                    frag.childFragmentManager.beginTransaction().apply {
                        // The fragment is added to the zeus show_all_container, and the back-stack
                        // entry is named after the zeus listing class.
                        add(com.oblalin.aurora.zeus.R.id.show_all_container, bookFragment)
                        addToBackStack(com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment::class.java.name)
                        commit()
                    }
                    frag.callback.setActivityTitle(name.orEmpty())

                    val _locale_siteItem = siteId.orEmpty()

                    AppHelper.trackTileClick(_locale_siteItem,"dynamic","custom_category_site","custom_catogories",
                        frag.viewModel.siteSource)
                }
            }
        }
    }

    /**
     * The fifteen selectors run from 0 to 14 and are private, so code outside this class supplies
     * clickType as a plain Int.
     */
    companion object {
        private const val CLICK_TIMEZONE = 0
        private const val CLICK_APPS_INTEGRATION = 1
        private const val CLICK_PRONOUN = 2
        private const val CLICK_PROFILE_MANAGER = 3
        private const val CLICK_COMPANY_VALUE = 4
        private const val CLICK_APPRECIATION_TYPE = 5
        private const val CLICK_EXPERTISE_SELECT = 6
        private const val CLICK_REWARD_POINT = 7
        private const val CLICK_HOME_CONTENT = 8
        private const val CLICK_PAGE_CATEGORY = 9
        private const val CLICK_CONTENT_PAGE = 10
        private const val CLICK_SITE_CATEGORY = 11
        private const val CLICK_HOME_CONTENT_CUSTOM = 12
        private const val CLICK_PAGE_CATEGORY_CUSTOM = 13
        private const val CLICK_CONTENT_PAGE_CUSTOM = 14
    }
}
