/*
 * Shows the "top" tab of a global search. The fragment reads a parcelled TopResponse and the
 * search term from its arguments and hands them to GlobalSearchTopViewModel. It binds a
 * FeedAdapter list whose taps come back through onItemClick, which routes each TopData by its
 * lowercased type to a profile, site, content detail, question, file, video viewer, link or new
 * suggested-term search. Pull-to-refresh is handled by TopRefreshListener, which reads mViewModel
 * and mBinding directly, so mBinding must be inflated before any refresh fires.
 */
package com.oblalin.aurora.zeus.global_search_files.top

import events.LaunchpadEventBus

import com.oblalin.aurora.zeus.global_search_files.top.GlobalSearchTopBinding

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.lifecycleScope

import app.adapters2.FeedAdapter
import app.analytics.AnalyticsTracker
import app.prefs.DrawableFactory
import app.prefs.UserPrefs

import com.google.gson.Gson
import com.oblalin.aurora.commons.model.globalsearch.TopResponse
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.album.view.AlbumViewerActivity
import com.oblalin.aurora.zeus.content_detail.event.FunctionObserver
import com.oblalin.aurora.zeus.global_search_files.viewmodel.GlobalSearchTopViewModel
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.utils.AppUtils
import base.BaseFragment
import com.oblalin.aurora.zeus.utils.SharedDialogHelper

import searchdetail.ActionClickListener

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.slf4j.helpers.g_2

import results.TopData

import appcontext.AppContextHolder

import viewmodelutils.ViewModelUtils

class GlobalSearchTopFragment : BaseFragment(), IRecyclerViewClickListener {
    companion object {
        /**
         * Passed as "position" to AlbumViewerActivity for a one-item list, so index 0 selects the
         * only video.
         */
        const val DEFAULT_POSITION = 0
    }

    lateinit var mBinding: GlobalSearchTopBinding
    /**
     * Built on first use and scoped to this fragment; data binding, onItemClick and
     * TopRefreshListener all share this one instance.
     */
    val mViewModel by lazy {
        ViewModelUtils.getFragmentViewModel(
            this,
            HelpViewModelFactory("global_search_top", 2),
            GlobalSearchTopViewModel::class
        )
    }

    fun showSuggestedTermSearch(suggestedTerm: String) {
        val searchActivity = requireActivity()
        // Only a SearchDetailBase_Activity host is handled; under any other host a suggested-term
        // tap does nothing.
        if (searchActivity is SearchDetailBase_Activity) {
            // The current entry is popped before the new search fragment is added, so the new
            // results replace the old screen instead of stacking above it.
            searchActivity.supportFragmentManager.popBackStack()
            val f = ActionClickListener.newInstance(
                suggestedTerm
            )
            val fm = searchActivity.supportFragmentManager
            val transaction = fm.beginTransaction()
            transaction.add(R.id.mainLayout, f)
            transaction.addToBackStack("searchDetail")
            transaction.commit()
        }
    }

    /**
     * Stays null unless the "has_links" argument is true; while null, a Link tap still logs
     * analytics but opens nothing.
     */
    var linkHandler: LaunchpadEventBus? = null

    override fun onItemClick(item: Any?) {
        // The adapter must pass TopData; any other item, or null, makes this cast throw.
        val data = item as TopData
        // A null type gives null and matches no branch, so the tap is ignored. Each literal is
        // lowercased with Locale.ROOT before comparison, e.g. "BlogPost" becomes "blogpost", so
        // "BLOGPOST" also matches.
        val lowerType = data.type?.lowercase()

        if (lowerType == "user".lowercase(Locale.ROOT) || lowerType == "people".lowercase(Locale.ROOT)) {
            val peopleId = data.peopleId ?: ""
            val detailActivity = Intent(activity, DetailActivity_All::class.java)
            detailActivity.putExtra("coming_form", "contentFeed")

            // A case-insensitive match with the signed-in user's id opens the own profile, which
            // is sent without a peopleId extra.
            if (peopleId.equals(UserPrefs.getPeopleId(), ignoreCase = true)) {
                detailActivity.putExtra("contentType", "SelfProfile")
            } else {
                detailActivity.putExtra("peopleId", peopleId)
                detailActivity.putExtra("contentType", "OtherProfile")
            }
            startActivity(detailActivity)
        } else if (lowerType == "Link".lowercase(Locale.ROOT)) {
            val url = data.url ?: ""
            val title = data.title ?: ""
            val normalizedUrl = AppUtils.normalizeUrl(url)
            // A null or blank normalized URL skips both opening and analytics.
            if (!normalizedUrl.isNullOrBlank()) {
                // Any exception from opening or logging is shown as a toast instead of being
                // thrown.
                try {
                    val context = this.context
                    if (context != null) linkHandler?.openLink(context, normalizedUrl)
                    AnalyticsTracker.logLaunchpad("link", title)
                } catch (e: Exception) {
                    SharedDialogHelper.getInstance()
                        .showToast(this.activity, getString(R.string.unable_to_redirect))
                }
            }
        } else if (lowerType == "site".lowercase(Locale.ROOT)) {
            // Only siteId carries data here; the other site extras are empty strings.
            startActivity(
                Intent(activity, SiteDetailBase_Activity::class.java)
                    .putExtra("contentType", "SiteRequest")
                    .putExtra("categoryId", "")
                    .putExtra("categoryName", "")
                    .putExtra("siteId", data.siteId ?: "")
                    .putExtra("title", "")
                    .putExtra("isAccessRequested", "")
                    .putExtra("isFeatured", "")
                    .putExtra("site_source", "search_global")
            )
        } else if (lowerType == "Page".lowercase(Locale.ROOT)) {
            launchDetail(data.contentId, data.title, data.siteId, "PageDetail")
        } else if (lowerType == "Album".lowercase(Locale.ROOT)) {
            launchDetail(data.contentId, data.title, data.siteId, "AlbumDetail")
        } else if (lowerType == "event".lowercase(Locale.ROOT)) {
            launchDetail(data.contentId, data.title, data.siteId, "EventDetail")
        } else if (
            lowerType == "BlogPost".lowercase(Locale.ROOT) ||
            lowerType == "blog_post".lowercase(Locale.ROOT) ||
            lowerType == "Blog".lowercase(Locale.ROOT)
        ) {
            // Three spellings of blog type all open the same "BlogDetail" screen.
            launchDetail(data.contentId, data.title, data.siteId, "BlogDetail")
        } else if (lowerType == "native_video".lowercase(Locale.ROOT)) {
            // "native_video" stays as written when lowercased, while "NativeVideo" becomes
            // "nativevideo", so the two are handled by separate branches.
            val mContentId = data.contentId
            val mType = data.type

            startActivity(
                Intent(activity, DetailActivity_All::class.java)
                    .putExtra("contentType", "FileDetail")
                    .putExtra("context", mType)
                    .putExtra("fileid", mContentId)
                    .putExtra("screenName", "search_global")
            )
        } else if (lowerType == "question") {
            startActivity(Intent(activity, com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity::class.java)
                .putExtra("siteId", data.siteId).putExtra("questionId", data.contentId))
        } else if (lowerType == "SuggestedTerm".lowercase(Locale.ROOT)) {
            // Falls back to the current term in the view model when the item has no suggested
            // term.
            showSuggestedTermSearch(data.suggestedTerm ?: mViewModel.seachTerm)
        } else if (lowerType == "NativeVideo".lowercase(Locale.ROOT)) {
            // AlbumViewerActivity takes its items as a Gson JSON list, so a single AlbumItem is
            // wrapped in a list.
            val mList: MutableList<ContentDetail.AlbumItem> = java.util.ArrayList()
            val mContents = ContentDetail.AlbumItem()
            mContents.videoProvider = data.videoProvider
            mContents.videoStatus = 1
            val thumbnailUrl = data.url
            val prams: MutableMap<String, String> = HashMap()
            if (thumbnailUrl != null) {
                // indexOf returns -1 when there is no "?", so substring(0) keeps the whole URL.
                // For "thumb?fileid=abc&w=10" the query is "fileid=abc&w=10", which yields
                // fileid=abc and w=10. Parts with no "=" are dropped, and for "a=b=c" only "b" is
                // kept.
                val query = thumbnailUrl.substring(thumbnailUrl.indexOf("?") + 1)
                for (param in query.split("&").toTypedArray()) {
                    val pair = param.split("=").toTypedArray()
                    if (pair.size > 1) {
                        prams[pair[0]] = pair[1]
                    }
                }
            }
            // A fileid in the URL's query wins over the item's own fileId.
            mContents.videoId = if (prams.containsKey("fileid")) prams["fileid"] else data.fileId
            mContents.isVideo = true
            mList.add(mContents)
            val mJson = Gson().toJson(mList)
            // The viewer starts only while the fragment is attached to an activity.
            val host = activity
            if (host != null) {
                startActivity(
                    Intent(host, AlbumViewerActivity::class.java)
                        .putExtra("IS_SCREEN_FILE", false)
                        .putExtra("myjsons", mJson)
                        .putExtra("toShowApproveReject", false)
                        .putExtra("isApproved", true)
                        .putExtra("position", DEFAULT_POSITION)
                        .putExtra("comingFrom", "search")
                        .putExtra("author_people_id", "")
                )
            }
        } else if (lowerType == "file".lowercase(Locale.ROOT)) {

            val context = data.context
            val fileId = data.fileId
            // A null size stays null instead of becoming the text "null".
            val fileSizeInString = data.size?.toString()
            val contextString = data.contextText

            activity?.let {
                startActivity(
                    Intent(it, DetailActivity_All::class.java)
                        .putExtra("contentType", "FileDetail")
                        .putExtra("context", context)
                        .putExtra("fileid", fileId)
                        .putExtra("fileSize", fileSizeInString)
                        .putExtra("context", contextString)
                        .putExtra("location", "")
                )
            }

        }
    }

    /**
     * Common launcher for page, album, event and blog items. It marks the shared AppContextHolder
     * source as "globalSearch" before starting DetailActivity_All.
     */
    fun launchDetail(
        contentId: String?,
        title: String?,
        siteId: String?,
        contentType: String?
    ) {
        AppContextHolder.instance.source = "globalSearch"
        val detailIntent = Intent(activity, DetailActivity_All::class.java)
            .putExtra("contentType", contentType)
            .putExtra("showApprovreject", false)
            .putExtra("title", title)
            .putExtra("contentId", contentId)
            .putExtra("siteId", siteId)
            .putExtra("screenName", "search_global")
        // Album detail also gets an empty "mediaid" extra.
        if (contentType.equals("AlbumDetail")) {
            detailIntent.putExtra("mediaid", "")
        }
        startActivity(detailIntent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The final null means no DataBindingComponent is used.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.global_search_top,
            container,
            false,
            null
        )
        mBinding.viewModel = this.mViewModel

        mBinding.listener = this
        mBinding.lifecycleOwner = this

        // The adapter receives this fragment as its click listener, so row taps arrive in
        // onItemClick.
        val adapter = FeedAdapter(this)
        mBinding.recyclerView.adapter = adapter
        val mLayoutManager = LinearLayoutManager(this.activity)
        mBinding.recyclerView.layoutManager = mLayoutManager

        // Throws if the fragment was created without arguments.
        val args = this.requireArguments()
        val result: TopResponse? =
            args.getParcelable(
                "top_result"
            )
        val mTerm = args.getString("search_string") ?: ""

        if (args.getBoolean("has_links")) {
            // The handler is created in a coroutine that runs once the lifecycle reaches CREATED,
            // so a Link tap made before then finds it null.
            lifecycleScope.launchWhenCreated {
                linkHandler = LaunchpadEventBus(2)
            }
        }

        // A missing response gives an empty list and an empty suggested term. A response with a
        // null list keeps its suggested term but shows no items.
        if (result != null) {
            val suggestedTerm = result.suggestedTerm
            val list = result.listOfItems
            mViewModel.setResults(list ?: java.util.ArrayList(), mTerm, suggestedTerm)
        } else {
            mViewModel.setResults(ArrayList(), mTerm, "")
        }


        mBinding.refreshLayout.setOnRefreshListener(TopRefreshListener(this))

        // Draws a rounded border, 4dp radius and 1dp stroke, in the brand colour. Setting shape to
        // 0 keeps it a RECTANGLE.
        val cornerRadius = AppUtils.dpToPx(4f).toFloat()
        val strokeWidth = AppUtils.dpToPx(1f)
        val gd = DrawableFactory.createGradientDrawable(GradientDrawable.RECTANGLE)
        gd.setStroke(strokeWidth, UserPrefs.getBrandColorValue())
        gd.shape = 0
        gd.cornerRadius = cornerRadius
        mBinding.borderedTextView.background = gd
        mBinding.borderedTextView.setTextColor(UserPrefs.getBrandColorValue())


        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // The dialog is skipped when no context is attached.
        mViewModel.liveData.observe(
            this.viewLifecycleOwner,
            FunctionObserver({ e: Throwable ->

                context?.run {
                    SharedDialogHelper.getInstance().showErrorDialog(this, e)
                }

            }, 7))

        return mBinding.root
    }
}
