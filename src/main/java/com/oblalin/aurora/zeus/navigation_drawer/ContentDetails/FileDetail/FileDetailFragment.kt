/*
 * Shows the details of one file chosen by the arguments "fileid", "fileprovider" and "siteId".
 * onCreateView binds every view through the weak root reference, styles the screen, then either
 * requests the details from the host's file service (supported providers) or shows the provider
 * panel. Network results come back through FileDetailCallback, bus events through
 * FileDetailEventConsumer, and clicks through FileDetailClickListener and
 * FileDetailActionListener; each is built with this fragment and an integer index. Downloads run
 * as FileDownloadTask on a one-thread executor and return to the UI through a main-looper Handler.
 * The companion functions take the fragment as a parameter, so outside helpers can call them.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import accountbus.AccountEventBus
import analytics.Analytics
import android.app.DownloadManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.BaseApplication
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.commons.utils.DimensionUtils
import com.oblalin.aurora.commons.utils.LayoutReadyListener
import com.oblalin.aurora.commons.utils.ViewUtils
import com.oblalin.aurora.sfcore.views.ContentPagerAdapter
import com.oblalin.aurora.survey.util.SurveyBadgeHelper
import com.oblalin.aurora.R
import com.oblalin.aurora.zeus.model.ContentDetails.File.FileDetailModel
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.HomeActivity
import com.oblalin.aurora.zeus.utils.AppUtils
import base.BaseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.screens.ExternalFileFragment
import com.oblalin.aurora.zeus.utils.FeedDialogUtils
import com.oblalin.aurora.commons.firebase.core.ScreenViewMapping
import com.oblalin.aurora.commons.views.CustomTabLayout
import com.oblalin.aurora.sfcore.views.ViewPagerCustomDuration
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import common.CommonExtensions
import databinding.TooltipLayoutBinding
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import like.LikeEventBus
import likeevent.LikeEvent
import org.json.JSONObject
import res.ResourceUtils
import session.SessionManager
import core.SurveyEventBus
import analytics.MixPanelTracker
import util.BundleUtils

/**
 * Both FileRequest interfaces are met by the single requestFile method below.
 */
class FileDetailFragment : BaseFragment(), FileDetailFileTabFragment.FileRequest, ExternalFileFragment.FileRequest {
    /**
     * Both bus subscriptions are assigned only in onCreateView and disposed unconditionally in
     * onDestroyView, so onDestroyView throws if onCreateView never ran.
     */
    lateinit var surveyEventSubscription: Disposable
    lateinit var likeEventSubscription: Disposable
    /**
     * Nullable and reassigned: onStop disposes it and onStart subscribes again only when it finds
     * it disposed.
     */
    var accountSubscription: Disposable? = null
    var bookmarkIcon: ImageView? = null
    lateinit var shareIcon: ImageView
    var fileNameText: TextView? = null
    var fileSizeText: TextView? = null
    lateinit var loadingView: View
    var contentContainer: RelativeLayout? = null
    lateinit var errorIcon: ImageView
    lateinit var retryText: TextView
    lateinit var commentsButton: TextView
    lateinit var fileTabFragment: FileDetailFileTabFragment
    var fileInfoFragment: FileInfoFragment? = null
    lateinit var externalFileFragment: ExternalFileFragment
    var titleText: TextView? = null
    var fileId: String? = null
    var fileType: String? = null
    var fileProvider: String? = null
    var fileLocation: String? = null
    lateinit var iconBackground: View

    var rootDirectory: String? = ""
    lateinit var actionLayout: RelativeLayout
    var likeCountText: TextView? = null
    var topLayout: RelativeLayout? = null
    lateinit var progressView: View
    lateinit var actionBackground: View
    lateinit var errorLayout: RelativeLayout
    lateinit var downloadProgressBar: ProgressBar
    lateinit var progressPercentText: TextView
    lateinit var statusText: TextView
    lateinit var actionText: TextView
    var infoBalloon: Balloon? = null
    var downloadManager: DownloadManager? = null

    lateinit var fileAdapter: ContentPagerAdapter
    var headerLayout: LinearLayout? = null
    var actionsContainer: LinearLayout? = null
    lateinit var footerLayout: RelativeLayout
    var refreshLayout: PullRefreshLayout? = null
    lateinit var viewPager: ViewPagerCustomDuration
    lateinit var tabLayout: CustomTabLayout
    var likeIcon: ImageView? = null
    lateinit var providerIcon: ImageView
    lateinit var providerInfoText: TextView
    lateinit var providerSubText: TextView
    lateinit var providerLayout: RelativeLayout
    lateinit var fileModel: FileDetailModel
    lateinit var likeLayout: LinearLayout
    lateinit var loadingBar: ProgressBar
    var hostActivity: FragmentActivity? = null
    var picasso: Picasso? = null
    var retryCount: Int = 0
    var titleString : String? = null

    /**
     * With a single thread, download tasks queued by loadInBackground run one at a time in the
     * order they were submitted.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(1)
    /**
     * FileDetailMessageHandler gets this fragment and handles messages on the main looper, so work
     * posted from the executor thread can touch views.
     */
    val handler: Handler = Handler(
        Looper.getMainLooper(),
        FileDetailMessageHandler(this)
    )
    /**
     * -1 means no download is running. onDownloadFailed resets it, and onDestroyView stores it
     * only when it is positive.
     */
    var downloadStartTime = -1L

    /**
     * Every view lookup goes through rootViewRef!!.get()!!, so these lookups work only from
     * onCreateView until onDestroyView clears this field.
     */
    var rootViewRef: WeakReference<View>? = null

    companion object {
        /**
         * Static and shared by every instance of the fragment: each onCreateView overwrites it
         * from its arguments, and fetchFileDetails treats "" as no site.
         */
        @JvmField
        var siteId: String? = ""

        /**
         * Parses the view's trimmed text as an int and steps it. For example, "5" with increase
         * gives 6, "5" without it gives 4, and "0" without it stays 0. A null view, empty text or
         * text that is not a number gives 0, and a parse failure is logged.
         */
        @JvmStatic
        fun getUpdatedCount(fragment: FileDetailFragment, view: TextView?, increase: Boolean): Int {
            var count = 0
            if (view != null && view.text.length > 0) {
                try {
                    val parsed = view.text.toString().trim().toInt()
                    if (increase) {
                        count = parsed + 1
                    } else if (!increase && parsed > 0) {
                        count = parsed - 1
                    }
                } catch (e: Exception) {
                    com.google.firebase.b_2.logException(e)
                }
            }
            return count
        }

        @JvmStatic
        fun toggleLike(fragment: FileDetailFragment, isLiked: Boolean) {
            publishLikeEvent(fragment.fileId, isLiked)
            val params = WeakHashMap<String, String?>()
            params["id"] = fragment.fileId
            val likeAction = "like"
            if (isLiked) {
                params["action"] = "like"
            } else {
                params["action"] = "unlike"
            }
            if (AppUtils.isNotEmpty(fragment.fileProvider)) {
                params["provider"] = fragment.fileProvider
            }
            val analytics = Analytics.getInstance()
            val likedFileId = fragment.fileId
            analytics.eventName = analytics.eventName
            val bundle = Bundle()
            BundleUtils.putUserEntry(bundle, "user_id", "file_id", likedFileId)
            // The logged action_type says "dislike" for an unlike, while the request parameter
            // says "unlike".
            bundle.putString("action_type", if (!isLiked) "dislike" else likeAction)
            BaseApplication.instance.eventLogger.logEvent(CommonExtensions.toEventName(analytics.eventName), bundle)
            (fragment.activity as HomeActivity).contentService.getLikeUnlikeContent(params).enqueue(
                FileDetailCallback(fragment, isLiked, 1)
            )
        }

        @JvmStatic
        fun sendAnalyticsEvent(fragment: FileDetailFragment, event: MixPanelEvents) {
            val props = JSONObject()
            try {
                props.put("file_type", fragment.fileType)
                props.put("file_id", fragment.fileId)
            } catch (exp: Exception) {
                exp.printStackTrace()
                com.google.firebase.b_2.logException(exp)
            }
            MixPanelTracker.track(event, props)
        }

        @JvmStatic
        fun updateSurveyIcon(fragment: FileDetailFragment, count: Int) {
            if (count == 0) {
                fragment.rootViewRef!!.get()!!.findViewById<View>(R.id.surveyIcon).visibility = View.GONE
            } else {
                val surveyIcon = fragment.rootViewRef!!.get()!!.findViewById<View>(R.id.surveyIcon)
                SurveyBadgeHelper(surveyIcon, fragment).show()
                if (SessionManager.getActionCount() > 0) {
                    val layoutParams: ViewGroup.MarginLayoutParams =
                        fragment.viewPager.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 120)
                    fragment.viewPager.layoutParams = layoutParams
                    fragment.footerLayout.setBackgroundColor(fragment.requireContext().getColor(R.color.tooltip_background))
                }
            }
        }

        @JvmStatic
        fun publishLikeEvent(id: String?, isLiked: Boolean?) {
            val event = LikeEvent()
            event.id = id
            event.liked = isLiked
            (LikeEventBus.getInstance().subject as PublishSubject<Any>).onNext(event)
        }
    }

    init {
        // Runs at construction, before any lifecycle callback, so it uses the application instance
        // rather than the fragment's context.
        val builder = Picasso.Builder(BaseApplication.instance)
        builder.downloader(OkHttp3Downloader(AppUtils.getOkHttpClient()))
        picasso = builder.build()
        retryCount = 0
        rootDirectory = ""
    }

    /**
     * Disposing here and resubscribing in onStart means account events are received only while the
     * fragment is started.
     */
    override fun onStop() {
        loadingBar.visibility = View.GONE
        val disposable = accountSubscription
        if (disposable != null && !disposable.isDisposed) accountSubscription!!.dispose()
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Detaches listeners and children and nulls view and state fields. Any later callback that
     * reaches these fields through !! will throw.
     */
    override fun onDestroyView() {
        hostActivity = null
        val container = actionsContainer
        if (container != null) {
            container.setOnClickListener(null)
            actionsContainer!!.removeAllViews()
            actionsContainer = null
        }
        val top = topLayout
        if (top != null) {
            top.setOnClickListener(null)
            topLayout!!.removeAllViews()
            topLayout = null
        }
        val refresh = refreshLayout
        if (refresh != null) {
            refresh.removeAllViews()
            refreshLayout!!.refreshListener = null
            refreshLayout = null
        }

        // Clears the global SessionManager listener, whoever registered it.
        SessionManager.listener = null
        fileId = null
        fileProvider = null
        fileSizeText = null
        fileNameText = null
        titleText = null
        titleString = null
        val header = headerLayout
        if (header != null) {
            header.removeAllViews()
            headerLayout = null
        }
        val content = contentContainer
        if (content != null) {
            content.removeAllViews()
            contentContainer = null
        }
        val bookmark = bookmarkIcon
        if (bookmark != null) {
            bookmark.clearColorFilter()
            bookmarkIcon!!.setImageDrawable(null)
        }
        val like = likeIcon
        if (like != null) {
            like.clearColorFilter()
            likeIcon!!.setImageDrawable(null)
        }
        val rootRef = rootViewRef
        if (rootRef != null) {
            rootRef.get()!!.removeCallbacks(null)
            rootViewRef = null
        }
        if (picasso != null) {
            picasso = null
        }
        likeCountText = null

        surveyEventSubscription.dispose()
        likeEventSubscription.dispose()
        // Keeps a running download's start time keyed by the file id in the shared ViewUtils map,
        // so it outlives this view. fileModel must already be set whenever downloadStartTime is
        // positive.
        if (downloadStartTime > 0L) ViewUtils.fileTimeMap.put(fileModel.fileId, downloadStartTime)
        super.onDestroyView()
    }

    override fun onResume() {
        // Reruns the comments-button check on each resume, so a changed action count is picked up
        // after returning to the screen.
        super.onResume()
        setupCommentsButton()
    }

    override fun onStart() {
        // On the first start after onCreateView, the subscription made there is still live, so
        // nothing is added. After an onStop disposal, a new one is made with consumer 0 for items
        // and consumer 1 for errors. A null subscription is left alone.
        super.onStart()
        val disposable = accountSubscription
        if (disposable != null && disposable.isDisposed) {
            accountSubscription = (AccountEventBus.getInstance().subject as PublishSubject<Any>)
                .subscribe(FileDetailEventConsumer(this,0), FileDetailEventConsumer(this,1))
        }
    }

    /**
     * Works in this order: read arguments, inflate and bind views, apply theme tints, choose
     * between fetching details and the provider panel, wire listeners, subscribe to the buses,
     * send the screen view, and build the tooltip.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hostActivity = activity
        fileId = requireArguments().getString("fileid")
        fileProvider = requireArguments().getString("fileprovider")
        requireArguments().getString("location")
        rootDirectory = requireArguments().getString("rootDirectory")
        requireArguments().getString("Directory")
        siteId = requireArguments().getString("siteId")
        // Offline, the header title is the external-resource string. Online, titleString stays
        // null here, so the title starts empty.
        if (!AppUtils.isNetworkAvailable()) {
            titleString = requireContext().getString(R.string.external_resource)
        }
        rootViewRef = WeakReference(inflater.inflate(R.layout.fragment_file_detail, container, false))
        rootViewRef!!.get()!!.findViewById<Toolbar>(R.id.fileDetailToolBar).setBackgroundColor(SessionManager.getThemeColor())
        AppUtils.applyNavigationIcon(R.drawable.ic_back, hostActivity)
        commentsButton = rootViewRef!!.get()!!.findViewById(R.id.commentsLayout)
        refreshLayout = rootViewRef!!.get()!!.findViewById(R.id.pullRefreshFrameLayout)
        fileSizeText = rootViewRef!!.get()!!.findViewById(R.id.fileSizeText)
        loadingView = rootViewRef!!.get()!!.findViewById(R.id.loadingView)
        providerInfoText = rootViewRef!!.get()!!.findViewById(R.id.providerInfoText)
        providerSubText = rootViewRef!!.get()!!.findViewById(R.id.providerSubText)
        fileNameText = rootViewRef!!.get()!!.findViewById(R.id.fileNameText)
        contentContainer = rootViewRef!!.get()!!.findViewById(R.id.contentContainer)
        providerLayout = rootViewRef!!.get()!!.findViewById(R.id.providerInfoLayout)
        headerLayout = rootViewRef!!.get()!!.findViewById(R.id.headerLayout)
        footerLayout = rootViewRef!!.get()!!.findViewById(R.id.footerLayout)
        headerLayout!!.visibility = View.GONE
        fileAdapter = ContentPagerAdapter(childFragmentManager, 1)
        viewPager = rootViewRef!!.get()!!.findViewById(R.id.fileViewPager)
        tabLayout = rootViewRef!!.get()!!.findViewById(R.id.fileTabLayout)
        val closeButton = rootViewRef!!.get()!!.findViewById<RelativeLayout>(R.id.closeButton)
        titleText = rootViewRef!!.get()!!.findViewById(R.id.fileDetailHeaderTitle)
        titleText!!.text = titleString
        shareIcon = rootViewRef!!.get()!!.findViewById(R.id.shareIcon)
        actionLayout = rootViewRef!!.get()!!.findViewById(R.id.actionLayout)
        closeButton.setOnClickListener(FileDetailClickListener(this, 0))
        loadingBar = rootViewRef!!.get()!!.findViewById(R.id.loadingProgressBar)
        val tintList = ColorStateList.valueOf(SessionManager.getThemeColor())
        loadingBar.progressTintList = tintList
        loadingBar.backgroundTintList = tintList
        loadingBar.indeterminateTintList = tintList
        loadingBar.isIndeterminate = true
        rootViewRef!!.get()!!.visibility = View.GONE
        actionsContainer = rootViewRef!!.get()!!.findViewById(R.id.actionsContainer)
        topLayout = rootViewRef!!.get()!!.findViewById(R.id.topLayout)
        likeCountText = rootViewRef!!.get()!!.findViewById(R.id.likeCountText)
        likeIcon = rootViewRef!!.get()!!.findViewById(R.id.likeIcon)
        providerIcon = rootViewRef!!.get()!!.findViewById(R.id.providerIcon)
        bookmarkIcon = rootViewRef!!.get()!!.findViewById(R.id.bookmarkIcon)
        iconBackground = rootViewRef!!.get()!!.findViewById(R.id.iconBackground)
        errorLayout = rootViewRef!!.get()!!.findViewById(R.id.errorLayout)
        downloadProgressBar = rootViewRef!!.get()!!.findViewById(R.id.downloadProgress)
        progressPercentText = rootViewRef!!.get()!!.findViewById(R.id.progressPercentText)
        statusText = rootViewRef!!.get()!!.findViewById(R.id.downloadStatusText)
        actionText = rootViewRef!!.get()!!.findViewById(R.id.actionText)
        likeLayout = rootViewRef!!.get()!!.findViewById(R.id.likeLayout)
        errorIcon = rootViewRef!!.get()!!.findViewById(R.id.errorIcon)
        retryText = rootViewRef!!.get()!!.findViewById(R.id.retryText)
        progressView = rootViewRef!!.get()!!.findViewById(R.id.progressView)
        actionBackground = rootViewRef!!.get()!!.findViewById(R.id.actionBackground)
        // The content area starts hidden even though the root is shown.
        rootViewRef!!.get()!!.findViewById<View>(R.id.contentContainer).visibility = View.GONE
        rootViewRef!!.get()!!.visibility = View.VISIBLE
        retryText.setTextColor(CommonExtensions.getAccentColor())

        // Rounded background for the retry button
        val backgroundContext = requireContext()
        // The retry text gets a filled rectangle with 16 dp corners in the external error color.
        val backgroundView: View? = retryText
        val cornerRadius = DimensionUtils.toPx(16f)
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.shape = GradientDrawable.RECTANGLE
        val resources: Resources? = backgroundContext.resources
        if (resources != null) {
            drawable.setColor(resources.getColor(R.color.external_error_background, null))
        }
        drawable.cornerRadius = cornerRadius.toFloat()
        if (backgroundView != null) {
            backgroundView.background = drawable
        }

        downloadProgressBar.progressTintList = ColorStateList.valueOf(CommonExtensions.getAccentColor())
        downloadProgressBar.indeterminateTintList = ColorStateList.valueOf(CommonExtensions.getAccentColor())
        // The system DownloadManager, cast nullably.
        downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?

        if(FeedDialogUtils.isSupportedProvider(fileProvider)){
            // Only supported providers hit the network, with the spinner shown. Any other provider
            // goes straight to the provider panel, and the screen's details are never requested.
            fetchFileDetails(true)
        } else {
            showProviderInfo()
        }

        // The index tells the shared listener class which view was tapped: 0 share, 1 like, 2
        // retry. Close and comments use FileDetailClickListener with 0 and 3.
        shareIcon.setOnClickListener(FileDetailActionListener(this,0))
        likeLayout.setOnClickListener(FileDetailActionListener(this,1))
        retryText.setOnClickListener(FileDetailActionListener(this,2))

        // Survey events use consumer 3 and like events consumer 2, without an error consumer.
        surveyEventSubscription = (SurveyEventBus.getInstance().subject as PublishSubject<Any>)
            .subscribe(FileDetailEventConsumer(this,3))

        likeEventSubscription = (LikeEventBus.getInstance().subject as PublishSubject<Any>)
            .subscribe(FileDetailEventConsumer(this,2))

        // Assigned here so that the onStart that follows finds a live subscription and does not
        // subscribe a second time.
        accountSubscription = (AccountEventBus.getInstance().subject as PublishSubject<Any>)
            .subscribe(FileDetailEventConsumer(this,0), FileDetailEventConsumer(this,1))

        val analytics = Analytics.getInstance()
        val screenName = ScreenViewMapping.FileDetailScreen.FileDetailScreen.toString()
        analytics.sendScreenView(activity, screenName, null)

        setupCommentsButton()

        // Tooltip anchored to the action layout
        val tooltipContext = requireContext()
        // Builds a 164 dp tooltip balloon pointing up at the action layout. It dismisses on an
        // outside touch, a click or a repeat show, and after 4000 ms. Its lifecycle is tied to
        // this fragment.
        val anchor = actionLayout
        val message = requireContext().getString(R.string.text_file_detail_tooltip_message)
        val layoutInflater = tooltipContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DataBindingUtil.inflate<TooltipLayoutBinding>(
            layoutInflater,
            R.layout.layout_tooltip,
            null,
            false
        )
        // A blank message leaves the layout's own text in place.
        if (CommonExtensions.isNotNullOrBlank(message)) {
            binding.messageText.text = message
        }
        val builder = Balloon.Builder(tooltipContext)
        builder.width = ResourceUtils.dpToPx(164, tooltipContext)
        builder.layout = binding.root
        builder.backgroundColor = ContextCompat.getColor(tooltipContext, R.color.tooltip_background)
        builder.setPadding(ResourceUtils.dpToPx(0, tooltipContext))
        builder.setCornerRadius(4.0f)
        builder.setArrowOrientation(ArrowOrientation.TOP)
        builder.isVisibleArrow = true
        builder.iconColor = ContextCompat.getColor(tooltipContext, R.color.com_facebook_blue)
        builder.textColor = ContextCompat.getColor(tooltipContext, R.color.white)
        builder.dismissWhenTouchOutside = true
        builder.dismissWhenShowAgain = true
        builder.dismissWhenClicked = true
        builder.balloonAnimation = BalloonAnimation.FADE
        builder.lifecycleOwner = this
        builder.autoDismissDuration = 4000L
        val balloon = builder.build()
        val viewTreeObserver: ViewTreeObserver? = binding.root.viewTreeObserver
        // The balloon and its anchor are handed to LayoutReadyListener through the tooltip
        // layout's observer, and only if that observer is still alive.
        if (viewTreeObserver != null && viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(binding, 0, balloon, anchor))
        }
        infoBalloon = balloon
        return rootViewRef!!.get()!!
    }

    /**
     * Shows the root and, when asked, the spinner. It then requests details for fileId with
     * FileDetailCallback index 0, which receives the addProgress flag. siteId "" or null puts a
     * null "siteId" value in the map, and the provider key is added only when the provider is not
     * empty.
     */
    fun fetchFileDetails(addProgress: Boolean) {
        System.currentTimeMillis()
        rootViewRef!!.get()!!.visibility = View.VISIBLE
        if (addProgress) loadingBar.visibility = View.VISIBLE
        val params = WeakHashMap<String, String?>()
        val currentSiteId = siteId
        params["siteId"] = if (currentSiteId != null && currentSiteId != "") siteId else null
        if(AppUtils.isNotEmpty(fileProvider)) {
            params["provider"] = fileProvider
        }
        (requireActivity() as HomeActivity).fileService.getFileDetails(fileId, params)
            .enqueue(FileDetailCallback(this, addProgress, 0))
        return
    }

    /**
     * Ignores the flag and always fetches with the spinner. Offline, it does nothing.
     */
    override fun requestFile(addProgress: Boolean) {
        if (AppUtils.isNetworkAvailable()) fetchFileDetails(true)
    }

    /**
     * Resets the action area to its failed state: progress hidden, error icon and retry shown,
     * action text back to the download label, and share fully opaque.
     */
    fun showErrorState() {
        downloadProgressBar.visibility = View.GONE
        progressPercentText.visibility = View.GONE
        actionBackground.visibility = View.GONE
        errorIcon.visibility = View.VISIBLE
        retryText.visibility = View.VISIBLE
        retryText.text = requireContext().getString(R.string.text_file_retry)
        errorIcon.setImageDrawable(ResourceUtils.getDrawable(requireContext(), R.drawable.ic_time_error))
        actionText.setTextColor(requireContext().getColor(R.color.action_error_text))
        actionText.text = requireContext().getString(R.string.text_action_download)
        progressView.setBackgroundResource(R.drawable.filled_white_circle)
        shareIcon.alpha = 1.0f
    }

    /**
     * The same value drives the bar and the label, so 42 gives bar progress 42 and "42%". The bar
     * is made visible with its default range.
     */
    fun showDownloadProgress(value: Int) {
        downloadProgressBar.visibility = View.VISIBLE
        progressPercentText.visibility = View.VISIBLE
        actionBackground.visibility = View.VISIBLE
        errorIcon.visibility = View.GONE
        retryText.visibility = View.GONE
        actionText.text = requireContext().getString(R.string.action_in_progress)
        actionText.setTextColor(requireContext().getColor(R.color.progress_text))
        downloadProgressBar.progress = value
        progressPercentText.text = "$value%"
        progressView.setBackgroundResource(R.drawable.filled_grey_circle)
    }

    /**
     * Each call queues a new FileDownloadTask behind any task already running on the single
     * thread.
     */
    fun loadInBackground() {
        val task = FileDownloadTask(this, 0)
        executor.execute(task)
    }

    /**
     * Case-insensitive: "Dropbox" and "SHAREPOINT" count, while a null or empty provider gives
     * false before any other check.
     */
    fun isCloudProvider(): Boolean {
        if (!AppUtils.isNotEmpty(fileProvider)) return false
        return (AppUtils.isInternalProvider(fileProvider) || fileProvider.equals(
            "box",
            true
        ) || fileProvider.equals(
            "dropbox",
            true
        ) || fileProvider.equals(
            "sharepoint",
            true
        ) || fileProvider.equals("onedrive", true))
    }

    fun showProviderInfo() {
        providerLayout.visibility = View.VISIBLE
        // Checks are made in order, so internal providers win over the named ones. An unknown
        // provider gets an empty name and no icon, which leaves the icon's background as it was.
        val (providerName, iconRes) = when {
            AppUtils.isInternalProvider(fileProvider) -> getString(R.string.text_action_source_box) to R.drawable.img_logo_blue
            fileProvider.equals("box", ignoreCase = true) -> getString(R.string.app_name_box) to R.drawable.img_box
            fileProvider.equals("dropbox", ignoreCase = true) -> getString(R.string.app_name_dropbox) to R.drawable.img_dropbox
            fileProvider.equals("sharepoint", ignoreCase = true) -> getString(R.string.app_name_sharepoint) to R.drawable.img_sharepoint
            fileProvider.equals("onedrive", ignoreCase = true) -> getString(R.string.app_name_onedrive) to R.drawable.img_onedrive
            else -> "" to null
        }

        if (iconRes != null) providerIcon.setBackgroundResource(iconRes)
        // Replaces the header title with the provider name, which is empty for unknown providers.
        titleText!!.text = providerName
        // Supported providers get the sub-text and the trial message. Others get a message that
        // also names the signed-in user.
        if(FeedDialogUtils.isSupportedProvider(fileProvider)){
            providerSubText.visibility = View.VISIBLE
            providerInfoText.text = requireContext().getString(R.string.text_not_in_crm_trialmsg, providerName)
        }else {
            providerInfoText.text = requireContext().getString(
                R.string.text_not_in_crm_message,
                providerName,
                SessionManager.getDisplayName()
            )
        }
    }

    /** The download action's views and the downloaded file's local uri (set when it finished). */
    val downloadIcon: View get() = rootViewRef!!.get()!!.findViewById(R.id.downloadIcon)
    /**
     * Each access runs a fresh findViewById through rootViewRef, so reading these after
     * onDestroyView throws.
     */
    val downloadLayout: View get() = rootViewRef!!.get()!!.findViewById(R.id.downloadLayout)
    val openFileText: TextView get() = rootViewRef!!.get()!!.findViewById(R.id.openFileText)
    var downloadedFilePath: String? = null

    /** Tells that the file is already being downloaded. */
    val downloadPopup: DownloadPopup by lazy { DownloadPopup(requireContext(), getString(R.string.action_in_progress)) }

    /** The download could not start: the action shows the error and offers a retry. */
    fun onDownloadFailed() {
        // Clearing the start time stops onDestroyView from recording a download that never began.
        downloadStartTime = -1L
        downloadIcon.alpha = 1.0f
        showErrorState()
    }

    /** The related-content tab, once the tabs are made. */
    var pagerAdapter: FileDetailPagerAdapter? = null

    /**
     * Throws once onDestroyView has cleared rootViewRef.
     */
    val rootView: WeakReference<View>
        get() = rootViewRef!!

    /**
     * Instance shortcut to the companion function, for callers that hold this fragment.
     */
    fun sendAnalyticsEvent(event: MixPanelEvents) = sendAnalyticsEvent(this, event)

    /** The user may not see this file: the provider panel says so. */
    fun showAccessError() {
        // Hides the header and content first, so only the provider panel remains visible.
        headerLayout?.visibility = View.GONE
        contentContainer?.visibility = View.GONE
        showProviderInfo()
    }

    /** Shows [error] (what the host's error handler made of a failed call) in the content area. */
    fun showErrorView(error: Throwable?, code: Int, container: View?, messageView: TextView?, titleView: TextView?) {
        // The message view is hidden when the error or its message is null or empty. Its text
        // still comes from ErrorReporter either way.
        container?.visibility = View.VISIBLE
        headerLayout?.visibility = View.GONE
        titleView?.visibility = View.VISIBLE
        titleView?.text = getString(R.string.something_went_wrong)
        messageView?.visibility = if (error?.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageView?.text = com.oblalin.aurora.sfcore.utils.ErrorReporter.getInstance().textOf(requireContext(), error)
    }

    /** After a failed load: no more pulls or taps on the actions until the screen is opened again. */
    fun disableInteraction() {
        // Only the pull refresh, the like layout and share are disabled. Retry and close stay
        // active.
        refreshLayout?.isEnabled = false
        likeLayout.isEnabled = false
        shareIcon.isEnabled = false
    }

    /**
     * The comments button is shown and wired, with click index 3, only while the session has a
     * positive action count. Otherwise it is removed from layout.
     */
    fun setupCommentsButton() {
        if (SessionManager.getActionCount() > 0) {
            AppUtils.showView(commentsButton)
            commentsButton.setOnClickListener(FileDetailClickListener(this,3))
        } else {
            commentsButton.visibility = View.GONE
        }
    }
}
