/*
 * Routes a view click to one behaviour chosen by the integer action given at construction, with
 * codes 0 through 28 handled by name and every other value falling through to a related-content
 * branch. Both target and payload are untyped, and each branch casts them to the pair of types it
 * expects, so whoever builds the listener must pair the action with matching objects or the click
 * throws ClassCastException. No state is kept between clicks; each run reads only the three
 * constructor values. Branches forward items to adapter or holder callbacks, dismiss dialogs and
 * balloons, show visibility sheets, toggle selections in view models, or start detail and browser
 * activities.
 */
package adapters

import appcontext.AppContextHolder
import awardselection.AwardSelectionAdapter
import awardselection.AwardSelectionViewHolder
import bindings.RewardSearchBinding
import app.binding.recognition.RewardStoreOrderHistoryBinding
import com.oblalin.aurora.commons.utils.CommonUtils
import app.adapters2.FeedAdapter
import app.adapters2.MultiViewAdapter
import dialogs.SheetDialog
import app.core.EventDispatcherL
import app.core.IntegrationRequest
import survey.search.adapter.ContentListState
import logging.Logger
import app.diff.NavigationDrawerAdapter
import app.navigation.model.NavigationFooterView
import peopleholders.PeopleSelectionViewHolder
import peopletab.PeopleTabModel
import app.notification.ProfileViewData
import profileholders.ProfileItemViewHolder
import cache.RecognitionConfigCache
import app.recognition.adapters.ActivityViewHolder
import recognitionholders.ColleaguesViewHolder
import app.recognition.adapters.ManageAwardHeaderViewHolder
import app.recognition.adapters.ManageAwardSectionViewHolder
import app.recognition.adapters.ManageAwardViewHolder
import session.UserSession
import ui.DrawableUtils
import W3.ViewUtils
import validation.ValueUtils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.skydoves.balloon.Balloon
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.attachment.model.ImageAttachment
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.commons.model.common_models.MediaFileItems
import com.oblalin.aurora.commons.model.people.CountryDetails
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.people.ProfileAllItems
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.AwardList
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityResponse
import com.oblalin.aurora.commons.model.recognition_hub.ColleaguesList
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.model.recognition_hub.RewardVisibility
import com.oblalin.aurora.commons.model.search.smart_answer.ReferencesItem
import com.oblalin.aurora.commons.utils.AttachmentDialogHelper
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.commons.utils.ProgressDialogHolder
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import app.feed.adapter2.FeedListAdapter
import com.oblalin.aurora.profile.ui.adapter.ProfileManagerListingAdapter
import com.oblalin.aurora.recognition_hub.dashboard.adapters.ActivityAdapter
import com.oblalin.aurora.recognition_hub.dashboard.adapters.RecognizeListAdapter
import com.oblalin.aurora.recognition_hub.dashboard.fragments.recognition.RecognitionGivePeerToPeerAwardFragment
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.PeopleViewModel
import com.oblalin.aurora.recognition_hub.reward.util.RecognitionCountrySelectionUtil.CallbackForCountrySelection
import com.oblalin.aurora.recognition_hub.reward.util.ExpertiseAdapter
import com.oblalin.aurora.recognition_hub.reward.util.RewardFilterBottomSheet
import com.oblalin.aurora.recognition_hub.reward.util.RewardStoreOrderHistorySearchUtil
import com.oblalin.aurora.recognition_hub.reward.viewmodel.RewardStoreViewModel
import com.oblalin.aurora.sfcore.album.adapter.AlbumMediaViewHolder
import com.oblalin.aurora.sfcore.contentdetail.event.EventLocationFragment
import com.oblalin.aurora.sfcore.contentdetail.event.EventPeopleFragment
import com.oblalin.aurora.sfcore.contentdetail.event.EventPeopleViewHolder
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.AppUtils

/**
 * Shared click listener that runs one of several click behaviours, chosen by [action],
 * using [target] and [payload] as the objects the behaviour works on.
 */
class DispatchingClickListener(
    val action: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * The clicked view parameter is never read, so the outcome depends only on action, target and
     * payload. The casts run at click time, so a wrongly paired listener fails only when the user
     * taps.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (action) {
            // The callback runs before the dismissal, so if adapter.dialog is null the item has
            // already been delivered when the !! throws NullPointerException.
            0 -> {
                val adapter = target as ReferenceAdapter
                val data = payload as ReferencesItem
                adapter.callback.onItemClick(data)
                adapter.dialog!!.dismiss()
            }
            1 -> {
                val (adapter, item) = Pair(target as NavigationDrawerAdapter, payload as NavigationFooterView)
                adapter.navigateListener.itemClicked(item.name)
            }
            2 -> {
                // The payload may be null; the safe call then passes a null visibility to the
                // sheet builder.
                val (context, rewardVisibility) = Pair(target as Context, payload as RewardVisibility?)
                CommonUtils.showBottomSheet(context, RecognitionConfigCache.createVisibilitySheet(context, rewardVisibility?.visibility))
            }
            3 -> {
                // Unlike most branches, the model is the target and the adapter is the payload.
                // The flag is set before the callback so the receiver sees isOpenSiteFlow already
                // true.
                val (feedType, adapter) = Pair(target as FeedType, payload as FeedAdapter)
                feedType.isOpenSiteFlow = true
                (adapter.callback as IRecyclerViewClickListener).onItemClick(feedType)
            }
            4 -> {
                // The balloon is dismissed first, then the fixed option code 14 is handed to the
                // attachment callback.
                val (balloon, attachmentCallback) = Pair(target as Balloon, payload as IAttachmentDialogCallback)
                balloon.dismiss()
                attachmentCallback.onClickOfAttachmentOptionItem(14)
            }
            5 -> {
                // Files are attached through the helper's callback before the balloon closes.
                val (util, balloon) = Pair(target as AttachmentDialogHelper, payload as Balloon)
                util.getCallBackDialogUtil().attachFiles()
                balloon.dismiss()
            }
            6 -> {
                // callBackDialogUtil must be set before the click, or the !! throws and the alert
                // dialog stays open.
                val (holder, alertDialog) = Pair(target as ProgressDialogHolder, payload as AlertDialog)
                holder.callBackDialogUtil!!.attachFiles()
                alertDialog.dismiss()
            }
            7 -> {
                val (videoUrl, bottomSheetDialog) = Pair(target as String?, payload as SheetDialog)
                // When the URL fails isValidValue nothing happens at all, and the sheet stays
                // open.
                if (ValueUtils.isValidValue(videoUrl)) {
                    val iRequest = IntegrationRequest()
                    iRequest.isEnabled = true
                    iRequest.url = videoUrl
                    iRequest.type = "FileDetail"
                    iRequest.mediaType = "native_video"
                    // Lazily creates the shared dispatcher instance
                    if (EventDispatcherL.instance == null) {
                        // The second null check inside the lock stops two threads that both passed
                        // the first check from each creating a dispatcher.
                        synchronized(EventDispatcherL::class.java) {
                            if (EventDispatcherL.instance == null) {
                                EventDispatcherL.instance = EventDispatcherL()
                            }
                        }
                    }
                    EventDispatcherL.instance?.dispatch(iRequest)
                    // The sheet closes only after the request has been dispatched.
                    bottomSheetDialog.dismiss()
                }
            }
            8 -> {
                val (adapter, rewardVisibility) = Pair(target as FeedListAdapter, payload as RewardVisibility?)
                RecognitionConfigCache.showVisibilitySheet(adapter.context, rewardVisibility?.visibility)
            }
            9 -> {
                // The item may be null and is passed to the listener as is.
                val (adapter, item) = Pair(target as ProfileManagerListingAdapter, payload as ProfileAllItems?)
                adapter.listener.onItemClick(item)
            }
            10 -> {
                val (adapter, profileViewData) = Pair(target as ProfileItemViewHolder, payload as ProfileViewData)
                adapter.listener.onItemClick(profileViewData)
            }
            11 -> {
                val (adapter, activityItem) = Pair(target as ActivityAdapter, payload as ActivityItem)
                // selectable picks the path: when true the whole item goes to itemClickListener,
                // otherwise only its id goes to listener. Both listeners are nullable, and a null
                // one makes the click do nothing.
                if (adapter.selectable) {
                    adapter.itemClickListener?.onItemClick(activityItem)
                } else {
                    adapter.listener?.onClickViewAward(activityItem.id)
                }
            }
            12 -> {
                // Codes 12 and 13 share the adapter type and differ only in the payload type and
                // the listener method called.
                val (adapter, item) = Pair(target as RecognizeListAdapter, payload as PeopleItem)
                adapter.recognitionListener.onTeamMateClick(item)
            }
            13 -> {
                val (adapter, item) = Pair(target as RecognizeListAdapter, payload as AwardDetail)
                adapter.recognitionListener.onAwardClick(item)
            }
            14 -> {
                val (adapter, holder) = Pair(target as AwardSelectionAdapter, payload as AwardSelectionViewHolder)
                // The position is read before the list changes. Example: items A, B, C with B
                // stored (selectedIndex 1); clicking row 2 clears B, marks C, stores C and passes
                // C to the listener. Clicking row 2 again gives selectedIndex 2, so C is cleared
                // and null stored.
                val position = holder.bindingAdapterPosition
                // indexOf matches by equals, so the stored award must equal an element of this
                // list to be found; otherwise selectedIndex is -1 and only the clicked row
                // changes.
                val items = adapter.items as ArrayList<AwardDetail>
                val recognitionViewModel = adapter.viewModel
                // selectedIndex is the row of the currently stored award in items, or -1 when none is stored
                // or it is not in the list. When selectedIndex equals the clicked row, the click deselects it
                // and the listener is not called.
                val selectedIndex = items.indexOf(recognitionViewModel.selectedAward.value)
                val liveData = recognitionViewModel.selectedAward
                if (selectedIndex == position) {
                    items[position].setSelected(false)
                    liveData.setValue(null)
                } else {
                    if (selectedIndex != -1) {
                        items[selectedIndex].setSelected(false)
                    }
                    items[position].setSelected(true)
                    liveData.setValue(items[position])
                    // The value is read back from the holder just set, so the listener receives
                    // the award now stored.
                    val selectedAward = liveData.value
                    adapter.listener.onItemClick(selectedAward)
                }
                val binding = holder.binding
                // The radio state is taken from the toggled item, so it shows checked after a
                // select and unchecked after a deselect.
                AuroraCommonUtils.setRadioCheckedState(
                    binding.layCheckbox, binding.imgRadioFill, items[holder.bindingAdapterPosition].isSelected()
                )
                // Resets the highlight of the previously selected award row
                if (adapter.selectedPosition != holder.bindingAdapterPosition) {
                    // sel is used directly as an index among the parent's current child views, so
                    // the reset reaches the previous row only when that child index lines up with
                    // the stored adapter position.
                    val rootView = holder.parentView
                    try {
                        val sel = adapter.selectedPosition
                        if (sel != -1) {
                            // Each is check also rejects null, so a missing child or a view of
                            // another type skips the reset silently.
                            val clInner = rootView.getChildAt(sel)
                            if (clInner is ConstraintLayout) {
                                val cvmInner = clInner.getViewById(R.id.cvm)
                                if (cvmInner is ConstraintLayout) {
                                    val llAward = cvmInner.getViewById(R.id.llAward)
                                    if (llAward is LinearLayout) {
                                        // The previous row gets the grey border back and its first
                                        // child image is hidden.
                                        llAward.background = DrawableUtils.getDrawable(llAward.context, R.drawable.rect_border_grey_2dp)
                                        val firstChild = llAward.getChildAt(0)
                                        if (firstChild is ImageView) {
                                            ViewUtils.hide(firstChild)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        // Any failure during the reset is only printed; selectedPosition is still
                        // updated below.
                        exception.printStackTrace()
                    }
                }
                // Storing the clicked row lets the next click on a different row find and reset
                // this one.
                adapter.selectedPosition = holder.bindingAdapterPosition
            }
            15 -> {
                val (adapter, holder) = Pair(target as ContentListState, payload as PeopleSelectionViewHolder)
                // The row is looked up by the holder's current adapter position, and the item may
                // be null; a null peopleId is then used as the map key.
                val item = (adapter.items as ArrayList<*>)[holder.bindingAdapterPosition] as PeopleItem?
                val position = holder.bindingAdapterPosition
                val peopleViewModel = adapter.host as PeopleViewModel
                val id = item?.peopleId
                // Membership in selectedPeople is toggled by peopleId: a first click adds the
                // item, a second click on the same person removes it.
                if (peopleViewModel.selectedPeople.containsKey(id)) {
                    peopleViewModel.selectedPeople.remove(id)
                } else {
                    peopleViewModel.selectedPeople.put(id, item)
                }
                // The row is redrawn before the click listener receives the item.
                adapter.notifyItemChanged(position)
                (adapter.clickListener as IRecyclerViewClickListener).onItemClick(item)
            }
            16 -> {
                val (fragment, rewardVisibility) = Pair(target as RecognitionGivePeerToPeerAwardFragment, payload as RewardVisibility?)
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch needs the click to arrive while the fragment is attached.
                val context = fragment.requireContext()
                // No sheet is shown when fragment.requireContext() returns null.
                if (context != null) {
                    RecognitionConfigCache.showVisibilitySheet(context, rewardVisibility?.visibility)
                }
            }
            17 -> {
                val (holder, rewardVisibility) = Pair(target as ActivityViewHolder, payload as RewardVisibility?)
                RecognitionConfigCache.showVisibilitySheet(holder.context, rewardVisibility?.visibility)
            }
            18 -> {
                // The generic cast is unchecked because of type erasure, so the element type is
                // only checked when elements are read later.
                val (holder, allManageAwards) = Pair(target as ManageAwardViewHolder, payload as ArrayList<AwardDetail>)
                holder.awardCallback.showAllAwardsList(AwardList(allManageAwards))
            }
            19 -> {
                val (holder, allManageAwards) = Pair(target as ManageAwardHeaderViewHolder, payload as ArrayList<DelegateItem>)
                // The list is passed unchanged together with the constant 2.
                holder.listener.showAllManageAward(allManageAwards, 2)
            }
            20 -> {
                val (holder, activities) = Pair(target as ManageAwardSectionViewHolder, payload as ArrayList<ActivityItem>)
                // The raw activity list is wrapped in an ActivityResponse before it is handed to
                // the listener.
                holder.listener.showAllAwardsList(ActivityResponse(activities))
            }
            21 -> {
                val (adapter, colleagues) = Pair(target as ColleaguesViewHolder, payload as ArrayList<PeopleItem>)
                // The colleagues list is wrapped in a ColleaguesList for the listener.
                adapter.colleaguesListener.showAllColleaguesList(ColleaguesList(colleagues))
            }
            22 -> {
                val (callback, bottomSheetDialog) = Pair(target as CountrySelectionCallback, payload as SheetDialog)
                // Only a chosen country has any effect; with none, the dialog stays open.
                // Otherwise the view model is updated first, then the sheet closes, then the
                // optional country callback is told.
                val countryDetails = callback.selectedCountry as CountryDetails?
                if (countryDetails != null) {
                    (callback.viewModel as RewardStoreViewModel).setSelectedCountry(countryDetails)
                    bottomSheetDialog.dismiss()
                    (callback.countryCallback as CallbackForCountrySelection?)?.onCountryUpdate()
                }
            }
            23 -> {
                val (sheet, bottomSheetDialog) = Pair(target as RewardFilterBottomSheet, payload as SheetDialog)
                // The map is replaced by a fresh copy, so later changes to the old map object no
                // longer reach sheet.selectedCategories.
                sheet.selectedCategories = HashMap(sheet.selectedCategories)
                // With an empty map the category becomes null; with more than one entry, HashMap
                // iteration order decides which entry is taken.
                val category = sheet.selectedCategories.entries.firstOrNull()?.value as RewardStoreCategoryItem?
                sheet.viewModel.selectedCategory = category
                // The category is set before the fetch so the fetch sees it; then the callback is
                // notified and the sheet is closed.
                sheet.viewModel.fetchRewards(false, true)
                sheet.callback?.onClickViewResult()
                bottomSheetDialog.dismiss()
            }
            24 -> {
                val (util, binding) = Pair(target as RewardStoreOrderHistorySearchUtil, payload as RewardStoreOrderHistoryBinding)
                val checkoutViewModel = util.viewModel
                // The reset runs only when a previous request id is valid. It clears the error
                // event, turns the search state off and reloads the orders from an empty list with
                // the loader shown.
                if (ValueUtils.isValidValue(checkoutViewModel.lastRequestId)) {
                    checkoutViewModel.checkoutErrorEvent.setValue(null)
                    RewardStoreOrderHistorySearchUtil.updateSearchState(binding, false)
                    checkoutViewModel.loadRewardOrders(clearList = true, showLoader = true)
                }
            }
            25 -> {
                val (adapter, binding) = Pair(target as ExpertiseAdapter, payload as RewardSearchBinding)
                // The search is cleared only when the adapter holds a valid query, so clicks with
                // no query do nothing.
                if (ValueUtils.isValidValue(adapter.query)) {
                    adapter.clearSearch(binding)
                }
            }
            26 -> {
                val (imageAttachment, holder) = Pair(target as ImageAttachment, payload as AlbumMediaViewHolder)
                // The network check comes first: offline, no retry is made and the holder's
                // listener is asked to show an error for this row.
                if (AppUtils.isNetworkAvailable()) {
                    // When the second API failed, a MediaFileItems is built from the attachment,
                    // marked as an image unless it is a video, and sent with the row position. The
                    // attachment's retry flag is cleared before that call. Otherwise only the
                    // unique id is retried.
                    if (imageAttachment.isSecondApiFailed()) {
                        val mediaFileItems = MediaFileItems()
                        mediaFileItems.setId(imageAttachment.getContentDocumentId())
                        mediaFileItems.setUniqueId(imageAttachment.getUniqueId())
                        mediaFileItems.setTitle(imageAttachment.getTitle())
                        mediaFileItems.setImage(!imageAttachment.isVideo)
                        imageAttachment.setRetryForSecondApi(false)
                        mediaFileItems.setAlbumMediaListPosition(holder.bindingAdapterPosition)
                        holder.albumListener.retryImageForAddSiteServerApi(mediaFileItems, holder.bindingAdapterPosition, false)
                    } else {
                        holder.albumListener.retryImage(imageAttachment.getUniqueId())
                    }
                } else {
                    holder.albumListener.showNetworkError(holder.bindingAdapterPosition)
                }
            }
            27 -> {
                val (adapter, localholder) = Pair(target as ContentListState, payload as EventPeopleViewHolder)
                // The adapter's host must be an EventPeopleFragment and its rows a list of
                // PeopleTabModel, or these casts throw.
                val fragment = adapter.host as EventPeopleFragment
                val rowList = adapter.rows as List<PeopleTabModel>
                val item = rowList[localholder.bindingAdapterPosition]
                val peopleID = item.peopleId
                val sfUserId = item.sfUserId
                // The null-safe equals treats two nulls as equal, so a null row id opens the self
                // profile when the current id is also null. Another non-empty id opens the other
                // profile with peopleId and sfUserId, and an empty id does nothing.
                if (peopleID.equals(UserSession.getCurrentPeopleId(), ignoreCase = true)) {
                    val profileContext = fragment.requireActivity()
                    if (profileContext != null) {
                        profileContext.startActivity(
                            Intent(fragment.requireActivity(), DetailActivity_All::class.java)
                                .putExtra("contentType", "SelfProfile")
                        )
                    }
                } else if (peopleID != null && peopleID.isNotEmpty()) {
                    val profileContext = fragment.requireActivity()
                    if (profileContext != null) {
                        profileContext.startActivity(
                            Intent(fragment.requireActivity(), DetailActivity_All::class.java)
                                .putExtra("peopleId", peopleID)
                                .putExtra("sfUserId", sfUserId)
                                .putExtra("contentType", "OtherProfile")
                        )
                    }
                }
            }
            28 -> {
                val (path, fragment) = Pair(target as String, payload as EventLocationFragment)
                val urlString = if (ValueUtils.isValidValue(path) && !ValueUtils.normalize(path).startsWith("https")) {
                    if (ValueUtils.normalize(path).startsWith("http")) {
                        // replaceFirst swaps only the leading "http", not later occurrences. A value
                        // that already starts with "https", or that fails isValidValue, is passed
                        // to the intent unchanged.
                        path.replaceFirst("http", "https", ignoreCase = true)
                    } else {
                        "https://$path"
                    }
                } else {
                    path
                }
                // The resulting string is parsed as a URI and opened with a view intent from the
                // fragment.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
            }
            else -> {
                // Every code outside 0 through 28 lands here, so such listeners must carry a
                // Latest target and a MultiViewAdapter payload.
                val (item, adapter) = Pair(target as Latest, payload as MultiViewAdapter)
                try {
                    // The source screen is recorded before the type is checked, so it is set even
                    // when no activity starts.
                    AppContextHolder.instance.sourceScreen = "related_content"
                    val ctx = adapter.context as Context
                    // Types are compared ignoring case, and a type matching none of the four cases
                    // starts nothing. Event, Album and Page all send showApprovreject as false.
                    if (item.getType().equals("Event", ignoreCase = true)) {
                        ctx.startActivity(
                            Intent(ctx, DetailActivity_All::class.java)
                                .putExtra("contentType", "EventDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", item.getTitle())
                                .putExtra("contentId", item.getContentId())
                                .putExtra("screenName", "related_content")
                        )
                    } else if (item.getType().equals("Album", ignoreCase = true)) {
                        ctx.startActivity(
                            Intent(ctx, DetailActivity_All::class.java)
                                .putExtra("contentType", "AlbumDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", item.getTitle())
                                .putExtra("mediaId", "")
                                .putExtra("contentId", item.getContentId())
                                .putExtra("screenName", "related_content")
                        )
                    } else if (item.getType().equals("Page", ignoreCase = true)) {
                        // Page detail uses the same extras as event detail, differing only in the
                        // content type.
                        ctx.startActivity(
                            Intent(ctx, DetailActivity_All::class.java)
                                .putExtra("contentType", "PageDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", item.getTitle())
                                .putExtra("contentId", item.getContentId())
                                .putExtra("screenName", "related_content")
                        )
                    } else if (item.getType().equals("blog_post", ignoreCase = true) ||
                        item.getType().equals("BlogPost", ignoreCase = true)
                    ) {
                        // Both "blog_post" and "BlogPost" open blog detail, which unlike the other
                        // three cases sends no showApprovreject extra.
                        ctx.startActivity(
                            Intent(ctx, DetailActivity_All::class.java)
                                .putExtra("contentType", "BlogDetail")
                                .putExtra("title", item.getTitle())
                                .putExtra("contentId", item.getContentId())
                                .putExtra("screenName", "related_content")
                        )
                    }
                } catch (arrayIndexOutOfBoundsException: ArrayIndexOutOfBoundsException) {
                    // Only ArrayIndexOutOfBoundsException is caught here; other failures, such as
                    // a ClassCastException from the context cast, still propagate out of onClick.
                    arrayIndexOutOfBoundsException.printStackTrace()
                    Logger.logException(arrayIndexOutOfBoundsException)
                }
            }
        }
    }
}
