/*
 * Receives Retrofit results for the file detail screen and writes them into the
 * FileDetailFragment. A responseType of 0 handles the file detail load. On success it stores the
 * returned model on the fragment, builds the file and related-content tabs the first time and
 * updates them on later loads, then sets the title, bookmark, like and download state. On error it
 * shows a not-found, access-denied or generic error view. Any other responseType handles a like
 * request: a failure or error status republishes the like event for fileId with trackView
 * inverted.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import analytics.AnalyticsHelper
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import branding.BrandTheme
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.screens.ExternalFileFragment
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.externalFile.model.ExternalFileData
import com.oblalin.aurora.zeus.utils.AppUtils
import com.oblalin.aurora.commons.firebase.core.ScreenViewMapping.FileDetailType
import com.oblalin.aurora.zeus.utils.FeedDialogUtils
import com.oblalin.aurora.zeus.model.ContentDetails.File.FileDetailModel
import com.oblalin.aurora.zeus.model.ContentDetails.File.FileResponse
import base.ErrorHandler
import io.reactivex.disposables.CompositeDisposable
import app.model.api.ApiResponse
import app.prefs.UserPrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.events2.AppSettings

/**
 * trackView has two roles. For the detail load it decides whether a screen-view analytics event is
 * sent; for the other request type its inverse is passed to publishLikeEvent.
 */
class FileDetailCallback(
    private val fragment: FileDetailFragment,
    private val trackView: Boolean,
    private val responseType: Int
):Callback<Any>{
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(responseType){
            0->{
                t.printStackTrace()
                // Views are touched only while the fragment still has a fragment manager and is
                // added, so a response that arrives after the screen closed is ignored.
                if (fragment.fragmentManager != null && fragment.isAdded) {

                    // The error view is shown only when the activity implements ErrorHandler,
                    // which turns the throwable into the value showErrorView takes.
                    if (fragment.activity is ErrorHandler) {
                        fragment.showErrorView((fragment.activity as ErrorHandler).handleFailure(t), 0,
                            fragment.contentContainer, fragment.fileSizeText, fragment.fileNameText)
                    }

                    // With bandwidth saver on, the loading bar is not hidden here.
                    if (!AppUtils.isBandwidthSaver()) {
                        fragment.loadingBar.visibility = View.GONE
                    }
                    // disableInteraction runs 2000 ms later on the loading bar's handler, whether
                    // or not bandwidth saver is on.
                    fragment.loadingBar.postDelayed({
                        fragment.disableInteraction()
                    }, 2000L)
                }
            }
            else->{
                t.printStackTrace()
                // This path checks only the fragment manager, not isAdded. It hides the loading
                // bar, ends any refresh and republishes the like event.
                if (fragment.fragmentManager != null) {
                    fragment.loadingBar.visibility = View.GONE
                    FileDetailFragment.publishLikeEvent(fragment.fileId, !trackView)
                    fragment.refreshLayout?.isEnabled = true
                    fragment.refreshLayout?.isRefreshing = false
                }
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // The views are filled on the main thread (a JVM's Retrofit answers on the OkHttp thread).
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // The re-posted call runs on the main thread, so it passes the check above. The return
            // stops this thread's call from also updating views.
            android.os.Handler(android.os.Looper.getMainLooper()).post { onResponse(call, response) }
            return
        }
        when(responseType){
            0->{
                // Same lifetime guard as the failure path, but here it checks activity instead of
                // fragmentManager. The loading and refresh indicators are reset before the result
                // is examined.
                if (fragment.activity != null && fragment.isAdded) {

                    fragment.loadingBar.visibility = View.GONE
                    fragment.refreshLayout?.isEnabled = true
                    fragment.refreshLayout?.isRefreshing = false
                    // access_error stays 0 unless the message contains the not-found or
                    // access-denied text. In that case it becomes 404 for the not-found text and 403
                    // otherwise, and only 404 and 403 are acted on in the error branch.
                    var access_error = 0
                    if(
                        response.body() != null &&
                        (response.body() as FileResponse).message != null &&
                        ((response.body() as FileResponse).message!!.contains(fragment.requireContext().getString(R.string.file_not_found))
                                || (response.body() as FileResponse).message!!.contains(fragment.requireContext().getString(R.string.file_access_denied)))
                    ) {
                        // If the message contains both texts, the not-found check runs first and
                        // gives 404.
                        access_error = if ((response.body() as FileResponse).message!!.contains(fragment.requireContext().getString(R.string.file_not_found))) 404 else 403
                    }
                    // All five conditions are needed for success. For example, a 200 response
                    // whose status is "ERROR" goes to the error branch, because the status compare
                    // ignores case.
                    if (response.isSuccessful && response.body() != null
                        && (response.body() as FileResponse).result != null
                        && response.errorBody() == null
                        && !(response.body() as FileResponse).status.equals("error", ignoreCase = true)) {
                        // An access-denied result shows the access error and skips everything
                        // below, including the title, bookmark, like and download setup.
                        if ((response.body() as FileResponse).result!!.isAccessDenied) {
                            fragment.showAccessError()
                        } else {
                            fragment.contentContainer!!.visibility = View.GONE
                            fragment.headerLayout!!.visibility = View.VISIBLE
                            fragment.errorLayout.visibility = View.VISIBLE

                            // fileType is set from the result's provider, and the whole result
                            // becomes fragment.fileModel. The code below, including the download
                            // lookup, reads fragment.fileModel.
                            fragment.fileType = (response.body() as FileResponse).result!!.provider

                            fragment.fileModel = (response.body() as FileResponse).result!!

                            fragment.sendAnalyticsEvent(MixPanelEvents.filePreview)

                            // A non-null pagerAdapter means the tabs were built by an earlier
                            // response, because it is assigned only in the else branch below. A
                            // refresh therefore updates the existing tab fragments in place
                            // instead of adding new tabs.
                            if (fragment.pagerAdapter !=null) {
                                if (fragment.isCloudProvider()) {
                                    val externalFileFragment = fragment.externalFileFragment
                                    val result = (response.body() as FileResponse).result
                                    // The tab is updated only if its fragment is added. On refresh
                                    // the rootDirectory slot is null, while the first build passes
                                    // fragment.rootDirectory.
                                    if (externalFileFragment.isAdded && result != null) {
                                        externalFileFragment.fileData = ExternalFileData(
                                            result.fileType,
                                            result.previewUrl,
                                            result.fileId,
                                            null,
                                            result.isImage,
                                            result.provider,
                                            result.type,
                                            result.id
                                        )
                                        externalFileFragment.loadFile(externalFileFragment.fileData)
                                    }
                                } else{
                                    val fileTabFragment = fragment.fileTabFragment
                                    val result = (response.body() as FileResponse).result
                                    if (fileTabFragment.isAdded) {
                                        fileTabFragment.fileModel = result
                                        fileTabFragment.bindFile(result)
                                    }
                                }
                                val relatedFragment = fragment.pagerAdapter!!
                                val relatedResult = (response.body() as FileResponse).result
                                // The related-content tab stored in pagerAdapter ends its own
                                // refresh spinner and gets the new model only when added and when
                                // the result is non-null.
                                if (relatedFragment.isAdded) {
                                    relatedFragment.refreshLayout?.isEnabled = true
                                    relatedFragment.refreshLayout?.isRefreshing = false
                                    if (relatedResult != null) {
                                        relatedFragment.onFileLoaded(relatedResult)
                                    }
                                }
                            } else {

                                val fileResult: FileDetailModel? =
                                    (response.body() as FileResponse).result

                                // result was checked non-null in the success condition, so the !!
                                // holds here.
                                if (fragment.isCloudProvider()) {
                                    val externalFileData = ExternalFileData(
                                        fileResult!!.fileType,
                                        fileResult.previewUrl,
                                        fileResult.fileId,
                                        fragment.rootDirectory,
                                        fileResult.isImage,
                                        fileResult.provider,
                                        fileResult.type,
                                        fileResult.id
                                    )
                                    // The new fragment gets its data as a Parcelable under the
                                    // "data" key and reports back to this fragment through
                                    // callBack. It is added before the related tab, so the file
                                    // tab comes first.
                                    val externalFileFragment = ExternalFileFragment()
                                    val bundle = Bundle()
                                    bundle.putParcelable("data", externalFileData)
                                    externalFileFragment.arguments = bundle
                                    fragment.externalFileFragment = externalFileFragment
                                    externalFileFragment.callBack = fragment
                                    fragment.fileAdapter.addFragment(
                                        fragment.externalFileFragment,
                                        fragment.getString(R.string.title_file)
                                    )

                                } else {
                                    // Local files use FileDetailFileTabFragment instead. It gets
                                    // the model directly rather than through a Bundle.
                                    val fileTabFragment = FileDetailFileTabFragment(0)
                                    fileTabFragment.isFromFileDetail = true
                                    fileTabFragment.fileModel = fileResult
                                    fragment.fileTabFragment = fileTabFragment
                                    fragment.fileAdapter.addFragment(
                                        fileTabFragment,
                                        fragment.getString(R.string.title_file)
                                    )
                                }

                                (fragment.rootView.get() as View).findViewById<View>(R.id.placeHolderVideo)
                                    .visibility = View.GONE

                                // Storing this object in fragment.pagerAdapter makes every later
                                // response take the refresh branch above.
                                val relatedFragment = FileDetailPagerAdapter(0)
                                relatedFragment.relatedContentList = ArrayList()
                                relatedFragment.compositeDisposable = CompositeDisposable()
                                relatedFragment.isLoading = false
                                relatedFragment.callBack = fragment
                                relatedFragment.fileModel = fileResult
                                relatedFragment.fileProvider = fragment.fileProvider
                                fragment.pagerAdapter = relatedFragment
                                fragment.fileAdapter.addFragment(
                                    relatedFragment,
                                    fragment.getString(R.string.title_related_content)
                                )

                                // The adapter is set only after both addFragment calls, and
                                // setupWithViewPager runs after the adapter is set, so the tab
                                // strip is built from tabs that already exist.
                                fragment.viewPager.setScrollDurationFactor(0.2)
                                fragment.viewPager.addOnPageChangeListener(FileDetailPageChangeListener(fragment))
                                fragment.tabLayout.setSelectedTabIndicatorColor(
                                    UserPrefs.getBrandColorValue()
                                )
                                // An off-screen limit of 4 keeps that many pages on each side
                                // alive, which covers both tabs added here.
                                fragment.viewPager.offscreenPageLimit = 4
                                fragment.viewPager.adapter = fragment.fileAdapter
                                fragment.tabLayout.setupWithViewPager(fragment.viewPager)
                            }

                            // The title is set on every successful load, whether it is the first
                            // build or a refresh, and the root view is made visible.
                            fragment.titleString = (response.body() as FileResponse).result!!.title
                            fragment.titleText!!.text = fragment.titleString
                            (fragment.rootView.get() as View).visibility = View.VISIBLE

                            if ((response.body() as FileResponse).result!!.isBookmarked) {
                                // The tag is set together with the drawable so the bookmark state
                                // can be read from the view.
                                fragment.bookmarkIcon!!.tag = "enabled"
                                fragment.bookmarkIcon!!.setBackgroundResource(R.drawable.ic_bookmark_enabled)
                            } else {
                                fragment.bookmarkIcon!!.tag = "disabled"
                                fragment.bookmarkIcon!!.setBackgroundResource(R.drawable.ic_bookmark_disabled)
                            }

                            // At most one screen event is sent. The provider is matched
                            // case-insensitively; Google Drive is detected by AppUtils, and an
                            // empty or unmatched provider sends nothing.
                            if (trackView) {

                                val filesProvider = (response.body() as FileResponse).result!!
                                    .provider

                                if (AppUtils.isNotEmpty(filesProvider)) {
                                    if (AppUtils.isGoogleDriveProvider(filesProvider)) {
                                        //Google Drive
                                        AnalyticsHelper.getInstance()
                                            .fileDetailScreen(
                                                fragment.fileId,
                                                FileDetailType.GoogleDrive.toString()
                                            )
                                    } else if (filesProvider.equals(
                                            "box",
                                            ignoreCase = true
                                        )
                                    ) {
                                        AnalyticsHelper.getInstance()
                                            .fileDetailScreen(
                                                fragment.fileId,
                                                FileDetailType.Box.toString()
                                            )
                                    } else if (filesProvider.equals(
                                            "dropbox",
                                            ignoreCase = true
                                        )
                                    ) {
                                        AnalyticsHelper.getInstance()
                                            .fileDetailScreen(
                                                fragment.fileId,
                                                FileDetailType.DropBox.toString()
                                            )
                                    } else if (filesProvider.equals(
                                            "sharepoint",
                                            ignoreCase = true
                                        )
                                    ) {
                                        AnalyticsHelper.getInstance()
                                            .fileDetailScreen(
                                                fragment.fileId,
                                                FileDetailType.SharePoint.toString()
                                            )
                                    } else if (filesProvider.equals(
                                            "onedrive",
                                            ignoreCase = true
                                        )
                                    ) {
                                        AnalyticsHelper.getInstance()
                                            .fileDetailScreen(
                                                fragment.fileId,
                                                FileDetailType.OneDrive.toString()
                                            )
                                    } else if (filesProvider.equals(
                                            "intranet",
                                            ignoreCase = true
                                        )
                                    ) {
                                        AnalyticsHelper.getInstance()
                                            .fileDetailScreen(
                                                fragment.fileId,
                                                FileDetailType.Intranet.toString()
                                            )
                                    } else if (filesProvider.equals(
                                            "crm",
                                            ignoreCase = true
                                        )
                                    ) {
                                        AnalyticsHelper.getInstance()
                                            .fileDetailScreen(
                                                fragment.fileId,
                                                FileDetailType.CRM.toString()
                                            )
                                    }
                                }

                            }


                            // hide share and like for sharepoint and onedrive

                            fragment.shareIcon.visibility = View.VISIBLE
                            // Both views are reset to visible on each load before the provider
                            // check. The check uses fragment.fileProvider, not the provider from
                            // this response.
                            fragment.likeLayout.visibility = View.VISIBLE
                            if (fragment.fileProvider != null && (fragment.fileProvider.equals("sharepoint", ignoreCase = true) ||
                                        fragment.fileProvider.equals("onedrive", ignoreCase = true))) {
                                fragment.shareIcon.visibility = View.GONE
                                fragment.likeLayout.visibility = View.GONE
                            }

                            // for like disliked
                            fragment.likeLayout.setOnClickListener(FileDetailClickListener(fragment, 1))
                            // The liked state is stored in the tag as "likedAdded" or
                            // "likedempty". Clearing the tint in the unliked case removes any
                            // brand tint left by an earlier liked state.
                            if ((response.body() as FileResponse).result!!.isLiked) {
                                fragment.likeIcon!!.setImageResource(R.drawable.ic_heart_filled)
                                fragment.likeIcon!!.imageTintList = ColorStateList.valueOf(
                                    BrandTheme.getBrandColor()
                                )
                                fragment.likeIcon!!.tag = "likedAdded"
                            } else {
                                fragment.likeIcon!!.tag = "likedempty"
                                fragment.likeIcon!!.setImageResource(R.drawable.ic_like)
                                fragment.likeIcon!!.imageTintList = null
                            }

                            // A likedCount of 3 shows "3". A likedCount of 0 hides the label and
                            // fills it from likeCount, which is a separate field.
                            if ((response.body() as FileResponse).result!!.likedCount > 0) {
                                fragment.likeCountText!!.text =
                                    (response.body() as FileResponse).result!!.likedCount.toString()
                                fragment.likeCountText!!.visibility = View.VISIBLE
                            } else {
                                fragment.likeCountText!!.text =
                                    (response.body() as FileResponse).result!!.likeCount.toString() + ""
                                fragment.likeCountText!!.visibility = View.GONE
                            }

                            fragment.errorIcon.setOnClickListener(FileDetailClickListener(fragment, 2))

                            //Show Action Layout if download is enabled and file is stored in a local server
                            if(AppSettings.mainPrefs.getBoolean("mobileFileDownloadEnabled",false) && !fragment.isCloudProvider()) {
                                // The action layout needs the mobileFileDownloadEnabled preference
                                // to be true and a provider that is not a cloud provider.
                                fragment.actionLayout.visibility = View.VISIBLE

                                val downloadMap = CommonUtils.downloadMap
                                // A fileId that is still in CommonUtils.downloadMap means a
                                // download was started earlier. Its stored value is restored as
                                // downloadStartTime, the progress UI is shown again and
                                // loadInBackground resumes tracking. FileDetailActionListener
                                // removes the entry when a download is cleared.
                                if (downloadMap.containsKey(fragment.fileModel.fileId)) {
                                    fragment.downloadStartTime = downloadMap.get(fragment.fileModel.fileId)!!;

                                    fragment.statusText.text = fragment.fileModel.title;
                                    fragment.progressView.visibility = View.VISIBLE

                                    fragment.loadInBackground();
                                }
                            }
                        }
                    } else {
                        //show error
                        if (FeedDialogUtils.isCloudAccountConnected(fragment.fileProvider) && (access_error == 404 || access_error == 403)) {

                            // A cloud account is connected and the message matched: the header is
                            // hidden and the content area shows the specific reason, with a
                            // generic line under it.
                            fragment.headerLayout!!.visibility = View.GONE
                            fragment.contentContainer!!.visibility = View.VISIBLE

                            if (access_error == 404) {
                                fragment.fileSizeText!!.text = fragment.requireContext().getString(R.string.file_not_found)
                                fragment.titleText!!.text = fragment.requireContext().getString(R.string.file_not_found)
                                fragment.fileSizeText!!.visibility = View.GONE
                                fragment.fileNameText!!.visibility = View.VISIBLE
                                fragment.fileNameText!!.text = fragment.requireContext().getString(R.string.something_went_wrong)
                            } else if (access_error == 403) {
                                fragment.fileSizeText!!.text = fragment.requireContext().getString(R.string.file_access_denied)
                                fragment.titleText!!.text = fragment.requireContext().getString(R.string.file_access_denied)
                                fragment.fileSizeText!!.visibility = View.GONE
                                fragment.fileNameText!!.visibility = View.VISIBLE
                                fragment.fileNameText!!.text = fragment.requireContext().getString(R.string.something_went_wrong)
                            }

                        } else if(!FeedDialogUtils.isCloudAccountConnected(fragment.fileProvider)){
                            // If no cloud account is connected for this provider, every error
                            // shows the access error, whatever the access code is.
                            fragment.showAccessError()
                        } else {
                            // A connected account with any other error uses
                            // ErrorHandler.handleResponse when the activity provides it, and the
                            // access error otherwise.
                            if (fragment.activity is ErrorHandler) {
                                fragment.showErrorView((fragment.activity as ErrorHandler).handleResponse(response), 0,
                                    fragment.contentContainer, fragment.fileSizeText, fragment.fileNameText)
                            } else{
                                fragment.showAccessError()
                            }

                        }
                    }

                }
            }
            else->{
                // For the like request, the loading bar and refresh state are reset whenever the
                // fragment manager exists; the inner check repeats the outer one.
                if (fragment.fragmentManager != null) {
                    fragment.loadingBar.visibility = View.GONE


                    if (fragment.fragmentManager != null) {
                        fragment.refreshLayout?.isEnabled = true
                        fragment.refreshLayout?.isRefreshing = false
                        // The body is cast to ApiResponse, not FileResponse. An unsuccessful
                        // response, an error body or an "error" status republishes the like event
                        // with !trackView, so a trackView of true publishes false.
                        if (!response.isSuccessful || response.errorBody() != null
                            || (response.body() as ApiResponse).status.equals("error", ignoreCase = true)) {
                            FileDetailFragment.publishLikeEvent(fragment.fileId, !trackView)
                        }
                    }
                }
            }
        }
    }

}
