/*
 * Routes clicks from many lists, dialogs and screens through one View.OnClickListener, where the
 * actionId fixed at construction picks one of the numbered branches 0 to 28, or the else branch
 * for any other value. Each branch casts target, holder and extra to the types it needs and then
 * updates adapter selection state, toggles favourites, votes in a poll, or opens a URL, screen or
 * menu. Several adapters keep their selection in their own fields (extraData, selectedIndex,
 * selectedData, selectedIds, selectedPosition) or in a view-model map, and the branches change
 * both the item flags and those fields before they notify rows. Favourite branches keep the on/off
 * state in a view tag holding "enabled" or "disabled". Most network actions check connectivity
 * first and show an error message when offline. FeedEventDispatcher and FeedEventBus are created
 * on first use and then shared through their static instance fields.
 */
package app.adapters2

import androidx.recyclerview.widget.RecyclerView
import D5.CountrySelectionBinding
import W4.EventFeedBinding
import W4.MessageUtils
import K1.DateFilterDialog
import survey.search.adapter.ContentListState
import R4.SearchResultAdapter
import app.feed.adapter.BindingViewHolder
import app.feed.adapter.EnterpriseSearchAdapter
import app.feed.adapter.FeedAdapter
import app.feed.adapter.SearchParentViewHolder
import app.files.FileListAdapter
import app.files.FileViewHolder
import U3.FeedEventBus
import app.core.FeedEventDispatcher
import app.analytics.AnalyticsTracker
import app.config.ConfigRepository
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.ExpertiseViewHolder
import models.ContentModel
import I5.CountryAdapter
import I5.CountryViewHolder
import app.ui.adapters.RewardCategoryAdapter
import I5.RewardCategoryViewHolder
import L8.FeedItemFragment
import O5.PollVotedEvent
import O8.FeedPostController
import app.sites.adapter.SiteListAdapter
import app.sites.adapter.SiteViewHolder
import V.DrawableTintUtils
import V7.PeopleListItem
import ui.DrawableUtils
import W3.ViewUtils
import a6.CompanyValueListAdapter
import a6.CompanyValueListViewHolder
import c6.AlbumAdapter
import c6.AlbumViewHolder
import app.prefs.DrawableTinter
import e9.LatestViewHolder
import e9.SiteFavoriteAdapter
import g6.FeedbackRequest
import config.AppConfig
import app.ui.binding2.FeedbackBinding
import r6.FileFavoriteController
import s6.FileListViewHolder
import s7.FileDetail
import app.ui.holder.BindingHolder
import app.people.PeopleListAdapter
import app.collections.KeyboardUtils
import company_value.adapters.CompanyValueViewHolder
import company_value.adapters.CompanyValuesAdapter
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.skydoves.balloon.Balloon
import app.ui.base.BaseActivity as PermissionActivity
import com.oblalin.aurora.commons.model.EnterpriseSearch
import com.oblalin.aurora.commons.model.campaign.UrlPreview
import com.oblalin.aurora.commons.model.common_models.feed.ListOfFile
import com.oblalin.aurora.commons.model.common_models.ListOfItem
import com.oblalin.aurora.commons.model.common_models.feed.Poll
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseSearchItem
import com.oblalin.aurora.commons.model.enterprise_search.filter.EnterpriseSearchFixFilterModel
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.model.people.CountryDetails
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.profile.apps_integration.IntegrationApps
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.Cheers
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.utils.PermissionCallback
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.enterprise_search.util.EnterpriseSearchUtil.IDateFilterSelectionCallback
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.profile.ui.adapter.IntegrationAppViewHolder
import com.oblalin.aurora.profile.ui.adapter.IntegrationAppsAdapter
import com.oblalin.aurora.profile.ui.adapter.IntegrationAppsHelper
import com.oblalin.aurora.profile.ui.adapter.IntegrationAppsItemHolder
import com.oblalin.aurora.recognition_hub.dashboard.activity.PeerAwardDetailActivity
import com.oblalin.aurora.recognition_hub.dashboard.adapters.DashboardItemViewHolder
import com.oblalin.aurora.recognition_hub.dashboard.adapters.NomineeViewHolder
import com.oblalin.aurora.recognition_hub.dashboard.adapters.RecognizeListAdapter
import com.oblalin.aurora.recognition_hub.expertise.viewModel.ExpertiseViewModel
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment
import com.oblalin.aurora.zeus.favourites.FavouriteListener
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
import com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.sfcore.utils.BalloonHelper
import com.oblalin.aurora.sfcore.utils.MediaUtils
import com.oblalin.aurora.zeus.utils.SharedDialogHelper
import io.reactivex.subjects.PublishSubject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView

/**
 * Click listener shared by many lists and screens; [actionId] selects which behaviour runs
 * and how [target], [holder] and [extra] are interpreted.
 */
class ActionClickListener(
    val target: Any?,
    val actionId: Int,
    val holder: Any?,
    val extra: Any?
) : View.OnClickListener {
    /**
     * The branch is chosen only by actionId. Every branch uses unchecked casts, so a listener
     * built with the wrong mix of target, holder and extra fails with ClassCastException when
     * clicked, not when it is constructed.
     */
    override fun onClick(v: View) {
        when (actionId) {
            // Single selection in a people list. The adapter's extraData holds the selected
            // PeopleItem. Clicking it again clears the selection, and clicking another row moves
            // it there. Nothing happens for a null target or for someone who is already nominated.
            0 -> {
                val people: PeopleItem? = target as PeopleItem?

                val adapter: ContentListAdapter = holder as ContentListAdapter

                // The row being changed comes from the footer holder's bindingAdapterPosition, not
                // from where target sits in the list.
                val footerViewHolder: RecyclerView.ViewHolder = extra as FooterViewHolder
                if (people != null && !people.isAlreadyNominated) {
                    val listener: IRecyclerViewClickListener = adapter.clickListener
                    val adapterPosition: Int = footerViewHolder.bindingAdapterPosition
                    // indexOf uses equals(), so a selection that is the same object as, or equal
                    // to, a list entry is found at that entry's index.
                    val selectedItem: PeopleItem? = adapter.extraData as PeopleItem?
                    val indexOf: Int = adapter.items.indexOf(selectedItem)
                    // For example, with row 2 selected, a click on row 2 unselects it, notifies
                    // row 2, sets extraData to null and reports null to mean nothing is selected.
                    // A click on row 5 instead clears and notifies row 2, then marks row 5 and
                    // stores it.
                    if (indexOf == adapterPosition) {
                        val peopleItem: PeopleItem? =
                            adapter.items.get(adapterPosition) as PeopleItem?
                        peopleItem?.isSelected = false
                        adapter.notifyItemChanged(adapterPosition)
                        adapter.extraData = null
                        // A null argument tells the listener that no person is selected now.
                        listener.onItemClick(null)
                    } else {
                        // indexOf is -1 when the earlier selection is not in the list. Otherwise
                        // the old row is unselected and gets notifyItemChanged() before the new one is marked.
                        if (indexOf != -1) {
                            val previousItem: PeopleItem? =
                                adapter.items.get(indexOf) as PeopleItem?
                            previousItem?.isSelected = false
                            adapter.notifyItemChanged(indexOf)
                        }
                        val newItem: PeopleItem? =
                            adapter.items.get(adapterPosition) as PeopleItem?
                        newItem?.isSelected = true
                        // The stored selection is read back from items, so extraData always refers
                        // to the list's own object for that row.
                        adapter.extraData = adapter.items.get(adapterPosition) as PeopleItem?
                        adapter.notifyItemChanged(adapterPosition)
                        listener.onItemClick(adapter.extraData as PeopleItem?)
                    }
                }
            }

            // Date filter pick. The dialog is dismissed before the callback runs. The chosen
            // filter is read from the ObjectRef's element at click time, so the callback gets
            // whatever the ref holds at that moment.
            1 -> {
                val targetDialog: AppCompatDialogFragment = target as DateFilterDialog
                val callback: IDateFilterSelectionCallback =
                    holder as IDateFilterSelectionCallback
                val objectRef: Ref.ObjectRef<*> = extra as Ref.ObjectRef<*>
                targetDialog.dismiss()
                // The element must be an EnterpriseSearchFixFilterModel, or the cast throws.
                callback.onItemSelected(objectRef.element as EnterpriseSearchFixFilterModel)
            }

            // Builds the URL for an external search provider and hands it to the result adapter.
            // The branch runs only for a valid url and when isEnabled is exactly true, so a null
            // isEnabled counts as off.
            2 -> {
                val item: EnterpriseSearch = target as EnterpriseSearch
                var query: String = holder as String
                val callback: SearchResultAdapter = extra as SearchResultAdapter
                if (app.settings2.AppUtils.isValidValue(item.url) && true == item.isEnabled) {
                    var finalUrl: String? = item.url
                    try {
                        // URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c". If encoding
                        // fails, the stack trace is printed and the raw query is used.
                        query = URLEncoder.encode(query, Charsets.UTF_8.displayName())
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    // replace() swaps every "{{term}}". For instance, "site/search?q={{term}}"
                    // with the query "a b" becomes "site/search?q=a+b". A URL without the
                    // placeholder passes through unchanged.
                    if (finalUrl != null && (finalUrl.contains("q={{term}}")
                                || finalUrl.contains("{{term}}"))
                    ) {
                        finalUrl = finalUrl.replace("{{term}}", query)
                    }
                    val resolvedUrl: String? =
                        if (finalUrl != null && !finalUrl.startsWith("https://") && !finalUrl.startsWith(
                                "http://"
                            )
                        ) {
                            "http://$finalUrl"
                        } else {
                            finalUrl
                        }
                    // onUrlSelected is a function property on the adapter. It gets the final URL,
                    // which can be null.
                    callback.onUrlSelected.invoke(resolvedUrl)
                }
            }

            // Single selection in a FeedAdapter through selectedIndex, then reports the chosen
            // filter model to the hosting context.
            3 -> {
                val listener: FeedAdapter = target as FeedAdapter
                val viewHolder: RecyclerView.ViewHolder = holder as RecyclerView.ViewHolder
                val postFeedBean: EnterpriseSearchFixFilterModel =
                    extra as EnterpriseSearchFixFilterModel
                // The old index is kept before it is overwritten, so both the previous row and the
                // new row get notifyItemChanged().
                val oldPost: Int = listener.selectedIndex
                // holder must be a BindingViewHolder. Its current adapter position becomes the new
                // selection.
                listener.selectedIndex = (viewHolder as BindingViewHolder).bindingAdapterPosition
                // For example, if selectedIndex was 1 and row 4 is clicked, row 1 is redrawn as
                // unselected and row 4 as selected. Clicking the same row notifies it twice.
                listener.notifyItemChanged(oldPost)
                listener.notifyItemChanged(listener.selectedIndex)
                // pos is stamped with the new index before dispatch, so the receiver knows which
                // row was chosen.
                postFeedBean.pos = listener.selectedIndex
                // The adapter's context must implement IRecyclerViewClickListener, or this cast
                // throws.
                val clickListener: IRecyclerViewClickListener = listener.context as IRecyclerViewClickListener
                clickListener.onItemClick(postFeedBean)
            }

            // Selection of enterprise search entries, keyed by item id in selectedData. In radio
            // mode one entry is allowed; otherwise several entries can be ticked and unticked.
            4 -> {
                val adapter: EnterpriseSearchAdapter = target as EnterpriseSearchAdapter
                val itemChild: EnterPriseSearchParentItem =
                    holder as EnterPriseSearchParentItem
                val baseHolder: RecyclerView.ViewHolder = extra as RecyclerView.ViewHolder
                if (adapter.showRadio) {
                    // In radio mode every earlier choice is dropped and the previously chosen row
                    // gets notifyItemChanged() first, so at most one entry stays in selectedData.
                    adapter.selectedData.clear()
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
                // Each click toggles the id. A null id is also a valid HashMap key, so items
                // without an id share one slot.
                if (adapter.selectedData.containsKey(itemChild.item?.id)) {
                    adapter.selectedData.remove(itemChild.item?.id)
                    val parentHolder: SearchParentViewHolder =
                        baseHolder as SearchParentViewHolder
                    parentHolder.binding.setChecked(false)
                } else {
                    if (adapter.showRadio) {
                        // In radio mode the radio indicator is drawn on before the entry is
                        // stored.
                        EnterpriseSearchAdapter.bindRadio(
                            (baseHolder as SearchParentViewHolder).binding,
                            true
                        )
                    }
                    val itemId: String? = itemChild.item?.id
                    (adapter.selectedData as HashMap<String?, EnterpriseSearchItem?>).put(itemId, itemChild.item)
                    val parentHolder: SearchParentViewHolder =
                        baseHolder as SearchParentViewHolder
                    // selectedPosition moves only when a row is selected. A deselect leaves it on
                    // the old row, which the next radio clear passes to notifyItemChanged().
                    adapter.selectedPosition = parentHolder.bindingAdapterPosition
                    // The checkbox is set directly on the clicked holder, without
                    // notifyItemChanged for it.
                    parentHolder.binding.setChecked(true)
                }
                // The listener is told about every click, both select and deselect, with the
                // parent item.
                adapter.clickListener.onItemClick(itemChild)
            }

            // Opens a file or video from a file list, but only while the adapter is expanded.
            // Otherwise the click does nothing.
            5 -> {
                val adapter: FileListAdapter = target as FileListAdapter
                val fileViewHolder: RecyclerView.ViewHolder = holder as RecyclerView.ViewHolder
                val listOfFile: ListOfFile = extra as ListOfFile
                if (adapter.expanded) {
                    // The Intent's context comes from the file view in the clicked holder, so
                    // holder must be a FileViewHolder.
                    val intent = Intent(
                        (fileViewHolder as FileViewHolder).binding.fileView.context,
                        FeedFragment::class.java
                    )
                    // A context of "native_video", in any case, marks a video click. An empty,
                    // invalid or other context gives a file click.
                    if (com.oblalin.aurora.commons.utils.AppUtils.hasValue(listOfFile.context) && listOfFile.context.equals(
                            "native_video", ignoreCase = true
                        )
                    ) {
                        intent.putExtra("clickType", "feedVideoClick")
                    } else {
                        intent.putExtra("clickType", "feedFileClick")
                    }
                    // listOfFile travels as the "feedData" extra, so ListOfFile must be storable
                    // in an Intent.
                    intent.putExtra("feedData", listOfFile)
                    // The shared dispatcher is created on first use with a fresh PublishSubject,
                    // and later clicks reuse the same instance.
                    if (FeedEventDispatcher.instance == null) {
                        val newDispatcher = FeedEventDispatcher(0)
                        newDispatcher.subject = PublishSubject.create()
                        FeedEventDispatcher.instance = newDispatcher
                    }
                    val dispatcher = FeedEventDispatcher.instance
                    if (dispatcher != null) {
                        // The intent, a fixed source string and the shared dispatcher are passed
                        // on together.
                        com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2.publishFeedIntent(
                            intent,
                            "ZeusFeed",
                            dispatcher
                        )
                    }
                }
            }

            // Handles a tap on a link preview in an event feed item. The link to open is taken
            // from the preview image view's tag, not from the preview's own url, except for one
            // named provider.
            6 -> {
                val urlPreview: UrlPreview? = target as UrlPreview?
                val eventFeedBinding: EventFeedBinding = holder as EventFeedBinding
                val context: Context? = extra as Context?
                if (urlPreview?.type.equals("video", ignoreCase = true)) {
                    // For a video preview, a tag that is a video link plays in the app. context
                    // must not be null here, because of the !! operator.
                    if (com.oblalin.aurora.commons.utils.AppUtils.isVideoLink(
                            eventFeedBinding.clEventMain.imgPreview.tag.toString()
                        )
                    ) {
                        com.oblalin.aurora.commons.utils.AppUtils.playVideo(
                            context!!,
                            eventFeedBinding.clEventMain.imgPreview.tag.toString()
                        )
                    } else if (app.settings2.AppUtils.isValidValue(urlPreview?.providerName) && urlPreview?.providerName.equals(
                            "Panopto", ignoreCase = true
                        )
                    ) {
                        com.oblalin.aurora.commons.utils.AppUtils.openLink(
                            context,
                            if (urlPreview != null) urlPreview.url else null
                        )
                    }
                } else {
                    // A non-video preview opens the link held in the image tag.
                    com.oblalin.aurora.commons.utils.AppUtils.openLink(
                        context,
                        eventFeedBinding.clEventMain.imgPreview.tag.toString()
                    )
                }
            }

            // Reports an integration app click. The action button's current text goes with the
            // app, so the callback can tell apart actions shown with different labels.
            7 -> {
                val adapter: IntegrationAppsAdapter = target as IntegrationAppsAdapter
                val app: IntegrationApps = holder as IntegrationApps
                val integrationAppViewHolder: IntegrationAppViewHolder =
                    extra as IntegrationAppViewHolder
                adapter.callback.onItemClick(
                    Pair(
                        app,
                        integrationAppViewHolder.binding.actionButton.getText()
                    )
                )
            }

            // The whole click for this list of integration apps is handled by
            // IntegrationAppsHelper.
            8 -> IntegrationAppsHelper.handleAppClick(
                target as ArrayList<IntegrationApps?>,
                holder as IntegrationAppsItemHolder,
                extra as IntegrationAppsHelper
            )


            // Multi-select of company values. The selection is a map keyed by companyValueId, held
            // in the view model's itemMapState. When the state has no value yet, a new empty map
            // is used.
            9 -> {
                val companyValuesAdapter: CompanyValuesAdapter = target as CompanyValuesAdapter
                val item: CompanyValueItem? = holder as CompanyValueItem?
                val ivmCheckboxMap: CompanyValueViewHolder = extra as CompanyValueViewHolder
                val companyValuesViewModel = companyValuesAdapter.viewModel
                var map = companyValuesViewModel.itemMapState.value as HashMap<String?, CompanyValueItem?>?
                if (map == null) map = hashMapOf()
                // This toggles the key and mirrors the result in the item's isSelected. A null
                // item is stored under a null key, and its flag updates are skipped.
                if (map.containsKey(item?.companyValueId)) {
                    map.remove(item?.companyValueId)
                    item?.isSelected = false
                } else {
                    map.put(item?.companyValueId, item)
                    item?.isSelected = true
                }
                // The map is edited in place and then set again, so observers of itemMapState get
                // the new selection.
                companyValuesViewModel.itemMapState.setValue(map)
                // The checkbox is driven by the map's contents after the toggle, so it agrees with
                // the stored state.
                ivmCheckboxMap.binding.setChecked(map.containsKey(item?.companyValueId))
                companyValuesAdapter.callback.onItemClick(item)
            }

            // Cheer toggle on the peer award detail screen. It swaps the icon, flips cheered,
            // changes the count by one, tells the listener, and then copies the state into the
            // view model's activity item.
            10 -> {
                val item: ActivityItem = target as ActivityItem
                val detailActivity: PeerAwardDetailActivity =
                    holder as PeerAwardDetailActivity
                val listener: IActivityListCallback = extra as IActivityListCallback

                val currentCheers: Cheers? = item.cheers
                // Only cheered == true counts as cheered, so a null cheers or a null flag takes
                // the cheer path below.
                if (currentCheers != null && currentCheers.cheered == true) {
                    val modBtnCheersImage: ImageView =
                        detailActivity.binding.cheerLayout.cheerImageView
                    // A tinted drawable replaces the icon only if it loads. A null drawable leaves
                    // the old image.
                    val drawable: Drawable? = DrawableUtils.getDrawable(detailActivity, 2131231134)
                    if (drawable != null) {
                        val color = detailActivity.getColor(2131099688)
                        DrawableTintUtils.applyColor(drawable, color)
                    }
                    drawable?.let { modBtnCheersImage.setImageDrawable(it) }
                    item.cheers?.cheered = false
                    val cheers = item.cheers
                    if (cheers != null) {
                        val count: Int? = item.cheers?.count
                        // For example, a count of 3 drops to 2. A null count stays null.
                        cheers.count = if (count != null) count - 1 else null
                    }
                    // The listener gets false for un-cheer and true for cheer, after the local
                    // model has changed.
                    listener.cheer(item, false)
                } else {
                    val modBtnCheersImage: ImageView =
                        detailActivity.binding.cheerLayout.cheerImageView
                    // On the cheer path with null cheers, only the icon changes and listener.cheer
                    // is still called with true.
                    val drawable: Drawable? = DrawableUtils.getDrawable(detailActivity, 2131231135)
                    if (drawable != null) {
                        DrawableTinter.tint(drawable, "<this>", drawable)
                    }
                    drawable?.let { modBtnCheersImage.setImageDrawable(it) }
                    item.cheers?.cheered = true
                    val cheers = item.cheers
                    if (cheers != null) {
                        val count: Int? = item.cheers?.count
                        cheers.count = if (count != null) count + 1 else null
                    }
                    listener.cheer(item, true)
                }
                // The view model's item can be a different object from target, so its cheered flag
                // is copied over explicitly.
                val value = detailActivity.viewModel.activityItem.value as ActivityItem?
                val activityItemCheers = value?.cheers
                if (activityItemCheers != null) {
                    val cheers = item.cheers
                    activityItemCheers.cheered = cheers?.cheered
                }
                // The count label and the view model count are updated only when the item has a
                // count.
                val modBtnCheatCheersValue: Int? = item.cheers?.count
                if (modBtnCheatCheersValue != null) {
                    val cheersCountInt: Int = modBtnCheatCheersValue.toInt()
                    val cheersView: CustomTextView_Regular = detailActivity.binding.cheerLayout.cheerCount
                    // A positive count shows the label and zero or less hides it, while the text
                    // is still set. For example, un-cheering at 1 gives 0, which hides the label
                    // showing "0".
                    if (cheersCountInt > 0) {
                        ViewUtils.show(cheersView)
                    } else {
                        ViewUtils.hide(cheersView)
                    }
                    detailActivity.binding.cheerLayout.cheerCount.text = cheersCountInt.toString()
                    val viewModelItem = detailActivity.viewModel.activityItem.value as ActivityItem?
                    val cheers = viewModelItem?.cheers
                    if (cheers != null) {
                        cheers.count = cheersCountInt
                    }
                }
                // refreshUi() runs last, after both the item and the view model state have
                // changed.
                detailActivity.refreshUi()
            }

            // Starts the personalised award flow for a delegate, passing the row's current adapter
            // position.
            11 -> {
                val adapter: RecognizeListAdapter = target as RecognizeListAdapter
                val delegateItem: DelegateItem = holder as DelegateItem
                val dashboardItemViewHolder: DashboardItemViewHolder =
                    extra as DashboardItemViewHolder
                adapter.listener.openPersonalizeAwardFlow(
                    delegateItem,
                    dashboardItemViewHolder.bindingAdapterPosition
                )
            }

            // The selection toggle, with the drawable to show, belongs to the nominee holder.
            12 -> (holder as NomineeViewHolder).toggleSelection(
                target as PeopleItem,
                extra as Drawable
            )


            // Multi-select of expertise, keyed by item id in the view model's selectionState. It
            // follows the same pattern as the company value branches, but a null item skips the
            // whole branch, including the listener call.
            13 -> {
                val expertiseListAdapter: ContentListState = target as ContentListState
                val expertiseItem: ExpertiseItem? = holder as ExpertiseItem?
                val expertiseViewHolder: ExpertiseViewHolder = extra as ExpertiseViewHolder

                expertiseItem?.let { item ->
                    val viewModel =
                        expertiseListAdapter.viewModel as ExpertiseViewModel

                    // A missing map is replaced by an empty one, which the setValue below then
                    // stores.
                    val map = viewModel.selectionState.value as HashMap<String?, ExpertiseItem>?

                    val newMap = map ?: hashMapOf()

                    if (newMap.containsKey(item.id)) {
                        newMap.remove(item.id)
                        item.isSelected = false
                    } else {
                        newMap.put(item.id, item)
                        item.isSelected = true
                    }

                    viewModel.selectionState.setValue(newMap)
                    // The checkbox reflects whether the id is in the map after the toggle.
                    expertiseViewHolder.binding.setChecked(newMap.containsKey(item.id))
                    (expertiseListAdapter.listener as IRecyclerViewClickListener).onItemClick(item)
                }
            }

            // Reward category selection keyed by identifier in selectedIds. It has the same radio
            // and multi-select rules as the enterprise search branch.
            14 -> {
                val categoryAdapter: RewardCategoryAdapter = target as RewardCategoryAdapter
                val item: RewardStoreCategoryItem = holder as RewardStoreCategoryItem
                val baseHolder: RecyclerView.ViewHolder = extra as RecyclerView.ViewHolder
                // In radio mode the earlier choice is dropped and its row gets notifyItemChanged() first, leaving
                // at most one id in selectedIds.
                if (categoryAdapter.showRadio) {
                    categoryAdapter.selectedIds.clear()
                    categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition)
                }
                // A click on a selected category removes it and unticks it. Otherwise the category
                // is added, recorded as selectedPosition and ticked.
                if (categoryAdapter.selectedIds.containsKey(item.identifier)) {
                    categoryAdapter.selectedIds.remove(item.identifier)
                    (baseHolder as RewardCategoryViewHolder).binding.setChecked(false)
                } else {
                    if (categoryAdapter.showRadio) {
                        RewardCategoryAdapter.updateRadio((baseHolder as RewardCategoryViewHolder).binding, true)
                    }
                    // selectedPosition moves only when a category is selected, so after a deselect
                    // the next radio clear notifies the last selected row.
                    categoryAdapter.selectedIds.put(item.identifier, item)
                    val ivmCheckbox: RewardCategoryViewHolder = baseHolder as RewardCategoryViewHolder
                    categoryAdapter.selectedPosition = ivmCheckbox.bindingAdapterPosition
                    ivmCheckbox.binding.setChecked(true)
                }
                // The callback is told about each click, for both select and deselect.
                categoryAdapter.callback.onItemClick(item)
            }

            // Country pick. The details, which may be null, go straight to the adapter's callback.
            15 -> {
                val adapter: CountryAdapter = target as CountryAdapter
                val viewHolder: RecyclerView.ViewHolder = holder as RecyclerView.ViewHolder
                val details: CountryDetails? = extra as CountryDetails?
                (viewHolder as CountryViewHolder).bindingAdapterPosition
                adapter.callback.onItemClick(details)
            }

            // Puts the country picker back into search mode: the selected flag is cleared, the
            // field accepts input again and takes focus with the keyboard, and the helper's
            // currentDialog is reset to null.
            16 -> {
                val searchBinding: CountrySelectionBinding = target as CountrySelectionBinding
                val adapter: CountryAdapter = holder as CountryAdapter
                val sharedDialogHelper: SharedDialogHelper = extra as SharedDialogHelper
                searchBinding.setCountrySelected(false)
                val etSearch: EditText = searchBinding.countryEt
                // Input is turned back on before the keyboard is shown and focus is requested.
                ViewUtils.enableInput(etSearch)
                KeyboardUtils.showKeyboard(etSearch)
                etSearch.requestFocus()
                sharedDialogHelper.currentDialog = null
            }

            // Multi-select of company values in a list adapter. It is the same map toggle on
            // itemMapState keyed by companyValueId as the other company value branch.
            17 -> {
                val valueListAdapter: CompanyValueListAdapter = target as CompanyValueListAdapter
                val item: CompanyValueItem? = holder as CompanyValueItem?
                val valueViewHolder: CompanyValueListViewHolder = extra as CompanyValueListViewHolder
                valueViewHolder.bindingAdapterPosition
                val valuesViewModel = valueListAdapter.viewModel
                var map = valuesViewModel.itemMapState.value as HashMap<String?, CompanyValueItem?>?
                if (map == null) map = hashMapOf()
                if (map.containsKey(item?.companyValueId)) {
                    map.remove(item?.companyValueId)
                    item?.isSelected = false
                } else {
                    map.put(item?.companyValueId, item)
                    item?.isSelected = true
                }
                // The changed map is written back, and the checkbox then reads its state from it.
                valuesViewModel.itemMapState.setValue(map)
                valueViewHolder.binding.setChecked(map.containsKey(item?.companyValueId))
                valueListAdapter.callback.onItemClick(item)
            }

            // Opens the album at the clicked row's adapter position, together with the content
            // item's id.
            18 -> {
                val adapter: AlbumAdapter = target as AlbumAdapter
                val albumHolder: RecyclerView.ViewHolder = holder as RecyclerView.ViewHolder
                val contentDetailsItem: ContentDetail.ContentItem = extra as ContentDetail.ContentItem
                adapter.openAlbum((albumHolder as AlbumViewHolder).bindingAdapterPosition, contentDetailsItem.id)
            }

            // Sends content feedback. When online, the text and the fragment's current ratingValue
            // are wrapped in a FeedbackRequest and submitted through the fragment's view model.
            19 -> {
                val etFeedback: EditText = target as EditText
                val contentFragment: BaseContentFragment = holder as BaseContentFragment
                val context: FragmentActivity = extra as FragmentActivity

                if (AppUtils.isNetworkConnected()) {
                    val feedbackRequest = FeedbackRequest()
                    feedbackRequest.feedback = etFeedback.text.toString()
                    feedbackRequest.rating = contentFragment.ratingValue
                    contentFragment.feedbackViewModel.submitFeedback(feedbackRequest)
                } else {
                    // When offline, an error is shown by message key. extra must be a
                    // NetworkActivity, or this cast throws.
                    MessageUtils.showErrorMessage(
                        "ERROR_INTERNETCONNECTION",
                        context as NetworkActivity
                    )
                }
            }

            // File favourite toggle. The favourite icon's tag stores the state, so the tag is
            // flipped first and the new state is sent to toggleFavourite.
            20 -> {
                val listResponseReceiver: FileListViewHolder = target as FileListViewHolder
                val fileDetail: FileDetail = holder as FileDetail
                val fileFavoriteController: FileFavoriteController =
                    extra as FileFavoriteController
                val onLongClick = AppUtils.isNetworkConnected()
                if (onLongClick) {
                    // Only the exact tag "enabled" counts as favourited. Any other tag, including
                    // null, makes this click add the favourite.
                    val isEnabled = listResponseReceiver.binding.favoriteIcon.tag == "enabled"
                    val favorite: Boolean
                    if (isEnabled) {
                        listResponseReceiver.binding.favoriteIcon.tag = "disabled"
                        favorite = false
                    } else {
                        listResponseReceiver.binding.favoriteIcon.tag = "enabled"
                        favorite = true
                    }
                    // The file's context is sent as the type when valid, otherwise an empty
                    // string.
                    val type: String =
                        if (AppUtils.isValidValue(fileDetail.context)) fileDetail.context else ""
                    val fileId = fileDetail.id
                    val favouriteListener = fileFavoriteController.favouriteListener as FavouriteListener

                    DrawableUtils.toggleFavourite(
                        favouriteListener,
                        fileId,
                        type,
                        favorite
                    )
                } else {
                    // When offline, the error is shown only if the controller's context is a
                    // NetworkActivity. Any other context ignores the click without a message.
                    val context = fileFavoriteController
                        .context as Context?
                    if (context is NetworkActivity) {
                        MessageUtils.showErrorMessage("ERROR_INTERNETCONNECTION", context)
                    }
                }
            }

            // People favourite toggle. It works like the file branch, but the third argument is an
            // action string, "favoritePeople" or "unFavoritePeople", chosen from the tag.
            21 -> {
                val listResponseReceiver: BindingHolder = target as BindingHolder
                val listResponseSender: PeopleListAdapter = holder as PeopleListAdapter
                val item: PeopleListItem = extra as PeopleListItem
                val onLongClick = AppUtils.isNetworkConnected()
                if (onLongClick) {
                    val isEnabled = listResponseReceiver.binding.favoriteIcon.tag == "enabled"
                    val action: String
                    val favorite: Boolean
                    if (isEnabled) {
                        listResponseReceiver.binding.favoriteIcon.tag = "disabled"
                        action = "unFavoritePeople"
                        favorite = false
                    } else {
                        listResponseReceiver.binding.favoriteIcon.tag = "enabled"
                        action = "favoritePeople"
                        favorite = true
                    }
                    // The adapter's favouriteListener must be a FavouriteListener for this cast to
                    // succeed.
                    val favouriteListener = listResponseSender
                        .favouriteListener as FavouriteListener

                    DrawableUtils.toggleFavourite(
                        favouriteListener,
                        item.getPeopleId(),
                        action,
                        favorite
                    )
                } else {
                    // When offline, the error message appears only when the adapter's context is a
                    // NetworkActivity.
                    val context = listResponseSender
                        .context as Context?
                    if (context is NetworkActivity) {
                        MessageUtils.showErrorMessage("ERROR_INTERNETCONNECTION", context)
                    }
                }
            }

            // Site favourite toggle. The site's ContentModel is read from an ObjectRef, and the
            // tag on the holder's view holds the current state.
            22 -> {
                val target: Ref.ObjectRef<*> = target as Ref.ObjectRef<*>
                val holder: SiteViewHolder = holder as SiteViewHolder
                val adapter: SiteListAdapter = extra as SiteListAdapter
                val isNetworkOnline = AppUtils.isNetworkConnected()
                if (isNetworkOnline) {
                    // The request parameters are the siteId and an action, "addfavorite" or
                    // "removefavorite".
                    val weakHashMap = WeakHashMap<String, Any?>()
                    weakHashMap.put(
                        "siteId",
                        (target.element as ContentModel).siteId
                    )
                    // Here the tag is compared as text with case ignored, so "Enabled" also counts
                    // as favourited.
                    val isPreviousFavorited =
                        holder.view.tag.toString().equals(
                            "enabled",
                            ignoreCase = true
                        )
                    // The tag, the model's isFavorited and the repository update all flip
                    // together. The repository gets the map, the new state and the siteId.
                    if (isPreviousFavorited) {
                        holder.view.tag = "disabled"
                        weakHashMap.put("action", "removefavorite")
                        (target.element as ContentModel).isFavorited = false
                        val configHelper = ConfigRepository.getInstance()
                        configHelper.updateFavorite(
                            weakHashMap,
                            false,
                            (target.element as ContentModel).siteId
                        )
                    } else {
                        holder.view.tag = "enabled"
                        weakHashMap.put("action", "addfavorite")
                        (target.element as ContentModel).isFavorited = true
                        val configHelper = ConfigRepository.getInstance()
                        configHelper.updateFavorite(
                            weakHashMap,
                            true,
                            (target.element as ContentModel).siteId
                        )
                    }
                    AppUtils.loadDrawable(
                        2131231051, adapter.context
                    )
                    // The final tag and background are set from the model flag, so the view agrees
                    // with isFavorited after the update.
                    if ((target.element as ContentModel).isFavorited) {
                        holder.view.tag = "enabled"
                        holder.view.setBackgroundResource(2131231047)
                    } else {
                        holder.view.tag = "disabled"
                        holder.view.setBackgroundResource(2131231051)
                    }
                } else {
                    // Offline clicks show an error only when the adapter's context is a
                    // NetworkActivity.
                    val context = adapter.context
                    if (context is NetworkActivity) {
                        MessageUtils.showErrorMessage("ERROR_INTERNETCONNECTION", context)
                    }
                }
            }

            // Poll vote from a reply screen. It runs only when online and when an answer has been
            // chosen, that is, when selectedPollPosition is above -1. The local counts are updated
            // first, then the vote is recorded and announced.
            23 -> {
                val replyFragment: ReplyFragment = target as ReplyFragment
                val voteAction: Poll = holder as Poll
                val searchEventMain: ListOfItem = extra as ListOfItem

                val hostActivity: FragmentActivity? = replyFragment.hostActivity
                val isNetworkOnline = AppUtils.isNetworkConnected()
                if (isNetworkOnline) {
                    AnalyticsTracker.getInstance()
                    // The poll tap is logged once connectivity is confirmed, even if no answer is
                    // selected.
                    AnalyticsTracker.logPollTapped()
                    val selectedPosition = voteAction.selectedPollPosition
                    if (selectedPosition > -1) {
                        voteAction.setHasVoted(true)
                        val answer = voteAction.listOfAnswers[selectedPosition]
                        // voteCount and totalVotes must be non-null Int values, or these casts
                        // throw.
                        val voteCount = answer.voteCount as Int
                        answer.voteCount = voteCount + 1
                        voteAction.setTotalVotes((voteAction.totalVotes as Int) + 1)
                        // Percentages use integer division, which truncates. For example, votes 1
                        // and 1 out of 2, plus a vote for the first answer, give 2 and 1 out of 3,
                        // so 66 and 33, which add up to 99.
                        for (answers in voteAction.listOfAnswers) {
                            answers.percentage =
                                answers.voteCount as Int *
                                        100 / (voteAction.totalVotes as Int)
                        }
                        // The poll is redrawn from the updated local counts before the vote is
                        // sent.
                        replyFragment.refreshPoll()
                        val threadId = searchEventMain.id
                        val questionId = voteAction.listOfAnswers[selectedPosition].id
                        // The vote is recorded with the thread id and the chosen answer's id.
                        replyFragment.pollRepository.recordVote(threadId, questionId)
                        val pollEvent = PollVotedEvent(searchEventMain.id)
                        // The shared event bus is created on first use. Subscribers then get a
                        // PollVotedEvent carrying the thread id.
                        if (FeedEventBus.instance == null) {
                            val newEventBus = FeedEventBus(0)
                            newEventBus.subject = PublishSubject.create()
                            FeedEventBus.instance = newEventBus
                        }
                        val eventBus = FeedEventBus.instance
                        eventBus!!.subject.onNext(pollEvent)
                    }
                }
            }

            // From an org chart tooltip, the balloon is dismissed and then the profile for
            // sourceId opens.
            24 -> {
                val balloon: Balloon = target as Balloon
                val fragment: OrgChartFragment = holder as OrgChartFragment
                val sourceId: String = extra as String
                // dismiss() is called before the profile opens.
                balloon.dismiss()
                fragment.openProfile(sourceId)
            }

            // Shows the options menu for a feed post, unless its status is "postfailed" (any
            // case). A null status still shows the menu.
            25 -> {
                val data: ListOfItem = target as ListOfItem
                val fragment: FeedItemFragment = holder as FeedItemFragment
                val favouriteAction: FeedPostOptionAction = extra as FeedPostOptionAction
                val postStatus = data.postStatus
                if (postStatus == null || !postStatus.equals("postfailed", ignoreCase = true)) {
                    val activity = fragment.context as Activity
                    // isFavorited must be non-null, or this Boolean cast throws.
                    val isFavorited = data.isFavorited as Boolean
                    val position = fragment.c()
                    // isSelf is true when the author's userId matches the current user. A null
                    // author compares null with the current id.
                    val isSelf = data.authoredBy
                        ?.userId == AppConfig.getCurrentUserId()
                    // Only the exact lowercase status "reported" marks the post as reported.
                    val isReported =
                        data.moderationResult?.moderationStatus == "reported"
                    MediaUtils.showPostOptions(
                        activity, favouriteAction, isFavorited, position, isSelf, isReported
                    )
                }
            }

            // The same post options menu, this time from a FeedPostController. It applies the same
            // postfailed check and the same isSelf and isReported rules as the fragment branch.
            26 -> {
                val listOfItem: ListOfItem = target as ListOfItem
                val feedPostController: FeedPostController = holder as FeedPostController
                val favouriteAction: FeedPostOptionAction = extra as FeedPostOptionAction

                val postStatus = listOfItem.postStatus
                if (postStatus == null || !postStatus.equals("postfailed", ignoreCase = true)) {
                    // The controller's context must be an Activity for the menu to be shown.
                    val context = feedPostController.context as Activity
                    val isFavorited = listOfItem.isFavorited as Boolean
                    val adapterPosition = feedPostController.c()
                    val isSelf = listOfItem.authoredBy?.userId == AppConfig.getCurrentUserId()
                    val isReported =
                        listOfItem.moderationResult?.moderationStatus == "reported"
                    MediaUtils.showPostOptions(
                        context, favouriteAction, isFavorited, adapterPosition, isSelf, isReported
                    )
                }
            }

            // Favourite toggle for a site in the latest list, with the state in the favourite
            // view's tag and "addfavorite" or "removefavorite" as the action.
            27 -> {
                val baseHolder: RecyclerView.ViewHolder = target as RecyclerView.ViewHolder
                val adapter: SiteFavoriteAdapter = holder as SiteFavoriteAdapter
                val latest: Latest = extra as Latest

                val isNetworkOnline = AppUtils.isNetworkConnected()
                if (isNetworkOnline) {
                    val viewHolder = baseHolder as LatestViewHolder
                    // Only the exact tag "enabled" counts as favourited. Any other value makes
                    // this click add the favourite.
                    val isPreviousFavorited = viewHolder.favoriteView.tag == "enabled"
                    val savedState: String
                    val favorite: Boolean
                    if (isPreviousFavorited) {
                        viewHolder.favoriteView.tag = "disabled"
                        savedState = "removefavorite"
                        favorite = false
                    } else {
                        viewHolder.favoriteView.tag = "enabled"
                        savedState = "addfavorite"
                        favorite = true
                    }
                    val favouriteListener: FavouriteListener = adapter.favouriteListener

                    // The siteId of the Latest row is the key that gets favourited or
                    // unfavourited.
                    DrawableUtils.toggleFavourite(
                        favouriteListener,
                        latest.siteId,
                        savedState,
                        favorite
                    )
                } else {
                    // When offline, the message appears only when the adapter's context is a
                    // NetworkActivity.
                    val context = adapter.context
                    if (context is NetworkActivity) {
                        MessageUtils.showErrorMessage("ERROR_INTERNETCONNECTION", context)
                    }
                }
            }

            // Starts a permission check from a tooltip. The callback carries the balloon and
            // helper so they can act on the result. target must be the app's base activity.
            28 -> {
                val outerContext: Activity = target as Activity
                val helper: BalloonHelper = holder as BalloonHelper
                val balloonHandler: Balloon = extra as Balloon
                (outerContext as PermissionActivity)
                    .checkForPermission(20, PermissionCallback(2, balloonHandler, helper))
                // dismiss() runs right after the permission check is started, without waiting for its
                // result.
                balloonHandler.dismiss()
            }

            else -> {
                // The default branch, for any actionId outside 0 to 28. It submits the trimmed
                // feedback text to a String callback.
                val listener: Function1<String, Unit> =
                    target as Function1<String, Unit>
                val binding: FeedbackBinding = holder as FeedbackBinding
                val context: Context = extra as Context
                val isNetworkOnline =
                    AppUtils.isNetworkConnected()
                if (isNetworkOnline) {
                    // The text is trimmed first, so input made only of spaces reaches the listener
                    // as an empty string.
                    val feedback = binding.feedbackInput.text.toString().trim()
                    listener.invoke(feedback)
                } else {
                    // When offline, an error is shown instead. extra must be a NetworkActivity, or
                    // this cast throws.
                    MessageUtils.showErrorMessage("ERROR_INTERNETCONNECTION", context as NetworkActivity)
                }
            }

        }
    }
}
