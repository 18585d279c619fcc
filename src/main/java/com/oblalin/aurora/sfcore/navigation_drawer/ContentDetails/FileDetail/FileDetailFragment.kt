/*
 * Displays the details of one file. onCreateView reads the file id, provider and location from the
 * arguments, binds the views, and then either loads details or shows the unavailable banner,
 * depending on whether ProviderUtils counts the provider as connected. loadFileDetails fetches
 * details in one of three ways: through a video view model, through the audio view model, or
 * through a REST call on the host NetworkActivity. bindFileDetails fills the header and
 * like/favourite state, and setupFileTabs builds a File tab (external or intranet) followed by an
 * Info tab. Like, loading and survey events move over RxJava PublishSubject buses that are
 * subscribed in onCreateView and disposed in onStop and onDestroyView.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import app.analytics.AnalyticsTracker
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import appcontext.AppContextHolder as MainApplication
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.firebase.core.ScreenViewMapping
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.favourites.files.view.FavouriteFileObserver
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileModel
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.externalFile.model.ExternalFileData
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.screens.ExternalFileFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.audioFileDetail.AudioFileDetailViewModel
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.sfcore.utils.InjectingFragment
import com.oblalin.aurora.sfcore.utils.ProviderUtils
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.sfcore.viewmodels.videodetails.VideoDetailsViewModel
import com.oblalin.aurora.sfcore.views.ContentPagerAdapter
import com.oblalin.aurora.commons.views.CustomTabLayout
import com.oblalin.aurora.sfcore.views.ViewPagerCustomDuration
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.oblalin.aurora.survey.util.SurveyAlertUtils
import contract.ResultContract
import app.prefs.AppPreferences
import core.SurveyEventBus
import app.prefs.DrawableFactory
import event.ContentSelectedEvent
import helpers.UiHelpers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import like.LikeEventBus
import loading.LoadingEventBus
import logging.Logger
import analytics.MixPanelTracker
import org.json.JSONObject
import prefs.SettingsStore
import app.events2.AppSettings

/**
 * Shows the details of a single file, either from the intranet or from an external provider.
 */
class FileDetailFragment : InjectingFragment(), FileDetailFileTabFragment.FileRequest, ExternalFileFragment.FileRequest {

    /**
     * Provider keys that bindFileDetails compares, ignoring case, against the file's context to
     * hide the actions and open area for SharePoint and OneDrive files.
     */
    @JvmField
    val sharepointProvider = "sharepoint"
    @JvmField
    val onedriveProvider = "onedrive"
    /**
     * Made visible only by forced loads in loadFileDetails and hidden again on every onStop.
     */
    @JvmField
    var progressBar: ProgressBar? = null
    /**
     * setupFileTabs sets only one of this and externalFileFragment per call, choosing by
     * isExternalFile.
     */
    @JvmField
    var fileTabFragment: FileDetailFileTabFragment? = null
    @JvmField
    var externalFileFragment: ExternalFileFragment? = null
    @JvmField
    var fileInfoFragment: InfoFragment? = null
    @JvmField
    var unavailableView: RelativeLayout? = null
    @JvmField
    var mBannerLayout: RelativeLayout? = null
    @JvmField
    var mOverlay: RelativeLayout? = null
    @JvmField
    var descriptionView: TextView? = null
    @JvmField
    var errorHintView: TextView? = null
    @JvmField
    var errorTitleView: TextView? = null
    @JvmField
    var errorMessageView: TextView? = null
    @JvmField
    var subtitleView: TextView? = null
    /**
     * Read from the "fileid" argument in onCreateView and sent in the details request, the like
     * request and analytics; onDestroyView sets it back to null.
     */
    @JvmField
    var fileId: String? = null
    /**
     * Read from the "fileprovider" argument; it decides isExternalFile, the provider label and
     * icon, and whether details load or the unavailable state shows.
     */
    @JvmField
    var provider: String? = null
    @JvmField
    var fileType: String? = null
    @JvmField
    var providerIconView: ImageView? = null
    @JvmField
    var likeIcon: ImageView? = null
    @JvmField
    var favouriteIconView: ImageView? = null
    @JvmField
    var alertView: TextView? = null
    @JvmField
    var likeCount: TextView? = null
    @JvmField
    var providerNameView: TextView? = null
    /**
     * Held weakly and dereferenced with !! in many methods, so those methods rely on being called
     * between onCreateView and onDestroyView.
     */
    @JvmField
    var rootView_: WeakReference<View>? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var title: String? = null
    /**
     * Built in onCreateView over childFragmentManager, so the tab fragments belong to this
     * fragment; setupFileTabs adds the tabs to it.
     */
    @JvmField
    var pagerAdapter: ContentPagerAdapter? = null
    @JvmField
    var mActionsContainer: View? = null
    @JvmField
    var mActivity: FragmentActivity? = null
    @JvmField
    var likeLayout: RelativeLayout? = null
    @JvmField
    var openLayout: RelativeLayout? = null

    /**
     * PullRefreshLayout
     */
    @JvmField
    var refreshLayout: PullRefreshLayout? = null
    /**
     * Subscription to the loading bus made in onCreateView and disposed in onDestroyView.
     */
    @JvmField
    var mDisposable: Disposable? = null
    /**
     * Subscription to the survey bus; onStop disposes it and onStart subscribes again, so survey
     * events arrive only while the fragment is started.
     */
    @JvmField
    var mDisposable_: Disposable? = null
    /**
     * Subscription to the like bus made in onCreateView; publishLikeEvent posts to the same bus,
     * so this screen receives its own like events too.
     */
    @JvmField
    var mDisposable_scroll: Disposable? = null
    @JvmField
    var tabLayout: CustomTabLayout? = null
    @JvmField
    var viewPager: ViewPagerCustomDuration? = null
    @JvmField
    var connectButton: TextView? = null
    @JvmField
    var audioViewModel: AudioFileDetailViewModel? = null
    /**
     * Kept between loads so a repeated video load can detach the previous observer before
     * attaching a new one.
     */
    @JvmField
    var videoObserver: VideoObserver? = null
    /**
     * Chooses the load route in loadFileDetails: "native_video" (with the isFuji preference set),
     * "audio" ignoring case, or anything else for the REST call.
     */
    @JvmField
    var contentType: String? = ""
    /** The file shown, and the id of its download once one started (-1 before). */
    @JvmField
    var fileModel: FileModel? = null
    /**
     * Set from CommonUtils.startDownload; only values above zero count as a started download and
     * reveal the progress area.
     */
    @JvmField
    var downloadId: Long = -1L

    /**
     * Picasso instance
     */
    @JvmField
    var picasso: Picasso? = Picasso.Builder(MainApplication.instance)
        .downloader(OkHttp3Downloader(AppUtils.getOkHttpClient()))
        .build()
    /**
     * showAlertIfNeeded shows the survey alert only when this count and the pending survey count
     * are both above zero.
     */
    @JvmField
    var actionCount: Int = 0
    /**
     * rootDirectory, directory and siteId come from the arguments and go into the details request,
     * with null sent as an empty string.
     */
    @JvmField
    var rootDirectory: String? = ""
    @JvmField
    var directory: String? = ""
    @JvmField
    var siteId: String? = ""
    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * fragment is created.
     */
    @JvmField
    val resultLauncher = registerForActivityResult(ResultContract(), androidx.core.util.f_2(this, 4))

    /**
     * Disposing the survey subscription here is what lets onStart find it disposed and subscribe
     * again.
     */
    override fun onStop() {
        progressBar!!.visibility = View.GONE
        mDisposable_?.let { if (!it.isDisposed) it.dispose() }
        super.onStop()
    }

    /**
     * Releases the view references, listeners, the details cache and Picasso, so nothing tied to
     * the destroyed view stays reachable from the fragment.
     */
    override fun onDestroyView() {
        mActivity = null
        likeLayout?.let {
            it.setOnClickListener(null)
            it.removeAllViews()
            likeLayout = null
        }
        openLayout?.let {
            it.setOnClickListener(null)
            it.removeAllViews()
            openLayout = null
        }
        refreshLayout?.let {
            it.removeAllViews()
            it.refreshListener = null
            refreshLayout = null
        }
        AppSettings.fileDetailsCache = null
        fileId = null
        provider = null
        descriptionView = null
        subtitleView = null
        titleView = null
        title = null
        unavailableView?.let {
            it.removeAllViews()
            unavailableView = null
        }
        mOverlay?.let {
            it.removeAllViews()
            mOverlay = null
        }
        favouriteIconView?.let {
            it.clearColorFilter()
            it.setImageDrawable(null)
        }
        likeIcon?.let {
            it.clearColorFilter()
            it.setImageDrawable(null)
        }
        rootView_?.let {
            it.get()!!.removeCallbacks(null)
            rootView_ = null
        }
        if (picasso != null) {
            picasso!!.shutdown()
            picasso = null
        }
        likeCount = null
        // Uses !! on both subscriptions, so this relies on onCreateView having run to its end and
        // assigned them.
        mDisposable!!.dispose()
        mDisposable_scroll!!.dispose()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Subscribes again only after onStop has disposed the subscription; on the first start the
        // one from onCreateView is still live, and a null field compares unequal to true, so
        // nothing is added.
        if (mDisposable_?.isDisposed == true) {
            mDisposable_ = (SurveyEventBus.getInstance().subject as PublishSubject<Any>)
                .subscribe(ReadyObserver(this, 2), ReadyObserver(this, 3))
        }
    }

    /**
     * Checks the survey alert again each time the screen comes back to the foreground.
     */
    override fun onResume() {
        showAlertIfNeeded()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // connectButton is assigned in onCreateView, which runs before this method, so the !!
        // holds here.
        connectButton!!.setOnClickListener(com.google.android.material.datepicker.m_2(this, 20))
    }

    /**
     * Loads the file details: video details, audio details or the file details from the API.
     */
    fun loadFileDetails(force: Boolean) {
        if (force) {
            progressBar!!.visibility = View.VISIBLE
        }

        if (contentType == "native_video" &&
            (AppPreferences.getInstance().appPreferences as SharedPreferences).getBoolean("isFuji", false)
        ) {
            // The view model is scoped to this fragment's viewModelStore, so repeated loads get
            // the same instance; removing the old observer keeps a second load from delivering
            // results twice.
            val videoViewModel = ViewModelProvider(viewModelStore,
                HelpViewModelFactory("videoFileDetails", 0)
            )[VideoDetailsViewModel::class.java]
            videoObserver?.let { videoViewModel.videoDetails.removeObserver(it) }
            videoObserver = VideoObserver(this@FileDetailFragment, force)
            videoViewModel.videoDetails.observe(viewLifecycleOwner, videoObserver!!)
            videoViewModel.getFileDetails(requireActivity(), fileId)
        } else {
            if (contentType.equals("audio", ignoreCase = true)) {
                // The result arrives through audioDetails, which onCreateView observes with
                // AudioObserver; errors arrive through errorState.
                audioViewModel!!.getAudioDetails(fileId)
            } else {
                System.currentTimeMillis()
                rootView_!!.get()!!.visibility = View.VISIBLE
                // Only fileId can go into the request as null; the other four keys fall back to an
                // empty string.
                val params = WeakHashMap<String, String?>()
                params["fileId"] = fileId
                params["provider"] = provider ?: ""
                params["rootDirectory"] = rootDirectory ?: ""
                params["directory"] = directory ?: ""
                params["siteId"] = siteId ?: ""
                val requestJson = AppUtils.toRequestParams(params)
                // The host must be a NetworkActivity (the home shell or DetailActivity_All); any other activity makes this cast throw.
                val api = (activity as NetworkActivity).restInterface.getFileDetails(requestJson)
                // The response is passed to LikeCallback with the force flag and index
                // DEFAULT_INDEX (0); doLike uses index 1 for the like request.
                api.enqueue(LikeCallback(this@FileDetailFragment, force, DEFAULT_INDEX))
            }
        }
    }

    /** Starts the download of the file shown (DownloadManager); its name and the progress area show while it runs. */
    fun downloadFile() {
        // Does nothing until bindFileDetails has stored a model.
        val model = fileModel ?: return
        if (!CommonUtils.isNetworkAvailable()) {
            com.oblalin.aurora.sfcore.utils.ErrorReporter.getInstance().showError(requireContext(), Throwable("ERROR_INTERNETCONNECTION"))
            return
        }
        val manager = requireContext().getSystemService(android.app.DownloadManager::class.java)
        // Uses downloadUrl when it is present and falls back to fileUrl when it is null.
        downloadId = CommonUtils.startDownload(model.downloadUrl ?: model.fileUrl, model.title, manager)
        // The file's name and the progress area appear only when the returned id is above zero.
        if (downloadId > 0L) {
            rootView_!!.get()!!.findViewById<TextView>(R.id.downloadStatusText).text = model.title
            rootView_!!.get()!!.findViewById<View>(R.id.progressView).visibility = View.VISIBLE
        }
    }

    /**
     * The alert is clickable only while shown; the click goes to LikeClickListener with index 0.
     */
    fun showAlertIfNeeded() {
        if (AppSettings.getSurveyCount() > 0 && actionCount > 0) {
            AppUtils.showView(alertView)
            alertView!!.setOnClickListener(LikeClickListener(this@FileDetailFragment, 0))
        } else {
            alertView!!.visibility = View.GONE
        }
    }

    fun hideSurveyPrompt() {
        rootView_!!.get()!!.findViewById<View>(2131364179).visibility = View.GONE
    }

    /**
     * Shows the provider's name and icon and returns the provider name.
     */
    fun resolveProviderName(): String {

        var providerName = ""
        val fileProvider = provider

        if (AppUtils.isGoogleDrive(fileProvider)) {
            providerNameView!!.text = requireContext().getString(R.string.provider_name, requireContext().getString(R.string.google_drive))
            providerIconView!!.setBackgroundResource(R.drawable.ic_gdrive)
            providerName = getString(2131953359)
        } else if (fileProvider!!.equals("box", ignoreCase = true)) {
            providerNameView!!.text = requireContext().getString(R.string.provider_name, requireContext().getString(R.string.box))
            providerIconView!!.setBackgroundResource(R.drawable.ic_box)
            providerName = getString(R.string.box)
        } else if (fileProvider.equals("dropbox", ignoreCase = true)) {
            providerNameView!!.text = requireContext().getString(R.string.provider_name, requireContext().getString(R.string.dropbox))
            providerIconView!!.setBackgroundResource(R.drawable.ic_drop_box)
            providerName = getString(R.string.dropbox)
        } else if (fileProvider.equals("sharepoint", ignoreCase = true)) {
            providerNameView!!.text = requireContext().getString(R.string.provider_name, requireContext().getString(R.string.sharepoint))
            providerIconView!!.setBackgroundResource(R.drawable.ic_share_point)
            providerName = getString(R.string.sharepoint)
        } else if (fileProvider.equals("onedrive", ignoreCase = true)) {
            providerNameView!!.text = requireContext().getString(R.string.provider_name, requireContext().getString(R.string.onedrive))
            providerIconView!!.setBackgroundResource(R.drawable.ic_one_drive)
            providerName = getString(R.string.onedrive)
        }

        return providerName

    }

    /**
     * Called back by the tab fragments through FileRequest; the action flag is not used. A forced
     * reload runs only when the network is available, and nothing happens offline.
     */
    override fun requestFile(action: Boolean) {
        if (AppUtils.isNetworkAvailable())
            loadFileDetails(true)
    }

    /**
     * The File tab is added before the Info tab, so File comes first in the pager. Both tabs go
     * into the same pagerAdapter created in onCreateView.
     */
    fun setupFileTabs(fileModel: FileModel) {
        if (isExternalFile()) {
            // Packs the model's fields for ExternalFileFragment, which receives them as the "data"
            // parcelable argument.
            val data = ExternalFileData(
                fileModel.fileType,
                fileModel.fileUrl,
                fileId,
                rootDirectory,
                fileModel.isImage,
                fileModel.context,
                fileModel.type,
                fileModel.id
            )

            val externalFrag = ExternalFileFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable("data", data)
                }
                arguments = bundle
            }
            externalFileFragment = externalFrag
            // Lets the external tab ask this fragment to reload through requestFile.
            externalFrag.callBack = this
            pagerAdapter!!.addFragment(externalFileFragment, getString(R.string.file))
            hideSurveyPrompt()
        } else {
            val fileTabFragment = FileDetailFileTabFragment(0).apply {
                mBundle = null
                isTitle = true
                mVisible = false
                mFileModel = fileModel
            }
            this.fileTabFragment = fileTabFragment
            pagerAdapter!!.addFragment(fileTabFragment, getString(R.string.file))
            hideSurveyPrompt()

        }

        // The Info tab gets its own CompositeDisposable, this fragment as listener, the same model
        // and the current provider.
        fileInfoFragment = InfoFragment(0).apply {
            mDisposable = CompositeDisposable()
            listener = this@FileDetailFragment
            this.fileModel = fileModel
            provider = this@FileDetailFragment.provider
        }

        pagerAdapter!!.addFragment(fileInfoFragment, getString(R.string.info))

        viewPager!!.setScrollDurationFactor(0.2)
        viewPager!!.addOnPageChangeListener(PageChangeListener(this@FileDetailFragment))
        tabLayout!!.setSelectedTabIndicatorColor(AppSettings.getBrandColor())
        // A limit of 4 is above the two tabs added here, so both tab fragments stay alive while
        // the user swipes between them.
        viewPager!!.offscreenPageLimit = 4
        viewPager!!.adapter = pagerAdapter
        tabLayout!!.setupWithViewPager(viewPager)
        // With the tabs made, the survey banner over the file shows while surveys are pending (fetched with their count).
        SurveyAlertUtils(rootView_!!.get()!!.findViewById(2131364179), this).show()
    }

    /**
     * Uses the same provider list as resolveProviderName. For example, "Dropbox" returns true,
     * while "intranet", null or an empty provider returns false.
     */
    fun isExternalFile(): Boolean {
        return if (AppUtils.isNotEmpty(provider)) {
            (AppUtils.isGoogleDrive(provider)
                    || provider.equals("box", ignoreCase = true)
                    || provider.equals("dropbox", ignoreCase = true)
                    || provider.equals("sharepoint", ignoreCase = true)
                    || provider.equals("onedrive", ignoreCase = true))
        } else {
            false
        }
    }

    /**
     * Stores the model so downloadFile can use it later, then shows the root view and fills the
     * title, favourite, actions and like state.
     */
    fun bindFileDetails(data: FileModel, force: Boolean) {
        fileModel = data
        title = data.title
        titleView!!.text = title
        rootView_!!.get()!!.visibility = View.VISIBLE

        // A file that is either bookmarked or favourited shows as added; the tag records which of
        // the two states is drawn.
        if ((data.isBookmarked) || (data.isFavorited)) {
            favouriteIconView!!.tag = "enabled"
            favouriteIconView!!.setBackgroundResource(R.drawable.added_favorites)
        } else {
            favouriteIconView!!.tag = "disabled"
            AppUtils.applyIconTint(R.drawable.fav, mActivity)
            favouriteIconView!!.setBackgroundResource(R.drawable.fav)
        }

        val fileDetailContext = data.context

        // Logs a file view only on forced loads, typed by the file's context; a context outside
        // the seven listed values logs nothing.
        if (force && AppUtils.isNotEmpty(fileDetailContext)) {
            if (AppUtils.isGoogleDrive(fileDetailContext)) {
                AnalyticsTracker.getInstance()
                AnalyticsTracker.logFileView(fileId, ScreenViewMapping.FileDetailType.GoogleDrive.toString())
            } else if (fileDetailContext.equals("box", ignoreCase = true)) {
                AnalyticsTracker.getInstance()
                AnalyticsTracker.logFileView(fileId, ScreenViewMapping.FileDetailType.Box.toString())
            } else if (fileDetailContext.equals("dropbox", ignoreCase = true)) {
                AnalyticsTracker.getInstance()
                AnalyticsTracker.logFileView(fileId, ScreenViewMapping.FileDetailType.DropBox.toString())
            } else if (fileDetailContext.equals("sharepoint", ignoreCase = true)) {
                AnalyticsTracker.getInstance()
                AnalyticsTracker.logFileView(fileId, ScreenViewMapping.FileDetailType.SharePoint.toString())
            } else if (fileDetailContext.equals("onedrive", ignoreCase = true)) {
                AnalyticsTracker.getInstance()
                AnalyticsTracker.logFileView(fileId, ScreenViewMapping.FileDetailType.OneDrive.toString())
            } else if (fileDetailContext.equals("intranet", ignoreCase = true)) {
                AnalyticsTracker.getInstance()
                AnalyticsTracker.logFileView(fileId, ScreenViewMapping.FileDetailType.Intranet.toString())
            } else if (fileDetailContext.equals("crm", ignoreCase = true)) {
                AnalyticsTracker.getInstance()
                AnalyticsTracker.logFileView(fileId, ScreenViewMapping.FileDetailType.CRM.toString())
            }
        }

        mActionsContainer!!.visibility = View.VISIBLE
        openLayout!!.visibility = View.VISIBLE
        // Needs a non-null context here because of the !!. SharePoint and OneDrive files hide both
        // the actions bar and the open area, even though the open listener is still set below.
        if (fileDetailContext!!.equals(sharepointProvider,
                ignoreCase = true) || fileDetailContext.equals(onedriveProvider, ignoreCase = true)
        ) {
            mActionsContainer!!.visibility = View.GONE
            openLayout!!.visibility = View.GONE
        }
        // The click listener is built with this fragment and the file's context.
        openLayout!!.setOnClickListener(androidx.appcompat.widget.c_2(9, this, fileDetailContext))

        // The tag records the liked state shown, "likedAdded" or "likedempty", next to the
        // matching heart image.
        if (data.isLiked) {
            likeIcon!!.setImageResource(R.drawable.ic_filled_heart)
            AppUtils.clearIconTint(mActivity)
            likeIcon!!.tag = "likedAdded"

        } else {
            likeIcon!!.tag = "likedempty"
            likeIcon!!.setImageResource(R.drawable.empty_heart)
            AppUtils.applyIconTint(R.drawable.empty_heart, mActivity)
        }
        // The count view is visible only when likedCount is above zero; otherwise it is set but
        // hidden.
        if (data.likedCount > 0) {
            likeCount!!.text = data.likedCount.toString()
            likeCount!!.visibility = View.VISIBLE
        } else {
            likeCount!!.text = "" + data.likeCount
            likeCount!!.visibility = View.GONE
        }

        likeLayout!!.setOnClickListener(LikeClickListener(this, 2))
    }

    /**
     * A null fileType or fileId leaves that key out, because org.json's put with a null value
     * removes the key. A failure while building is logged, and the event is still tracked.
     */
    fun trackMixPanelEvent(events: MixPanelEvents) {
        val properties = JSONObject()
        try {
            properties.put("file_type", fileType)
            properties.put("file_id", fileId)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
        }
        MixPanelTracker.track(events, properties)
    }

    /**
     * Shows the banner with the provider's display name as title, which is empty for an unknown
     * provider. A provider that counts as connected gets the "disconnected" title and hint. Any
     * other provider gets the 404-style message naming the provider and the app.
     */
    fun showUnavailableState() {
        mBannerLayout!!.visibility = View.VISIBLE
        val providerName = resolveProviderName()
        titleView!!.text = providerName

        if (ProviderUtils.isConnectedProvider(provider)) {
            errorTitleView!!.visibility = View.VISIBLE
            errorMessageView!!.visibility = View.GONE
            errorHintView!!.visibility = View.VISIBLE
            errorTitleView!!.text = requireContext().getString(R.string.file_provider_disconnected, providerName)
            providerNameView!!.visibility = View.GONE
            connectButton!!.visibility = View.GONE

        } else {
            val appName = AppSettings.getAppName()
            val text = requireContext().getString(R.string.error_file_detail_404_alt1, providerName, appName)
            errorTitleView!!.visibility = View.GONE
            errorMessageView!!.visibility = View.VISIBLE
            errorHintView!!.visibility = View.GONE
            errorMessageView!!.text = text
            providerNameView!!.visibility = View.GONE
            connectButton!!.visibility = View.GONE
            // Only here can the connect button become visible, and only when the shared setting
            // "is_share_point_connect_mandatory" is true; the message then changes to the
            // SharePoint text.
            if (providerName.equals(sharepointProvider,
                    ignoreCase = true) && SettingsStore.preferences.getBoolean("is_share_point_connect_mandatory", false)
            ) {
                connectButton!!.visibility = View.VISIBLE
                errorMessageView!!.text = getString(R.string.sharePoint_not_connected)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // All settings come from the arguments, so the fragment must be created with an arguments
        // bundle; requireArguments throws otherwise.
        mActivity = activity
        fileId = requireArguments().getString("fileid")
        provider = requireArguments().getString("fileprovider")
        requireArguments().getString("location")
        rootDirectory = requireArguments().getString("rootDirectory")
        contentType = requireArguments().getString("contentType")
        directory = requireArguments().getString("directory")
        siteId = requireArguments().getString("siteId")

        // Offline, the title starts as "page not found" until details replace it.
        if (!AppUtils.isNetworkAvailable())
            title = requireContext().getString(R.string.page_not_found)

        val rootView = inflater.inflate(R.layout.fragment_file_detail, container, false)
        rootView_ = WeakReference<View>(rootView)
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(AppSettings.getBrandColor())

        AppUtils.applyIconTint(R.drawable.fav, mActivity)

        alertView = rootView.findViewById(R.id.alert_overlay)
        providerNameView = rootView.findViewById(R.id.social_profile_title)
        refreshLayout = rootView.findViewById(R.id.refresh_content_container)

        descriptionView = rootView.findViewById(R.id.info_description_view)
        mActionsContainer = rootView.findViewById(R.id.actions)

        errorTitleView = rootView.findViewById(R.id.unavailable_title)
        errorMessageView = rootView.findViewById(R.id.unavailable_message)
        errorHintView = rootView.findViewById(R.id.unavailable_hint)
        val connectOptionsView = rootView.findViewById<ConstraintLayout>(R.id.connect_from_details)
        connectButton = rootView.findViewById(R.id.connect_action)
        subtitleView = rootView.findViewById(2131363416)

        mOverlay = rootView.findViewById(R.id.alert_overlay_battle)
        mBannerLayout = rootView.findViewById(R.id.bannerLayout)
        unavailableView = rootView.findViewById(R.id.unavailbleHolder)
        unavailableView!!.visibility = View.GONE

        pagerAdapter = ContentPagerAdapter(childFragmentManager, 0)
        viewPager = rootView.findViewById(R.id.pager)
        tabLayout = rootView.findViewById(R.id.tabs)

        val backButton = rootView.findViewById<View>(R.id.leftMenuIcon)
        titleView = rootView.findViewById(R.id.titleText)
        titleView!!.text = title

        backButton.setOnClickListener(LikeClickListener(this, 1))

        progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)
        val colorStateList = ColorStateList.valueOf(AppSettings.getBrandColor())
        progressBar!!.progressTintList = colorStateList
        progressBar!!.backgroundTintList = colorStateList
        progressBar!!.indeterminateTintList = colorStateList
        progressBar!!.isIndeterminate = true

        // The root stays hidden while views are bound and listeners set, and becomes visible again
        // further down.
        rootView.visibility = View.GONE

        likeLayout = rootView.findViewById(R.id.like_view_linear)
        openLayout = rootView.findViewById(R.id.bookmark_view_linear)
        likeCount = rootView.findViewById(R.id.like_count)
        likeIcon = rootView.findViewById(R.id.likeIcon)
        providerIconView = rootView.findViewById(R.id.ic_provider)
        favouriteIconView = rootView.findViewById(R.id.openIcon)
        // Share and download both fetch the file, as the share action of the zeus file detail does.
        rootView.findViewById<View>(R.id.shareIcon).setOnClickListener { downloadFile() }
        rootView.findViewById<View>(R.id.downloadIcon).setOnClickListener { downloadFile() }

        rootView.findViewById<View>(R.id.alert_overlay_battle).visibility = View.GONE
        rootView.visibility = View.VISIBLE

        // Uses the injected viewModelFactory from InjectingFragment; loadFileDetails calls this
        // view model for audio content.
        audioViewModel = ViewModelProvider(this@FileDetailFragment, viewModelFactory)[AudioFileDetailViewModel::class.java]

        audioViewModel!!.audioDetails.observe(viewLifecycleOwner, AudioObserver(this@FileDetailFragment))
        audioViewModel!!.errorState.observe(viewLifecycleOwner, FavouriteFileObserver(this@FileDetailFragment, 4))
        val roundedBorder = GradientDrawable()
        roundedBorder.gradientType = GradientDrawable.LINEAR_GRADIENT

        // 4 dp converted to pixels and used for all eight corner radii (an x and a y value for
        // each of four corners), around a 1 dp brand-colour stroke.
        val bannerHeight =
            AppUtils.dpToPx(4f)

        roundedBorder.setStroke(AppUtils.dpToPx(1f), AppSettings.getBrandColor())
        roundedBorder.cornerRadii = floatArrayOf(bannerHeight.toFloat(),
            bannerHeight.toFloat(),
            bannerHeight.toFloat(),
            bannerHeight.toFloat(),
            bannerHeight.toFloat(),
            bannerHeight.toFloat(),
            bannerHeight.toFloat(),
            bannerHeight.toFloat())
        roundedBorder.shape = GradientDrawable.RECTANGLE

        providerNameView!!.background = roundedBorder
        providerNameView!!.setTextColor(AppSettings.getBrandColor())

        val connectButton_ = connectButton!!
        val buttonRad = CommonUtils.dpToPx(
            4f)
        // Builds the connect button's rounded background in the accent colour; the radius is 4 dp
        // in pixels.
        fun buttonBg(radius: Int) = DrawableFactory.create(0, 0).apply {
            cornerRadius = radius.toFloat()
            setColor(UiHelpers.getAccentColor())
        }
        connectButton_.background = buttonBg(buttonRad)

        // Details load only for providers that ProviderUtils counts as connected; any other
        // provider goes straight to the unavailable state without a request.
        if (ProviderUtils.isConnectedProvider(provider)) {
            loadFileDetails(true)
        } else {
            showUnavailableState()
        }

        // Observe the loading activity
        mDisposable = (LoadingEventBus.getInstance().subject as PublishSubject<Any>).subscribe(ReadyObserver(this, 1))
        // Like events from publishLikeEvent reach ReadyObserver with index 0.
        mDisposable_scroll = (LikeEventBus.getInstance().subject as PublishSubject<Any>).subscribe(ReadyObserver(this, 0))

        val refreshBus = SurveyEventBus.getInstance().subject as PublishSubject<Any>
        // The second observer is passed as subscribe's error consumer, so survey bus errors go to
        // index 3 and events go to index 2.
        mDisposable_ = refreshBus.subscribe(ReadyObserver(this, 2), ReadyObserver(this, 3))

        val tracker = AnalyticsTracker.getInstance()
        tracker.logScreenView(activity,
            ScreenViewMapping.FileDetailScreen.FileDetailScreen.toString(),
            null)

        // The local rootView still holds the view strongly at this point, so get() returns it.
        return rootView_!!.get()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Returns the number shown in [view], increased or decreased by one.
         */
        @JvmStatic
        fun toggleCount(fragment: FileDetailFragment, view: TextView?, increase: Boolean): Int {
            var count = 0
            if (view != null && view.length() > 0) {
                try {
                    val parsed = view.getText().toString().trim().toInt()
                    if (increase) count = parsed + 1 else if (parsed > 0) count = parsed - 1
                } catch (e: Exception) {
                    Logger.logException(e)
                }

            }
            return count
        }

        @JvmStatic
        fun doLike(f: FileDetailFragment, like: Boolean) {
            publishLikeEvent(f.fileId, like)

            val mJsonObj = WeakHashMap<String, String?>()
            mJsonObj["recordId"] = f.fileId
            mJsonObj["likeType"] = "file"
            mJsonObj["action"] = if (like) "like" else "unlike"

            val tracker = AnalyticsTracker.getInstance()
            val fileId = f.fileId
            tracker.currentScreen = tracker.currentScreen
            val properties = Bundle()
            androidx.compose.ui.text.font.k_2.putUserIdAndValue(properties, "user_id", "file_id", fileId)
            properties.putString("action_type", if (like) "like" else "dislike")
            MainApplication.instance.analytics.logEvent(UiHelpers.toEventName(tracker.currentScreen), properties)

            // Throws unless the fragment is attached to a NetworkActivity.
            val homeActivity = f.getActivity() as NetworkActivity
            val call = homeActivity.restInterface.getLikeUnlikeContent(mJsonObj)
            call.enqueue(LikeCallback(f, like, 1))
        }

        @JvmStatic
        fun updateSurveyPrompt(fragment: FileDetailFragment, pageCount: Int?) {
            // A null pageCount throws at the !!. Zero hides the survey banner; any other count
            // shows it again through SurveyAlertUtils.
            if (pageCount!! == 0) {
                fragment.hideSurveyPrompt()
            } else {
                val view = fragment.rootView_!!.get()!!.findViewById<View>(2131364179)
                SurveyAlertUtils(view, fragment).show()
            }
        }

        @JvmStatic
        fun publishLikeEvent(contentId: String?, liked: Boolean?) {
            val event = ContentSelectedEvent()
            event.contentId = contentId
            event.liked = liked
            (LikeEventBus.getInstance().subject as PublishSubject<Any>).onNext(event)
        }
    }
}
