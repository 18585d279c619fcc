/*
 * Shows one person's profile screen: the signed-in user's own, or another person's chosen by the
 * "profileId" argument. onCreateView binds the layout's views into fields, creates the view models
 * and observers, subscribes the event buses and then starts either a network fetch or, when
 * offline, an OfflineProfileTask. bindProfile takes each HomeResultHolder. A user-info result
 * rebuilds the header, custom fields, contacts and block state and shows per-section shimmers.
 * Other results go to bindOrgChart, bindPublishedContent and the endorsement step, and each of
 * those hides its own shimmer when its data arrives. A new cover image goes from openCamera or
 * openGallery through onActivityResult into uploadFileWithRequiredCompression. Bus and compression
 * subscriptions live in disposables until onDestroy, while the resume-bus subscription lives only
 * from onStart to onStop.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.view.Gravity
import alertevents.AlertDismissBus
import alertevents.AlertEventBus
import analytics.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder as AuroraApp
import cache.AppCache
import collection.CollectionViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.firebase.core.ScreenViewMapping
import com.oblalin.aurora.commons.model.profile.CustomFieldsModel
import com.oblalin.aurora.commons.model.profile.endorsement.Result as EndorsementResult
import com.oblalin.aurora.commons.model.ugc.UsersItem
import com.oblalin.aurora.commons.utils.StringFormatter
import app.theme.ThemeUtils
import com.oblalin.aurora.enterprise_search.view.ScrollChangeListener
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileRecognitionAwardFragment
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileEndorsementObserver
import model.ExpertiseResource
import com.oblalin.aurora.sfcore.album.view.AlbumObserver
import com.oblalin.aurora.sfcore.home.viewmodel.HomeComparators
import com.oblalin.aurora.sfcore.modelnew.home.HomeResultHolder
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.network.APICallType
import com.oblalin.aurora.zeus.network.NetworkResponse
import com.oblalin.aurora.sfcore.repository.people.PeopleViewModel
import base.BaseFragment
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.utils.LinkClickHandler
import com.oblalin.aurora.sfcore.utils.Utility
import com.oblalin.aurora.sfcore.utils.ViewHelper
import com.oblalin.aurora.sfcore.utils.ViewStateHelper
import com.oblalin.aurora.sfcore.viewmodels.Feed.UploadResultMapper
import com.oblalin.aurora.sfcore.viewmodels.ProfileRedesign.ProfileFollowFavoriteViewModel
import com.oblalin.aurora.sfcore.viewmodels.ProfileRedesign.ProfileViewModel
import com.oblalin.aurora.sfcore.viewmodels.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.viewmodels.UploadFileAttachmentViewModel
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.oblalin.aurora.utility.ugc.viewmodel.UgcViewModel
import compression.CompressionCallable
import compressor.ImageCompressor
import coverevents.CoverImageBus
import dialogs.ErrorDialogs
import ext.AppExtensions
import followevents.FollowEventBus
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import labels.CustomLabels
import util.ListUtils
import locale.LocaleHelper
import logging.ErrorLogger
import flags.FeatureFlags
import profileevents.ProfileUpdateBus
import resumeevents.ResumeEventBus
import session.UserSession
import spans.EndorsementClickSpan
import tasks.OfflineProfileTask
import ugc.UgcInjector
import ui.DrawableUtils
import ui.ViewVisibility

/**
 * clickedLink is this fragment's implementation of ExpandCollapseTextView.LinksClickInterface.
 * Almost every other member reads or writes the view fields bound in onCreateView.
 */
class ProfileFragmentNew : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {

    /**
     * Built once per fragment instance in the init block. It uses an OkHttp3Downloader over
     * Utility's OkHttp client, so both the remote cover in bindProfile and the local file preview
     * in uploadFileWithRequiredCompression load through that client. Because the init block reads
     * AuroraApp.instance, the application holder must already be set when the fragment is
     * constructed.
     */
    val picasso: Picasso?

    init {
        val builder = Picasso.Builder(AuroraApp.instance)
        val okHttp3Downloader = OkHttp3Downloader(Utility.getOkHttpClient())
        builder.downloader(okHttp3Downloader)
        this.picasso = builder.build()
    }

    /**
     * Both observers are created in onCreateView. profileObserver watches profileViewModel's
     * repository LiveData and followFavoriteObserver watches followFavoriteViewModel's, each tied
     * to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    var profileObserver: ProfileResponseObserver? = null
    var followFavoriteObserver: ProfileResponseObserver? = null
    var profileViewModel: ProfileViewModel? = null
    var followFavoriteViewModel: ProfileFollowFavoriteViewModel? = null
    /**
     * Starts true. Only onCreateView sets it false, when the argument is non-empty and differs
     * from the session peopleId. bindProfile and bindEndorsements choose edit, share and "own"
     * wording versus follow and name-based wording from it.
     */
    var isOwnProfile: Boolean = true
    val viewStateHelper: ViewStateHelper = ViewStateHelper()
    val viewHelper: ViewHelper = ViewHelper()
    var uploadViewModel: UploadFileAttachmentViewModel? = null
    var uploadObserver: ProfileResponseObserver? = null
    /**
     * Weak handle on the inflated root. Every lookup made after onCreateView goes through it, and
     * the many get()!! calls rely on the view still being reachable while the fragment is shown.
     */
    var rootViewRef: WeakReference<View>? = null
    /**
     * The view fields from here down stay null until onCreateView assigns them. The bind methods
     * force-unwrap most of them, so none of the bind methods may run before onCreateView has
     * finished binding.
     */
    var coverImage: ImageView? = null
    var editProfileButton: ImageView? = null
    var shareButton: ImageView? = null
    var profileImage: ImageView? = null
    var favoriteButton: ImageView? = null
    var mobileButton: ImageView? = null
    var phoneButton: ImageView? = null
    var emailButton: ImageView? = null
    var coverEditButton: ImageView? = null
    var skypeButton: ImageView? = null
    var slackButton: ImageView? = null
    var teamsButton: ImageView? = null
    var zoomButton: ImageView? = null
    var managerImage: ImageView? = null
    var moreOptionsButton: ImageView? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    var toolbarTitle: TextView? = null
    var followButton: TextView? = null
    var appManagerLabel: TextView? = null
    var nameText: TextView? = null
    var profileInfoText: TextView? = null
    var aboutText: TextView? = null
    var aboutTitle: TextView? = null
    var viewAllPostsText: TextView? = null
    var seeMoreText: TextView? = null
    var endorsementText: TextView? = null
    var postsTitle: TextView? = null
    var orgChartTitle: TextView? = null
    var directReportsText: TextView? = null
    var managerName: TextView? = null
    var managerTitle: TextView? = null
    var managerLocation: TextView? = null
    var scrollView: ScrollView? = null
    var contactLayout: LinearLayout? = null
    var aboutLayout: LinearLayout? = null
    var editAboutButton: LinearLayout? = null
    var endorsementLayout: LinearLayout? = null
    var viewAllPostsLayout: LinearLayout? = null
    var managerLayout: RelativeLayout? = null
    var directReportsLayout: RelativeLayout? = null
    var directReportsContainer: FrameLayout? = null
    var orgChartLayout: LinearLayout? = null
    var coverImageHolder: RelativeLayout? = null
    var followLayout: RelativeLayout? = null
    var recognitionView: View? = null
    var coverImageLayout: ConstraintLayout? = null
    var pullRefreshLayout: PullRefreshLayout? = null
    var profileShimmer: ConstraintLayout? = null
    var orgChartShimmer: ConstraintLayout? = null
    var postShimmer: ConstraintLayout? = null
    var managerDivider: View? = null
    var postsSection: View? = null
    var orgChartSection: View? = null
    var customFieldsLayout: LinearLayout? = null
    var blockedUserHolder: RelativeLayout? = null
    var blockedUserLayout: LinearLayout? = null
    var blockedUserView: View? = null
    var unblockUserNameText: TextView? = null
    var unblockUserHeadingText: TextView? = null
    var postsRecyclerView: RecyclerView? = null
    var customFieldsRecyclerView: RecyclerView? = null
    var customFieldsAdapter: CustomFieldsAdapter? = null
    /**
     * One GradientDrawable shared by showFollowButton and showFollowingButton. Each of them
     * mutates it in place and reassigns it to followButton, so it must be created, as onCreateView
     * does, before either is called.
     */
    var followBackground: GradientDrawable? = null
    /**
     * Accumulates results across calls. bindProfile creates it on the first call, and each branch
     * stores only its own part into it (user info, endorsements, org chart or content), so parts
     * stored by earlier results stay in place.
     */
    var profileData: HomeResultHolder? = null
    /**
     * isFavorite follows the star and is flipped by toggleFavorite before its request goes out.
     * isReported and isBlocked are recomputed in bindProfile from AppCache, and only when
     * Utility.isBlockReportEnabled() is true.
     */
    var isFavorite = false
    var isReported = false
    var isBlocked = false
    var isRefreshing = false
    /**
     * onCreateView assigns this list to customFieldsAdapter.customFields. bindProfile clears and
     * refills it on every user-info result and then calls notifyDataSetChanged on the adapter.
     */
    val customFields: ArrayList<CustomFieldsModel> = ArrayList()
    /**
     * Set once, by showRecognitionAwards when it adds the child fragment. Later calls reload this
     * instance instead of adding another. bindProfile only touches its binding when this field is
     * non-null.
     */
    var recognitionAwardFragment: ProfileRecognitionAwardFragment? = null

    // The names ProfileEndorsementObserver knows this screen's parts by.
    val userInfoModel = com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew.UserInfoModel()
    /**
     * These are getters rather than stored values, so each read returns the current field. Before
     * onCreateView they return null.
     */
    val statsContainerOne: View? get() = profileShimmer
    val expertiseContainer: View? get() = endorsementLayout
    val recognitionFragment: ProfileRecognitionAwardFragment? get() = recognitionAwardFragment

    /** Lists the endorsed expertises, each with its count, in the endorsement section. */
    fun showRecognitionExpertise(items: ArrayList<com.oblalin.aurora.commons.model.expertise.ExpertiseItem>) {
        // Returns without doing anything when the root view is gone or has no expertise_list, so a
        // call made before onCreateView is harmless. Every call installs a fresh layout manager
        // and a fresh adapter filled with the given items.
        val list = rootViewRef?.get()?.findViewById<RecyclerView>(R.id.expertise_list) ?: return
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseAdapter().apply { updateItems(items) }
    }
    /**
     * Lazy, so the view model is created on first use. In this class that first use is the
     * coroutine in onCreateView, which asks it for a people id when Utility.needsPeopleIdLookup
     * says the profileId needs one.
     */
    val peopleViewModel by lazy {
        AppExtensions.getViewModel(this, getViewModelFactory(), PeopleViewModel::class) as PeopleViewModel
    }
    /**
     * Overwritten only when a user-info result carries a non-empty sfUserId, so a result with an
     * empty value keeps the previous id.
     */
    var sfUserId = ""
    val ugcViewModel by lazy {
        AppExtensions.getViewModel(this, UgcInjector().provideViewModelFactory(), UgcViewModel::class) as UgcViewModel
    }
    /**
     * registerForActivityResult has to be called before the fragment is created, and a field
     * initializer runs at construction, which meets that rule. The integer passed to
     * ProfileActivityResultCallback distinguishes this launcher from imageResultLauncher.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileActivityResultCallback(this, 0))
    /**
     * Collects subscriptions from the buses in onCreateView and from every compression started in
     * uploadFileWithRequiredCompression. It is disposed only in onDestroy.
     */
    val disposables = CompositeDisposable()
    var userName = ""
    var postsViewModel: CollectionViewModel? = null
    /**
     * Assigned by openCamera or openGallery before the external activity starts, and read by the
     * camera branch of onActivityResult. If that branch runs before either method, the read throws
     * UninitializedPropertyAccessException, which the try block there catches and logs.
     */
    lateinit var fileCover: File
    /**
     * Set on every upload to a new timestamp-named .png path in the activity's external cache
     * directory. It is passed to CompressionCallable as the destination path.
     */
    lateinit var destinationPath: String
    /**
     * Set in onCreateView from the required "profileId" argument. For the own profile it is
     * replaced by the session peopleId, and each user-info result in bindProfile replaces it again
     * with result.peopleId. toggleFavorite sends it as the peopleId parameter.
     */
    lateinit var profileId: String
    /**
     * Passed by openCamera and matched in onActivityResult, where the branch also requires
     * resultCode -1, which is Activity.RESULT_OK.
     */
    val cameraRequestCode = 2230
    /**
     * Holds the cover file id from the latest user-info result that had one. A result without a
     * cover file leaves the previous id in place.
     */
    var coverImageId = ""
    val imageResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileActivityResultCallback(this, 1))

    /**
     * Disposing releases every bus and compression subscription made in onCreateView and
     * uploads. A disposed CompositeDisposable disposes anything added to it afterwards.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun clickedLink(link: String, position: Int) {
        val uri = Uri.parse(link)
        // Links without a scheme are opened as http
        val builtUri = (if (!link.startsWith("http://", ignoreCase = true) && !link.startsWith("https://", ignoreCase = true)) Uri.parse("http://$link") else uri).normalizeScheme()
        val intent = Intent("android.intent.action.VIEW")
        intent.data = builtUri
        requireActivity().startActivity(intent)
    }

    /**
     * Handles every profile result, and the flags on the holder decide the route. With
     * userInfoResult set and isForGetUserApi true, the header, custom fields, contacts and block
     * state are rebuilt and the section shimmers are shown. With userInfoResult set but
     * isForGetUserApi false, the holder goes to the org-chart, content and endorsement steps, each
     * of which checks its own flag. A null userInfoResult hides the scroll view and shows the view
     * bound to blockedUserHolder. isForEditProfile skips the shimmers and the award loading state.
     */
    fun bindProfile(profileResult: HomeResultHolder, isForEditProfile: Boolean) {
        if (profileData == null) {
            profileData = HomeResultHolder()
        }
        // Set only in the block/report step of the user-info branch. In the other branch it keeps
        // its initial false.
        var isBlockedUser = false
        if (profileResult.userInfoResult != null) {
            if (profileResult.isForGetUserApi) {
                // Only the user-info part is copied into profileData. Endorsement, org-chart and
                // content parts from earlier results are left untouched.
                profileData?.userInfoResult = profileResult.userInfoResult

                // These three sections stay hidden until their own results arrive. The shimmers
                // shown just below are hidden by those same results, which produces the loading
                // sequence the user sees.
                endorsementLayout?.let { ViewVisibility.hide(it) }
                postsSection?.let { ViewVisibility.hide(it) }
                orgChartSection?.let { ViewVisibility.hide(it) }

                if (!isForEditProfile) {
                    profileShimmer?.let { ViewVisibility.show(it) }
                    orgChartShimmer?.let { ViewVisibility.show(it) }
                    postShimmer?.let { ViewVisibility.show(it) }
                    val recogAwardFrag = recognitionAwardFragment
                    if (recogAwardFrag != null) {
                        // The award fragment receives the new user info. Its skeleton is shown
                        // only while its view model has not loaded data, but its loading flag is
                        // set on every call, and the endorsement branch sets it again later.
                        // binding!! requires the child fragment's view to exist by this point.
                        recogAwardFrag.userInfo = profileData?.userInfoResult
                        if (!recogAwardFrag.awardsViewModel.isDataLoaded) {
                            ViewVisibility.show(recogAwardFrag.binding!!.skeletonLayoutRecognition)
                        }
                        recogAwardFrag.binding!!.setIsLoading(true)
                        recogAwardFrag.updateUserName(recogAwardFrag.userInfo?.result?.name)
                    }
                }

                val userInfo = profileResult.userInfoResult
                // onCreateView starts the scroll view as GONE, so it becomes visible here once the
                // first user-info result arrives.
                scrollView!!.visibility = View.VISIBLE
                val result = userInfo.result
                if (Utility.isNotEmpty(result.sfUserId)) {
                    sfUserId = result.sfUserId
                }
                profileId = result.peopleId
                // The own profile's email is cached here and again in the contact step below, but
                // that second caching happens only for users who are not restricted.
                if (isOwnProfile && AppExtensions.isNotNullOrEmpty(result.email)) {
                    AppExtensions.cacheEmail(result.email)
                }

                // results from API used to populate UI
                userName = result.name ?: ""
                toolbarTitle!!.text = result.name

                // custom fields
                customFields.clear()
                // Server-provided custom fields keep their order, and any with an empty value is
                // dropped. Built-in rows are appended after them in a fixed order: category,
                // birthday, hire date, local time, location, division, company.
                if (result.listOfCustomFields != null) {
                    if (result.listOfCustomFields.isNotEmpty()) {
                        for (customFieldsModel in result.listOfCustomFields) {
                            if (Utility.isNotEmpty(customFieldsModel.value)) {
                                customFields.add(customFieldsModel)
                            }
                        }
                    }
                }

                // user category
                if (result.userCategory != null && Utility.isNotEmpty(result.userCategory.name)) {
                    UserSession.getInstance()
                    // The label falls back from the cached singular category name, to the custom
                    // label when custom labels are enabled, to an empty string. The row is added
                    // even when the label ends up empty.
                    val categoryLabel = if (Utility.isNotEmpty(AppCache.peopleCategorySingular)) {
                        AppCache.peopleCategorySingular
                    } else if (UserSession.isCustomLabelEnabled()) {
                        CustomLabels.getLabel("peopleCategoryNameSingular")
                    } else {
                        ""
                    }
                    customFields.add(CustomFieldsModel(categoryLabel, result.userCategory.name, false, ""))
                }

                // birthday
                if (Utility.isNotEmpty(result.birthday)) {
                    val string = getString(R.string.birthday)
                    val birthday = result.birthday
                    val locale = LocaleHelper.getLocale(AuroraApp.instance)
                    // The birthday is parsed as "MM-dd" with no year, so SimpleDateFormat places
                    // it in 1970. For example, "03-07" is rendered as "Mar, 07" in an English
                    // locale. A parse failure is logged and still adds the row, with an empty
                    // value instead of a date.
                    val simpleDateFormat = SimpleDateFormat("MM-dd", locale)
                    val birthdayValue = try {
                        val time = simpleDateFormat.parse(birthday)!!.time
                        val date1 = Date(time)
                        val locale1 = LocaleHelper.getLocale(AuroraApp.instance)
                        SimpleDateFormat("MMM, dd", locale1).format(date1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ErrorLogger.log(e)
                        ""
                    }
                    customFields.add(CustomFieldsModel(string, birthdayValue, false, ""))
                }

                // hire date
                if (Utility.isNotEmpty(result.hireDate)) {
                    val name = getString(R.string.leader_hire_date)
                    val hireDateFormatted = Utility.hireDateFormat(result.hireDate)
                    customFields.add(CustomFieldsModel(name, hireDateFormatted, false, ""))
                }

                // local time of the user, derived from the UTC offset
                if (result.timezoneOffset != null) {
                    val string = getString(R.string.local_time)
                    val timeSuffix = try {
                        val currentTime = Date()
                        val locale = LocaleHelper.getLocale(AuroraApp.instance)
                        // The current instant plus timezoneOffset, treated as milliseconds, is
                        // printed as UTC wall-clock text. That text is read back with Date(String)
                        // in the device zone and printed as "hh:mma" using the app's am/pm
                        // strings. For example, at 12:00 UTC an offset of 19800000 gives "05:30"
                        // followed by the pm string and " (timezoneName)". Any exception leaves an
                        // empty value.
                        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", locale)
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val locale1 = LocaleHelper.getLocale(AuroraApp.instance)
                        val format1 = SimpleDateFormat("hh:mma", locale1)
                        val locale2 = LocaleHelper.getLocale(AuroraApp.instance)
                        val dateFormatSymbols = DateFormatSymbols(locale2)
                        dateFormatSymbols.amPmStrings = arrayOf(getString(R.string.am), getString(R.string.pm))
                        format1.dateFormatSymbols = dateFormatSymbols
                        val time = currentTime.time
                        val timezoneOffset = result.timezoneOffset
                        val timeZone = simpleDateFormat.format(time + timezoneOffset.toLong())
                        format1.format(Date(timeZone)) + " (" + result.timezoneName + ")"
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ErrorLogger.log(e)
                        ""
                    }
                    customFields.add(CustomFieldsModel(string, timeSuffix, false, ""))
                }

                // Location becomes a row only for users FeatureFlags does not mark as restricted.
                // The same check keeps address and location out of the info text and decides
                // whether the contact buttons appear.
                if (Utility.isNotEmpty(result.location) && !FeatureFlags.isRestrictedUser()) {
                    val locationString = getString(R.string.location)
                    customFields.add(CustomFieldsModel(locationString, result.location, false, ""))
                }

                if (Utility.isNotEmpty(result.division)) {
                    customFields.add(CustomFieldsModel(getString(R.string.division), result.division, false, ""))
                }

                if (Utility.isNotEmpty(result.company)) {
                    customFields.add(CustomFieldsModel(getString(R.string.company), result.company, false, ""))
                }

                // The custom-fields section hides when every row above was skipped, and it shows
                // otherwise.
                customFieldsLayout!!.visibility = if (customFields.isNotEmpty()) View.VISIBLE else View.GONE
                customFieldsAdapter!!.notifyDataSetChanged()

                // cover image handling
                val coverImageRef = Ref.ObjectRef<String>()
                // The cover URL starts as coverImageUrl. When a cover file id exists it is
                // replaced by Utility.getCoverImageUrl(id), and only in that case does the cover
                // get a click listener, which receives this holder object.
                coverImageRef.element = result.coverImageUrl
                // There are three layouts. A cover file shows the cover and pulls the holder up by
                // 30dp with 12dp below it. Another person without a cover hides the cover area and
                // pushes the holder down by 20dp with 11dp below it. The own profile without a
                // cover keeps the cover area visible with the same -30dp and 12dp margins.
                if (result.coverImageFile != null && Utility.isNotEmpty(result.coverImageFile.id)) {
                    val id = result.coverImageFile.id
                    coverImageId = id!!
                    coverImageRef.element = Utility.getCoverImageUrl(id)
                    coverImageLayout!!.visibility = View.VISIBLE
                    coverImage!!.visibility = View.VISIBLE

                    val params = coverImageHolder!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, Utility.dpToPx(-30f), 0, Utility.dpToPx(12f))
                    coverImageHolder!!.layoutParams = params

                    coverImage!!.setOnClickListener(ProfileItemClickListener(3, coverImageRef, this))
                } else if (!isOwnProfile) {
                    coverImageLayout!!.visibility = View.GONE
                    val params = coverImageHolder!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, Utility.dpToPx(20f), 0, Utility.dpToPx(11f))
                    coverImageHolder!!.layoutParams = params
                } else {
                    coverImageLayout!!.visibility = View.VISIBLE
                    coverImage!!.visibility = View.VISIBLE
                    val params = coverImageHolder!!.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, Utility.dpToPx(-30f), 0, Utility.dpToPx(12f))
                    coverImageHolder!!.layoutParams = params
                }

                // The chosen URL is loaded even when the cover area was just hidden. RGB_565 uses
                // 2 bytes per pixel instead of ARGB_8888's 4. fit() waits for the view's measured
                // size and resizes the image to it.
                val requestCreator = picasso!!.load(coverImageRef.element)
                requestCreator.config(Bitmap.Config.RGB_565)
                requestCreator.noFade()
                requestCreator.fit()
                requestCreator.into(coverImage, null)

                // profile image handling
                if (Utility.isNotEmpty(result.profileImageUrl) && result.profileImageUrl != "http://company.example") {
                    profileImage!!.setOnClickListener(ProfileContactClickListener(result, this, 1))
                }
                // result.img takes precedence over profileImageUrl whenever img is non-null.
                Utility.loadImage(if (result.img != null) result.img else result.profileImageUrl, requireContext(), profileImage)

                if (result.permissions.getIsAppManager()) {
                    appManagerLabel!!.visibility = View.VISIBLE
                    appManagerLabel!!.text = AppExtensions.capitalizeWords(getString(R.string.app_manager))
                } else {
                    appManagerLabel!!.visibility = View.GONE
                }

                nameText!!.text = result.name

                // info: title, department, company, division, address, location
                var info: String
                // The info text is built line by line. Title and department share the first line
                // as "title - department". If only one of them exists, that one stands alone, and
                // department wins when title is empty. For example, title T, department D, company
                // C and location L with no division give "T - D\nC\nL".
                if (Utility.isNotEmpty(result.title) && Utility.isNotEmpty(result.department)) {
                    info = result.title + " - " + result.department
                } else {
                    info = if (Utility.isNotEmpty(result.title)) result.title else ""
                    if (Utility.isNotEmpty(result.department)) {
                        info = result.department
                    }
                }

                // When both company and division exist they are appended as "division - company"
                // on one line. Otherwise each present value gets its own line, or becomes the
                // whole text if info is still empty.
                if (Utility.isNotEmpty(result.company) && Utility.isNotEmpty(result.division)) {
                    info = info + "\n" + result.division + " - " + result.company
                } else {
                    if (AppExtensions.isNotNullOrEmpty(result.company) && AppExtensions.isNotNullOrEmpty(info)) {
                        info = info + "\n" + result.company
                    } else if (AppExtensions.isNotNullOrEmpty(result.company)) {
                        info = result.company
                    }

                    if (AppExtensions.isNotNullOrEmpty(result.division) && AppExtensions.isNotNullOrEmpty(info)) {
                        info = info + "\n" + result.division
                    } else if (AppExtensions.isNotNullOrEmpty(result.division)) {
                        info = result.division
                    }
                }

                // Street address and then location are appended the same way, but only for users
                // who are not restricted.
                if (!FeatureFlags.isRestrictedUser()) {
                    if (AppExtensions.isNotNullOrEmpty(result.streetAddress) && AppExtensions.isNotNullOrEmpty(info)) {
                        info = info + "\n" + result.streetAddress
                    } else if (AppExtensions.isNotNullOrEmpty(result.streetAddress)) {
                        info = result.streetAddress
                    }

                    if (AppExtensions.isNotNullOrEmpty(result.location) && AppExtensions.isNotNullOrEmpty(info)) {
                        info = info + "\n" + result.location
                    } else if (AppExtensions.isNotNullOrEmpty(result.location)) {
                        info = result.location
                    }
                }

                if (Utility.isNotEmpty(info)) {
                    profileInfoText!!.visibility = View.VISIBLE
                    profileInfoText!!.text = info
                } else {
                    profileInfoText!!.visibility = View.GONE
                }

                // own profile shows edit/share actions instead of the follow layout
                if (isOwnProfile) {
                    followLayout!!.visibility = View.GONE
                    editProfileButton!!.visibility = View.VISIBLE
                    shareButton!!.visibility = View.VISIBLE

                    // The about-edit button needs the isAboutEditible flag, which defaults to true
                    // in the "NextPageTokenPopular" preferences, and a network connection. When it
                    // hides on a tablet, one more view in the about area hides with it.
                    val sharedPref = AuroraApp.instance.getSharedPreferences("NextPageTokenPopular", 0)
                    if (sharedPref.getBoolean("isAboutEditible", true) && Utility.isNetworkConnected()) {
                        editAboutButton!!.visibility = View.VISIBLE
                    } else {
                        if (Utility.isTablet(context)) {
                            rootViewRef!!.get()!!.findViewById<View>(R.id.facebook_div_about).visibility = View.GONE
                        }
                        editAboutButton!!.visibility = View.GONE
                    }
                } else {
                    followLayout!!.visibility = View.VISIBLE
                    editProfileButton!!.visibility = View.GONE
                    shareButton!!.visibility = View.GONE
                    editAboutButton!!.visibility = View.GONE
                }

                // favorite star state
                if (result.getIsFavorited()) {
                    // The tag string is the state toggleFavorite reads. "enabled" means favorited,
                    // so the next tap sends unfavorite.
                    favoriteButton!!.tag = "enabled"
                    favoriteButton!!.setBackgroundResource(R.drawable.star_button_new)
                    isFavorite = true
                } else {
                    favoriteButton!!.tag = "disabled"
                    Utility.getTintedDrawable(R.drawable.star_button_foreground, context)
                    favoriteButton!!.setBackgroundResource(R.drawable.star_button_foreground)
                    isFavorite = false
                }

                // When following is not allowed, both the button and the whole follow layout hide,
                // even on another person's profile where the layout was just made visible. The
                // follow listener below is attached either way.
                if (result.getCanFollow()) {
                    followButton!!.visibility = View.VISIBLE
                    if (result.getIsFollowing()) {
                        showFollowingButton()
                    } else {
                        showFollowButton()
                    }
                } else {
                    followButton!!.visibility = View.GONE
                    followLayout!!.visibility = View.GONE
                }

                followButton!!.setOnClickListener(ProfileContactClickListener(result, this, 2))

                if (!FeatureFlags.isRestrictedUser()) {
                    // The contact row hides only when mobile, phone, email and videoCallProvider
                    // are all empty, and restricted users never see it. For example, a provider
                    // set without a username keeps the row visible but hides both video buttons.
                    if (!Utility.isNotEmpty(result.mobile) && !Utility.isNotEmpty(result.phone) && !Utility.isNotEmpty(result.email) && !Utility.isNotEmpty(result.videoCallProvider)) {
                        contactLayout!!.visibility = View.GONE
                    } else {
                        contactLayout!!.visibility = View.VISIBLE
                        mobileButton!!.visibility = if (Utility.isNotEmpty(result.mobile)) View.VISIBLE else View.GONE
                        phoneButton!!.visibility = if (Utility.isNotEmpty(result.phone)) View.VISIBLE else View.GONE
                        if (Utility.isNotEmpty(result.email)) {
                            if (isOwnProfile) AppExtensions.cacheEmail(result.email ?: "")
                            emailButton!!.visibility = View.VISIBLE
                        } else {
                            emailButton!!.visibility = View.GONE
                        }

                        // A video button needs both a provider and a username. The provider must
                        // equal "zoom" or "skype" exactly, case included, and any other value
                        // hides both buttons.
                        if (Utility.isNotEmpty(result.videoCallProvider) && Utility.isNotEmpty(result.videoCallUsername)) {
                            val videoProvider = result.videoCallProvider
                            if (videoProvider == "zoom") {
                                zoomButton!!.visibility = View.VISIBLE
                                skypeButton!!.visibility = View.GONE
                            } else if (videoProvider == "skype") {
                                zoomButton!!.visibility = View.GONE
                                skypeButton!!.visibility = View.VISIBLE
                            } else {
                                zoomButton!!.visibility = View.GONE
                                skypeButton!!.visibility = View.GONE
                            }
                        } else {
                            zoomButton!!.visibility = View.GONE
                            skypeButton!!.visibility = View.GONE
                        }
                    }
                } else {
                    contactLayout?.let { ViewVisibility.hide(it) }
                }

                val sharedPref = AuroraApp.instance.getSharedPreferences("NextPageTokenPopular", 0)
                // About shows when the isAboutMeDisplayOn preference allows it (default true) and
                // either this is the own profile or the person has about text. An own profile with
                // no text shows the add_about title and no body.
                if (sharedPref.getBoolean("isAboutMeDisplayOn", true) && (isOwnProfile || Utility.isNotEmpty(result.about))) {
                    aboutLayout!!.visibility = View.VISIBLE
                    if (Utility.isNotEmpty(result.about)) {
                        aboutTitle!!.text = getString(R.string.about)
                        aboutText!!.visibility = View.VISIBLE
                        aboutText!!.text = result.about
                    } else {
                        aboutTitle!!.text = getString(R.string.add_about)
                        aboutText!!.visibility = View.GONE
                        aboutText!!.text = ""
                    }
                } else {
                    aboutLayout!!.visibility = View.GONE
                }

                // Listeners are attached again on every user-info result so they carry the new
                // result object. The integer argument selects the listener's action, and
                // ProfileContactClickListener is called with two different argument orders.
                editAboutButton!!.setOnClickListener(ProfileClickListener(this, 5))
                mobileButton!!.setOnClickListener(ProfileContactClickListener(this, result, 3))
                phoneButton!!.setOnClickListener(ProfileContactClickListener(result, this, 4))
                emailButton?.setOnClickListener(ProfileContactClickListener(this, result, 5))
                zoomButton!!.setOnClickListener(ProfileContactClickListener(this, result, 6))
                skypeButton!!.setOnClickListener(ProfileContactClickListener(this, result, 7))

                // slack/teams handling
                val userResult = userInfo.result
                val slackPrefs = FeatureFlags.preferences
                // slackButton shows only for users who are not restricted, when both
                // isSlackFeatureFlagOn and isSlackUpgraded are true, and when the person either
                // has a connected account or has both a slack user id and a tenant id.
                val isSlackEnabled = slackPrefs.getBoolean("isSlackFeatureFlagOn", false) && slackPrefs.getBoolean("isSlackUpgraded", false)
                if (!FeatureFlags.isRestrictedUser() && isSlackEnabled && (userResult.getHasConnectedSlackAccount() ||
                            (AppExtensions.isNotNullOrEmpty(userResult.slackUserId) && AppExtensions.isNotNullOrEmpty(userResult.slackTenantId)))) {
                    slackButton?.let { ViewVisibility.show(it) }
                } else {
                    slackButton?.let { ViewVisibility.hide(it) }
                }
                slackButton?.setOnClickListener(ProfileContactClickListener(this, userResult, 8))

                // teamsButton hides for restricted users, and also when the person has neither the
                // connected-account flag nor a microsoftTeamsConnectedAs value.
                if ((!userResult.isHasConnectedMicrosoftTeamsAccount() && !AppExtensions.isNotNullOrEmpty(userResult.microsoftTeamsConnectedAs)) || FeatureFlags.isRestrictedUser()) {
                    teamsButton?.let { ViewVisibility.hide(it) }
                } else {
                    teamsButton?.let { ViewVisibility.show(it) }
                }
                teamsButton?.setOnClickListener(ProfileContactClickListener(this, userResult, 0))

                moreOptionsButton?.let { DrawableUtils.setTint(it, UserSession.getBrandColor()) }
                // Report and block state are looked up in AppCache.blockedReportedUsers by
                // matching odinPeopleId with this profile's peopleId. With no match, or when the
                // matched entry is null, isReported and isBlocked end up false.
                if (Utility.isBlockReportEnabled()) {
                    val peopleId = profileData?.userInfoResult?.result?.peopleId
                    val reportedUsersList = ArrayList<Any?>()
                    for (item in AppCache.blockedReportedUsers) {
                        val usersItem = item as UsersItem?
                        if (usersItem?.odinPeopleId == peopleId) {
                            reportedUsersList.add(item)
                        }
                    }
                    var reported = false
                    if (ListUtils.isNotNullOrEmpty(reportedUsersList)) {
                        val user = reportedUsersList.single() as UsersItem?
                        if (user != null) {
                            reported = user.isReported == true
                        }
                    }
                    isReported = reported

                    val peopleIdForBlock = profileData?.userInfoResult?.result?.peopleId
                    val blockedUsersPeopleList = ArrayList<Any?>()
                    for (item in AppCache.blockedReportedUsers) {
                        val usersItem = item as UsersItem?
                        if (usersItem?.odinPeopleId == peopleIdForBlock) {
                            blockedUsersPeopleList.add(item)
                        }
                    }
                    if (ListUtils.isNotNullOrEmpty(blockedUsersPeopleList)) {
                        val user = blockedUsersPeopleList.single() as UsersItem?
                        if (user != null) {
                            isBlockedUser = user.isBlocked == true
                        }
                    }
                    isBlocked = isBlockedUser

                    // A blocked person's profile hides the pull-refresh content and shows the
                    // unblock layout. That happens only when both the name text view and the
                    // heading text view were found in onCreateView.
                    if (isBlockedUser) {
                        pullRefreshLayout?.let { ViewVisibility.hide(it) }
                        val nameView = unblockUserNameText
                        if (nameView != null) {
                            val headingView = unblockUserHeadingText
                            if (headingView != null) {
                                showBlockedUserLayout(blockedUserHolder, nameView, headingView)
                            }
                        }
                    }
                }

                moreOptionsButton?.setOnClickListener(ProfileClickListener(this, 4))
            } else {
                // A holder that is not a user-info result goes to each binder in turn. Each binder
                // checks its own flag, so one holder can fill more than one section.
                bindOrgChart(profileResult)
                bindPublishedContent(profileResult)
                if (profileResult.isEndorsementApi) {
                    // An endorsement result ends the profile shimmer. The section is shown when
                    // the result is non-null, and hidden again when its list is null or empty.
                    // bindEndorsements can still hide it when the first topic has no name.
                    profileShimmer?.let { ViewVisibility.hide(it) }
                    profileData?.userEndrosementResult = profileResult.userEndrosementResult
                    if (profileResult.userEndrosementResult != null) {
                        endorsementLayout?.let { ViewVisibility.show(it) }
                        val userEndrosementResponse = profileResult.userEndrosementResult
                        if (userEndrosementResponse.result != null) {
                            if (userEndrosementResponse.result!!.isNotEmpty()) {
                                bindEndorsements(userEndrosementResponse.result!!)
                            } else {
                                endorsementLayout!!.visibility = View.GONE
                            }
                        } else {
                            endorsementLayout!!.visibility = View.GONE
                        }
                    } else {
                        endorsementLayout?.let { ViewVisibility.hide(it) }
                    }

                    val fragment = recognitionAwardFragment
                    if (fragment != null) {
                        // In this branch isBlockedUser still holds its initial false, so the award
                        // fragment's loading flag becomes true exactly when an endorsement result
                        // arrived.
                        val isLoading = if (profileResult.userEndrosementResult != null) true else isBlockedUser
                        fragment.binding!!.setIsLoading(isLoading)
                    }
                    // Each endorsement becomes an ExpertiseItem built from its topic id, topic
                    // name and endorsement count, and the list is handed to
                    // ProfileEndorsementObserver. A null endorsement result passes null, and a
                    // null result list becomes an empty one.
                    ProfileEndorsementObserver(this).invoke(profileResult.userEndrosementResult?.let { answer ->
                        ExpertiseResource(com.oblalin.aurora.commons.model.expertise.ExpertiseListResponse(ArrayList(answer.result.orEmpty().map {
                            com.oblalin.aurora.commons.model.expertise.ExpertiseItem(com.oblalin.aurora.commons.model.expertise.Expertise(it.topic?.id, it.topic?.name), it.endorsementCount)
                        })))
                    })
                }
            }
        } else {
            scrollView!!.visibility = View.GONE
            // The id looked up here is the same one onCreateView binds to blockedUserHolder.
            val view = rootViewRef!!.get()!!.findViewById<View>(2131363687)
            view!!.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing unless isOrgCharApi is set. It reads userInfoResult.result from the same
     * holder, so a holder with this flag must also carry user info. The section appears only for
     * an active person with isOrgChartEnabled on (default false), a user who is not restricted,
     * and an org chart that has a manager or at least one direct report.
     */
    fun bindOrgChart(profileResult: HomeResultHolder) {
        if (profileResult.isOrgCharApi) {
            orgChartShimmer?.let { ViewVisibility.hide(it) }
            profileData?.orgChartResult = profileResult.orgChartResult
            if (profileResult.userInfoResult.result.getIsActive() && profileResult.orgChartResult != null) {
                orgChartSection?.let { ViewVisibility.show(it) }
                val orgChart = profileResult.orgChartResult
                val sharedPref = AuroraApp.instance.getSharedPreferences("NextPageTokenPopular", 0)
                if (sharedPref.getBoolean("isOrgChartEnabled", false) && !FeatureFlags.isRestrictedUser() &&
                    (orgChart.result.parent != null || (orgChart.result.childrenList != null && orgChart.result.childrenList.isNotEmpty()))) {

                    orgChartSection!!.visibility = View.VISIBLE
                    // With both a manager and reports, the title uses the one-report or
                    // more-than-one-report text depending on the count. With only a manager it
                    // uses the manager label. With only reports it ends up as single_report_to or
                    // multiple_reports_to.
                    if (orgChart.result.parent != null && orgChart.result.childrenList != null && orgChart.result.childrenList.isNotEmpty()) {
                        if (orgChart.result.childrenList.size > 1) orgChartTitle?.text = getString(R.string.orgchart_info_more_than_one_direct_report_text_description)
                        else orgChartTitle?.text = getString(R.string.orgchart_info_one_direct_report_text_description)
                    } else if (orgChart.result.parent != null) {
                        orgChartTitle!!.text = getString(R.string.manager_label)
                    } else if (orgChart.result.childrenList != null) {
                        orgChartTitle!!.text = getString(R.string.orgchart_info_one_direct_report_text_description)
                        if (orgChart.result.childrenList.size > 1) orgChartTitle!!.text = getString(R.string.multiple_reports_to) else orgChartTitle!!.text = getString(R.string.single_report_to)
                    }

                    // The manager subtitle is the title and department joined by StringFormatter
                    // when both exist, otherwise whichever one exists, otherwise hidden. person!!
                    // requires every parent to carry a person.
                    if (orgChart.result.parent != null) {
                        managerLayout!!.visibility = View.VISIBLE
                        managerDivider!!.visibility = View.VISIBLE
                        val user = orgChart.result.parent.person!!.user
                        managerName!!.text = user.name
                        managerLayout!!.setOnClickListener(ProfileItemClickListener(4, user, this))
                        if (Utility.isNotEmpty(user.location)) {
                            managerLocation!!.text = user.location
                            managerLocation!!.visibility = View.VISIBLE
                        } else {
                            managerLocation!!.visibility = View.GONE
                        }
                        if (Utility.isNotEmpty(user.title)) {
                            managerTitle!!.text = user.title
                            managerTitle!!.visibility = View.VISIBLE
                            if (Utility.isNotEmpty(user.department)) {
                                managerTitle!!.text = StringFormatter.formatTitleAndDepartment(user.title.toString(), user.department.toString())
                            }
                        } else if (Utility.isNotEmpty(user.department)) {
                            managerTitle!!.visibility = View.VISIBLE
                            managerTitle!!.text = user.department
                        } else {
                            managerTitle!!.visibility = View.GONE
                        }
                        Utility.loadImage(user.img, requireContext(), managerImage)
                    } else {
                        managerLayout!!.visibility = View.GONE
                        managerDivider!!.visibility = View.GONE
                        directReportsText!!.visibility = View.GONE
                    }

                    // Up to 8 reports, sorted with HomeComparators(8), are stacked in a
                    // FrameLayout. The loop walks the kept items from last to first and decrements
                    // counter first, so the item at index i gets a left margin of i times (50dp in
                    // px divided by 5, integer division). Index 0 sits at 0 and index 7 at seven
                    // steps. Views added later draw on top, so the first report ends up frontmost.
                    if (orgChart.result.childrenList != null && orgChart.result.childrenList.isNotEmpty()) {
                        directReportsLayout!!.visibility = View.VISIBLE
                        if (orgChart.result.childrenList.size > 1) directReportsText!!.text = getString(R.string.multiple_reports_to) else directReportsText!!.text = getString(R.string.single_report_to)
                        directReportsLayout!!.setOnClickListener(OrgChartClickListener(this, orgChart, 1))

                        val sortedChildren = orgChart.result.childrenList.sortedWith(HomeComparators(8))
                        val maxItemsToShow = 8
                        directReportsContainer?.removeAllViews()
                        var counter = if (sortedChildren.size <= maxItemsToShow) sortedChildren.size else maxItemsToShow
                        // the avatars are stacked from the last one to the first
                        for (item in sortedChildren.subList(0, counter).asReversed()) {
                            counter--
                            val imgUser = CircleImageView(requireContext())
                            Utility.loadImage(item.user.img, requireContext(), imgUser)
                            val sizeDp = Utility.dpToPx(50f)
                            val params = FrameLayout.LayoutParams(sizeDp, sizeDp)
                            // All offsets are multiples of one fifth of the avatar size. At
                            // density 3, for example, 50dp is 150px, so each step is 30px and
                            // index 7 starts at 210px.
                            params.setMargins(counter * (sizeDp / 5), 0, 0, 0)
                            imgUser.layoutParams = params
                            imgUser.setBorderColor(ContextCompat.getColor(requireContext(), R.color.color_white))
                            imgUser.setBorderWidth(Utility.dpToPx(4f))

                            val imgBorder = CircleImageView(requireContext())
                            // The border view shares the image's LayoutParams object, so both sit
                            // at the same offset and size.
                            imgBorder.layoutParams = params
                            imgBorder.setBorderColor(requireContext().resources.getColor(R.color.color_greyDark))
                            imgBorder.setBorderWidth(Utility.dpToPx(4f))
                            imgBorder.background = DrawableUtils.getDrawable(requireContext(), R.drawable.profile_rounded_border_drawable)

                            // layering: border behind image
                            directReportsContainer?.addView(imgBorder)
                            directReportsContainer?.addView(imgUser)

                            // counter reaches 0 once index 0 is placed, which ends the loop. With
                            // more than 8 reports, right after index 7 (the first item placed) a
                            // "more" tile is added at that same offset. It therefore covers the
                            // eighth avatar and sits beneath the seven avatars added after it.
                            if (counter == 0) break
                            if (counter == 7 && sortedChildren.size > maxItemsToShow) {
                                val relativeLayout = RelativeLayout(context)
                                val imgView = ImageView(context)
                                val sizeDp2 = Utility.dpToPx(50f)
                                val params2 = FrameLayout.LayoutParams(sizeDp2, sizeDp2)
                                params2.setMargins(counter * (sizeDp2 / 5), 0, 0, 0)
                                imgView.setBackgroundResource(R.drawable.ic_report_more)
                                imgView.scaleType = ImageView.ScaleType.CENTER
                                relativeLayout.gravity = Gravity.CENTER
                                relativeLayout.layoutParams = params2
                                relativeLayout.background = DrawableUtils.getDrawable(requireActivity(), R.drawable.report_more_rounded_border_drawable)
                                relativeLayout.addView(imgView)
                                LinearLayout(context).layoutParams = params2
                                directReportsContainer!!.addView(relativeLayout)
                            }
                        }
                    } else {
                        directReportsLayout!!.visibility = View.GONE
                    }

                    // The whole org-chart block opens through OrgChartClickListener with the full
                    // org chart. Index 0 is used here, and index 1 is used for the direct-reports
                    // row.
                    orgChartLayout!!.setOnClickListener(OrgChartClickListener(this, orgChart, 0))
                } else {
                    orgChartSection?.let { ViewVisibility.hide(it) }
                }
            } else {
                orgChartSection?.let { ViewVisibility.hide(it) }
            }
        }
    }

    /**
     * Does nothing unless isPublishContentApi is set. At most 4 posts are shown. With more, the
     * first 4 are copied into a new ArrayList, and the view-all control appears with a listener
     * that carries the full content. A null or empty list falls past the early return and hides
     * the section.
     */
    fun bindPublishedContent(userInfoResultHolder: HomeResultHolder) {
        if (userInfoResultHolder.isPublishContentApi) {
            postShimmer?.let { ViewVisibility.hide(it) }
            profileData?.contentResult = userInfoResultHolder.contentResult
            if (userInfoResultHolder.contentResult != null) {
                postsSection?.let { ViewVisibility.show(it) }
                val content = userInfoResultHolder.contentResult
                if (content.result != null && content.result!!.listOfItem != null) {
                    if (content.result!!.listOfItem!!.isNotEmpty()) {
                        postsSection!!.visibility = View.VISIBLE
                        val postsAdapter: ProfilePostsAdapter
                        if (content.result!!.listOfItem!!.size > 4) {
                            val listToDisplay = ArrayList(content.result!!.listOfItem!!.subList(0, 4))
                            postsAdapter = ProfilePostsAdapter(postsViewModel, listToDisplay, activity, isOwnProfile)
                            viewAllPostsLayout!!.visibility = View.VISIBLE
                            viewAllPostsText!!.setOnClickListener(ProfileItemClickListener(1, this, content))

                            if (Utility.isTablet(context)) {
                                rootViewRef?.get()?.findViewById<View>(R.id.portal_header)?.let { ViewVisibility.hide(it) }
                                rootViewRef?.get()?.findViewById<View>(R.id.all_post_div)?.let { ViewVisibility.hide(it) }
                            }
                        } else {
                            postsAdapter = ProfilePostsAdapter(postsViewModel, content.result!!.listOfItem!!, activity, isOwnProfile)
                            viewAllPostsLayout!!.visibility = View.GONE

                            if (Utility.isTablet(context)) {
                                rootViewRef!!.get()!!.findViewById<View>(2131363163).visibility = View.GONE
                            }
                        }

                        // Observed with viewLifecycleOwner, so the observer ends with the view.
                        // Each call registers a new AlbumObserver holding this call's content and
                        // adapter.
                        postsViewModel!!.collectionChanged.observe(
                            viewLifecycleOwner,
                            AlbumObserver(this, 1, content, postsAdapter)
                        )

                        // With a non-zero total, the title is built as HTML: the bold post label
                        // followed by the count in parentheses inside a font tag. The color goes
                        // in as a decimal ARGB int and the size as a float. With 12 records, for
                        // example, the count part reads " (12)".
                        if (content.result!!.totalRecordsPublishedContent != 0) {
                            val postString = getString(R.string.post)
                            val color = context!!.getColor(R.color.textColorSecondary)
                            val textSize: Float? = context?.resources?.getDimension(R.dimen.fontSize_body3)
                            val totalRecords = content.result!!.totalRecordsPublishedContent
                            postsTitle!!.text = Html.fromHtml(
                                "<b>" + postString + "</b> <font color='" + color + "' size='" + textSize +
                                        "'> (" + totalRecords + ")</font>", 0
                            )
                        } else {
                            val s = "<b>" + getString(R.string.post) + "</b>"
                            postsTitle!!.text = s
                        }
                        postsRecyclerView!!.adapter = postsAdapter
                        return
                    }
                }
                postsSection!!.visibility = View.GONE
            } else {
                postsSection?.let { ViewVisibility.hide(it) }
            }
        }
    }

    /**
     * The isAdded check makes this a no-op once the fragment is detached. In this class it is
     * called from the error path of onActivityResult.
     */
    fun hideShimmer() {
        if (shimmerLayout != null && isAdded) {
            shimmerLayout!!.visibility = View.GONE
            shimmerLayout!!.stopShimmer()
        }
    }

    /**
     * Dispatches on the request code. 203 reloads the avatar from the session image URL.
     * cameraRequestCode with RESULT_OK uploads fileCover as a camera image. 223 shows the returned
     * "MESSAGE" extra as the about text. 1234 with result data resolves the Uri to a file path and
     * uploads that file. Any exception hides the shimmer and is logged, and super runs last on
     * every path where the fragment is added.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (!isAdded) {
            super.onActivityResult(requestCode, resultCode, intent)
            return
        }
        try {
            if (requestCode == 203) {
                Utility.loadImage(UserSession.getProfileImageUrl(), requireContext(), profileImage)
            } else if (requestCode == cameraRequestCode && resultCode == -1) {
                uploadFileWithRequiredCompression(fileCover, true)
            } else if (requestCode == 223) {
                if (intent != null) {
                    val message = intent.getStringExtra("MESSAGE")
                    if (message != null) {
                        showAbout(message)
                    }
                }
            } else if (requestCode == 1234 && intent?.data != null) {
                // A path that cannot be resolved shows the upload error toast. A resolved path
                // whose file does not exist is skipped without any message.
                val filePath = AppExtensions.getPathFromUri(context, intent.data)
                if (filePath != null) {
                    val file = File(filePath)
                    if (file.exists()) {
                        uploadFileWithRequiredCompression(file, false)
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.issue_while_uploading_image), Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            hideShimmer()
            e.printStackTrace()
            ErrorLogger.log(e)
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    fun uploadFileWithRequiredCompression(file: File?, fromCamera: Boolean) {
        val requestCreator = picasso!!.load("file://" + file!!.absolutePath)
        requestCreator.config(Bitmap.Config.RGB_565)
        requestCreator.noFade()
        requestCreator.fit()
        requestCreator.into(coverImage, null)
        val fileExtension = file.extension
        // Each call builds a new timestamp-named .png path, so overlapping uploads get separate
        // destinations. The original file's extension is still passed to the compressor.
        destinationPath = File(requireActivity().externalCacheDir, "${System.currentTimeMillis()}.png").absolutePath
        val imageCompressor = ImageCompressor()
        // Compression runs on the io scheduler and the upload starts on the main thread. A
        // compression error is printed and reported to the user, and the progress bar is never
        // shown for it.
        val flowable = Flowable.defer(CompressionCallable(imageCompressor, file, fileExtension, destinationPath, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = flowable.subscribe(
            { compressedFile: File ->
                showProgress(true)
                // The compressed file is uploaded under the original file's name, with fromCamera
                // passed through unchanged.
                uploadViewModel?.uploadCoverImage(compressedFile, file.name, fromCamera)
            },
            { throwable: Throwable ->
                throwable.printStackTrace()
                if (isAdded) {
                    Toast.makeText(requireContext(), getString(R.string.issue_while_uploading_image), Toast.LENGTH_LONG).show()
                }
            }
        )
        // Adding the subscription to disposables means a compression still running at onDestroy is
        // disposed along with the others.
        disposables.add(disposable)
    }

    override fun onPause() {
        // onPause restores the main toolbar and onResume hides it, so it stays hidden only while
        // this fragment is resumed. Both casts require the host to be a NavigationDrawerActivity,
        // and any other host throws ClassCastException.
        val fragmentActivity = activity as NavigationDrawerActivity
        fragmentActivity.restoreMainToolbar()
        super.onPause()
    }

    override fun onResume() {
        val fragmentActivity = activity as NavigationDrawerActivity
        fragmentActivity.hideMainToolbar()
        super.onResume()
    }

    private var resumeDisposable: Disposable? = null

    override fun onStart() {
        // This subscription is added on every start and released in onStop.
        resumeDisposable?.dispose()
        // Any earlier subscription is disposed first, so at most one resume-bus subscription
        // exists at a time.
        resumeDisposable = ResumeEventBus.getInstance().subject.subscribe(ProfileEventConsumer(this, 3))
        super.onStart()
    }

    override fun onStop() {
        resumeDisposable?.dispose()
        resumeDisposable = null
        super.onStop()
    }

    /**
     * The action is chosen from the button's tag, not from isFavorite: "enabled" sends
     * unFavoritePeople and anything else sends favoritePeople. isFavorite and
     * Utility.updateFavoritePeople are updated before the request. The request is sent by filling
     * the view model's request object and writing it to requestTrigger. The star's background is
     * not changed here. Offline, it shows the connection error, which requires the host to be a
     * NetworkActivity.
     */
    fun toggleFavorite() {
        if (Utility.isNetworkConnected()) {
            val queryParams = WeakHashMap<String, String>()
            queryParams["peopleId"] = profileId
            if (favoriteButton?.tag == "enabled") {
                isFavorite = false
                queryParams["action"] = "unFavoritePeople"
                Utility.updateFavoritePeople(profileId, false)
                followFavoriteViewModel?.let { viewModel ->
                    val request = viewModel.request
                    request.params = queryParams
                    request.apiCallType = APICallType.ProfileAPI.PROFILE_FAVORITE
                    viewModel.requestTrigger.value = request
                }
            } else {
                isFavorite = true
                queryParams["action"] = "favoritePeople"
                Utility.updateFavoritePeople(profileId, true)
                followFavoriteViewModel?.let { viewModel ->
                    val request = viewModel.request
                    request.params = queryParams
                    request.apiCallType = APICallType.ProfileAPI.PROFILE_FAVORITE
                    viewModel.requestTrigger.value = request
                }
            }
        } else {
            val networkActivity = activity as NetworkActivity
            ErrorDialogs.showError("ERROR_INTERNETCONNECTION", networkActivity)
        }
    }

    /**
     * Runs on alert shown and dismissed bus events. The drawing rect's bottom is the scroll offset
     * plus the visible height. When that is below 750dp, the view scrolls down by the difference.
     * For example, at density 2 the target is 1500px, so an unscrolled view 1200px tall scrolls by
     * 300px.
     */
    fun scrollDownIfNeeded() {
        val scrollDistanceWhenScrollMore = Utility.dpToPx(750f)
        val rect = Rect()
        scrollView?.getDrawingRect(rect)
        val height = rect.bottom
        if (height < scrollDistanceWhenScrollMore) {
            scrollView?.scrollBy(0, scrollDistanceWhenScrollMore - height)
        }
    }

    /**
     * Sorts the given list in place with HomeComparators(7), so the caller's list is reordered
     * too. The wording depends on the count: one, two or three named topics, or, above three, the
     * top three named plus the remaining count and a clickable tail. Another person's profile uses
     * the string variants that include userName. Tapping the text passes the sorted list to
     * ProfileItemClickListener.
     */
    fun bindEndorsements(result: MutableList<EndorsementResult>) {
        if (result.isNotEmpty()) {
            Collections.sort(result, HomeComparators(7))
            endorsementLayout!!.visibility = View.VISIBLE
            if (Utility.isTablet(context)) {
                rootViewRef!!.get()!!.findViewById<View>(R.id.facebook_div_about).visibility = View.VISIBLE
            }
            if (!isOwnProfile) {
                // On another person's profile, showing endorsements also hides blockedUserLayout
                // and shows blockedUserView.
                blockedUserLayout?.visibility = View.GONE
                blockedUserView?.visibility = View.VISIBLE
            }
            // Only the first topic is checked for null and an empty name. The second and third
            // entries are dereferenced directly, so each entry used below needs a topic.
            if (result[0].topic != null && Utility.isNotEmpty(result[0].topic.name)) {
                // With more than 3 endorsements the top three are named. result.size - 3, which is
                // 2 for five, is the remaining count.
                if (result.size > 3) {
                    val name1 = result[0].topic.name
                    val name2 = result[1].topic.name
                    val name3 = result[2].topic.name
                    val topSkills = "<b>" + name1 + ", " + name2 + ", " + name3 + "</b>"
                    val moreEndorsed = requireContext().getString(R.string.more_endorsed)
                    // The accent color int is inserted as-is into the font tag's color attribute.
                    val moreEndorsedHtml = "<font color=" + ThemeUtils.getAccentColor() + ">" + moreEndorsed
                    val clickableSpan = EndorsementClickSpan(1)
                    val string1: SpannableString
                    if (isOwnProfile) {
                        // The format resource receives the skill list, the remaining count and the
                        // link HTML, and for another person's profile also the user name first.
                        // With five endorsements the count is 2.
                        val formatted = getString(2131953421, topSkills, result.size - 3, moreEndorsedHtml)
                        string1 = SpannableString(Html.fromHtml(formatted, 0))
                    } else {
                        val formatted = getString(2131953453, userName, topSkills, result.size - 3, moreEndorsedHtml)
                        string1 = SpannableString(Html.fromHtml(formatted, 0))
                    }
                    // only the "more endorsed" part is clickable
                    val start = string1.toString().indexOf(moreEndorsed)
                    val end = moreEndorsed.length + string1.toString().indexOf(moreEndorsed)
                    string1.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    endorsementText!!.setText(string1, TextView.BufferType.SPANNABLE)
                    endorsementText!!.movementMethod = LinkMovementMethod.getInstance()
                } else if (result.size == 3) {
                    // For three topics, the first two names are joined by a comma and passed
                    // together as one argument, with the third name as the other. The same
                    // two-argument strings serve the two-topic case.
                    val firstSkills = "<b>" + result[0].topic.name + ", " + result[1].topic.name
                    val lastSkill = "<b>" + result[2].topic.name + "</b>"
                    if (isOwnProfile) {
                        endorsementText!!.text = Html.fromHtml(getString(R.string.profile_endorsed_top_skill, firstSkills, lastSkill), 0)
                    } else {
                        endorsementText!!.text = Html.fromHtml(getString(R.string.profile_endorsed_top_skill_name, userName, firstSkills, lastSkill), 0)
                    }
                } else if (result.size == 2) {
                    val name1 = "<b>" + result[0].topic.name + "</b>"
                    val name2 = "<b>" + result[1].topic.name + "</b>"
                    if (isOwnProfile) {
                        endorsementText!!.text = Html.fromHtml(getString(R.string.profile_endorsed_top_skill, name1, name2), 0)
                    } else {
                        endorsementText!!.text = Html.fromHtml(getString(R.string.profile_endorsed_top_skill_name, userName, name1, name2), 0)
                    }
                } else if (result.size == 1 && result[0].topic != null) {
                    if (isOwnProfile) {
                        endorsementText!!.text = Html.fromHtml(
                            getString(R.string.profile_endorsed_top_skill_1, "<b>" + result[0].topic.name + "</b>"), 0
                        )
                    } else {
                        endorsementText!!.text = Html.fromHtml(
                            getString(R.string.profile_endorsed_top_skill_name_1, userName, "<b>" + result[0].topic.name + "</b>"), 0
                        )
                    }
                } else {
                    endorsementLayout!!.visibility = View.GONE
                }
            } else {
                endorsementLayout!!.visibility = View.GONE
            }
            endorsementText!!.setOnClickListener(ProfileItemClickListener(2, result, this))
        } else {
            endorsementLayout!!.visibility = View.GONE
        }
    }

    /**
     * Looks the progress bar up on every call, so a missing root or bar makes it a no-op. The
     * upload success path of compression calls it with true.
     */
    fun showProgress(update: Boolean) {
        val view = rootViewRef?.get()
        val progressBar = view?.findViewById<ProgressBar>(R.id.circular_progress)
        progressBar?.visibility = if (update) View.VISIBLE else View.GONE
    }

    /**
     * The order matters. rootViewRef is set first because every lookup reads it. profileId and
     * isOwnProfile are settled before the views that depend on them. View models and observers
     * exist before any fetch starts, and the fetch comes near the end, after every field used by
     * the bind methods is set. A "profileId" string argument is required; an empty one means the
     * own profile.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile_activity_new, container, false)
        rootViewRef = WeakReference(view)
        Utility.tintDrawable(2131231208, context)
        val profileIdArgument = requireArguments().getString("profileId")
        profileId = profileIdArgument!!

        postsViewModel = ViewModelProvider(this).get(CollectionViewModel::class.java)

        // The profile counts as the own profile when the argument is empty or equals the session
        // peopleId. Only in that case is the profile-view analytics event and screen view logged.
        if (Utility.isNotEmpty(profileId) && profileId != UserSession.getPeopleId()) {
            isOwnProfile = false
        } else {
            profileId = UserSession.getPeopleId()!!
            AnalyticsManager.getInstance()
            val bundle = Bundle()
            bundle.putString("user_id", AppExtensions.getUserId())
            AuroraApp.instance.analytics.logEvent(AppExtensions.getEventName("EVENT_PROFILEVIEW"), bundle)
            val firebaseAnalyticsCustomEvent = AnalyticsManager.getInstance()
            val screenViewEnum = ScreenViewMapping.UserProfileScreen.User_Profile.toString()
            firebaseAnalyticsCustomEvent.logScreenView(activity, screenViewEnum, null)
        }

        shimmerLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.simmerLayout) as ShimmerFrameLayout
        // The three section shimmers are cast with as?, so a missing view just leaves the field
        // null. Most other lookups use a plain as cast, which throws when the view is missing or
        // of another type.
        profileShimmer = rootViewRef?.get()?.findViewById<View>(R.id.profile_shimmer) as? ConstraintLayout
        orgChartShimmer = rootViewRef?.get()?.findViewById<View>(R.id.profile_org_char_shimmer) as? ConstraintLayout
        postShimmer = rootViewRef?.get()?.findViewById<View>(R.id.profile_post_shimmer) as? ConstraintLayout

        val toolbar = rootViewRef!!.get()!!.findViewById<View>(R.id.toolbar) as Toolbar
        toolbarTitle = rootViewRef!!.get()!!.findViewById<View>(R.id.name) as TextView
        toolbar.setBackgroundColor(UserSession.getBrandColor())
        val customFieldClick = rootViewRef!!.get()!!.findViewById<View>(R.id.item_custom_field) as RelativeLayout

        coverEditButton = rootViewRef?.get()?.findViewById<View>(R.id.widget_profile_banner_cover) as ImageView
        coverImage = rootViewRef!!.get()!!.findViewById<View>(R.id.widget_profile_cover_banner_picture_view) as ImageView
        profileImage = rootViewRef!!.get()!!.findViewById<View>(R.id.user_home_image_layout_bg) as ImageView
        favoriteButton = rootViewRef!!.get()!!.findViewById<View>(R.id.userHomeFavorites) as ImageView
        mobileButton = rootViewRef!!.get()!!.findViewById<View>(R.id.user_home_mobile) as ImageView
        phoneButton = rootViewRef!!.get()!!.findViewById<View>(R.id.user_home_phone) as ImageView
        emailButton = rootViewRef!!.get()!!.findViewById<View>(R.id.user_home_email) as ImageView
        moreOptionsButton = rootViewRef?.get()?.findViewById<View>(R.id.user_home_location) as ImageView?
        skypeButton = rootViewRef!!.get()!!.findViewById<View>(R.id.user_home_skype_icon) as ImageView
        slackButton = rootViewRef?.get()?.findViewById<View>(R.id.user_home_slack) as ImageView
        teamsButton = rootViewRef?.get()?.findViewById<View>(R.id.user_home_msTeam) as ImageView
        zoomButton = rootViewRef!!.get()!!.findViewById<View>(R.id.user_home_zoom_icon) as ImageView
        Utility.tintDrawable(R.drawable.icon_mobile, context)
        Utility.tintDrawable(R.drawable.icon_phone, context)
        Utility.tintDrawable(R.drawable.icon_email, context)
        Utility.tintDrawable(R.drawable.icon_skype, context)
        Utility.tintDrawable(R.drawable.icon_zoom, context)

        managerImage = rootViewRef!!.get()!!.findViewById<View>(2131363261) as ImageView
        val headerImage = rootViewRef!!.get()!!.findViewById<View>(2131362882) as ImageView
        editProfileButton = rootViewRef!!.get()!!.findViewById<View>(R.id.user_edit_profile) as ImageView
        shareButton = rootViewRef!!.get()!!.findViewById<View>(R.id.share_icon) as ImageView

        appManagerLabel = rootViewRef!!.get()!!.findViewById<View>(R.id.app_role) as TextView
        nameText = rootViewRef!!.get()!!.findViewById<View>(2131364316) as TextView
        profileInfoText = rootViewRef!!.get()!!.findViewById<View>(R.id.profile_address) as TextView
        aboutText = rootViewRef!!.get()!!.findViewById<View>(R.id.add_about) as TextView
        aboutTitle = rootViewRef!!.get()!!.findViewById<View>(R.id.tv_about) as TextView
        viewAllPostsText = rootViewRef!!.get()!!.findViewById<View>(2131363993) as TextView
        seeMoreText = rootViewRef!!.get()!!.findViewById<View>(2131364796) as TextView
        endorsementText = rootViewRef!!.get()!!.findViewById<View>(R.id.endorsement) as TextView
        postsTitle = rootViewRef!!.get()!!.findViewById<View>(2131363647) as TextView
        orgChartTitle = rootViewRef!!.get()!!.findViewById<View>(R.id.tvNumPost) as TextView
        directReportsText = rootViewRef!!.get()!!.findViewById<View>(2131362499) as TextView
        managerName = rootViewRef!!.get()!!.findViewById<View>(2131364290) as TextView
        managerTitle = rootViewRef!!.get()!!.findViewById<View>(2131364288) as TextView
        managerLocation = rootViewRef!!.get()!!.findViewById<View>(2131364289) as TextView
        val directReportLabel = rootViewRef!!.get()!!.findViewById<View>(2131362498) as TextView
        blockedUserHolder = rootViewRef?.get()?.findViewById<View>(2131363687) as RelativeLayout?
        blockedUserLayout = rootViewRef?.get()?.findViewById<View>(R.id.llBlockedUser) as LinearLayout?
        blockedUserView = rootViewRef?.get()?.findViewById<View>(R.id.viewBlockedUser)
        unblockUserNameText = rootViewRef?.get()?.findViewById<View>(R.id.tv_username_unblock_user) as TextView?
        unblockUserHeadingText = rootViewRef?.get()?.findViewById<View>(R.id.tv_heading_unblock_user) as TextView?

        contactLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.userInfoContactLayout) as LinearLayout
        aboutLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.userInfoAboutLayout) as LinearLayout
        editAboutButton = rootViewRef!!.get()!!.findViewById<View>(R.id.userInfoCustomFieldLayout) as LinearLayout
        endorsementLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.userInfoEndrosementLayout) as LinearLayout
        viewAllPostsLayout = rootViewRef!!.get()!!.findViewById<View>(2131363992) as LinearLayout
        customFieldsLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.recycler_view_post_list_linear_layout) as LinearLayout

        managerLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.global_parent_child_layout) as RelativeLayout
        directReportsLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.ll_layout_parent) as RelativeLayout
        directReportsContainer = rootViewRef!!.get()!!.findViewById<View>(R.id.directReportProfileImageContainer) as FrameLayout
        val orgChartHolder = rootViewRef!!.get()!!.findViewById<View>(2131363773) as RelativeLayout
        orgChartLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.loParentChild) as LinearLayout
        coverImageHolder = rootViewRef!!.get()!!.findViewById<View>(R.id.layoutCoverImage) as RelativeLayout
        followLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.layoutFollow) as RelativeLayout
        coverImageLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.cl_profile_cover_image) as ConstraintLayout

        managerDivider = rootViewRef!!.get()!!.findViewById<View>(R.id.view_info) as View
        postsSection = rootViewRef!!.get()!!.findViewById<View>(R.id.view_post) as View
        orgChartSection = rootViewRef!!.get()!!.findViewById<View>(R.id.view_org_chart) as View
        recognitionView = rootViewRef?.get()?.findViewById<View>(2131364467)

        postsRecyclerView = rootViewRef!!.get()!!.findViewById<View>(2131363646) as RecyclerView
        // Nested scrolling is off so the outer ScrollView does all the scrolling. Fixed size tells
        // the RecyclerView that its own size does not depend on adapter changes.
        postsRecyclerView?.isNestedScrollingEnabled = false
        postsRecyclerView?.setHasFixedSize(true)
        postsRecyclerView?.layoutManager = LinearLayoutManager(AuroraApp.instance)
        postsRecyclerView?.isFocusable = false

        customFieldsRecyclerView = rootViewRef?.get()?.findViewById<View>(R.id.recycler_view_user_info) as RecyclerView?
        customFieldsRecyclerView?.isNestedScrollingEnabled = false
        customFieldsRecyclerView?.setHasFixedSize(true)
        customFieldsRecyclerView?.layoutManager = LinearLayoutManager(AuroraApp.instance)
        customFieldsRecyclerView?.isFocusable = false

        val adapterContext = context
        val aboutArrayList = customFields
        // The adapter gets the customFields list, the current context and a LinkClickHandler built
        // with the explore string.
        val fieldsAdapter = CustomFieldsAdapter()
        val builder = Picasso.Builder(AuroraApp.instance)
        builder.downloader(OkHttp3Downloader(Utility.getOkHttpClient()))
        builder.build().shutdown()
        fieldsAdapter.customFields = aboutArrayList
        fieldsAdapter.context = adapterContext
        val exploreText = AuroraApp.instance.resources.getString(R.string.explore)
        fieldsAdapter.linkClickHandler = LinkClickHandler(fieldsAdapter, 4, exploreText)
        customFieldsAdapter = fieldsAdapter
        customFieldsRecyclerView?.adapter = fieldsAdapter
        aboutTitle?.setTextColor(ThemeUtils.getAccentColor())
        viewAllPostsText?.setTextColor(ThemeUtils.getAccentColor())
        seeMoreText?.setTextColor(ThemeUtils.getAccentColor())

        // For the own profile, the toolbar shows the session's user name before the fetch returns,
        // and the cover edit button becomes visible. The button is disabled here for every
        // profile.
        if (isOwnProfile) {
            toolbarTitle?.text = UserSession.getUserName()
            coverEditButton?.let { ViewVisibility.show(it) }
        }
        coverEditButton?.isEnabled = false
        customFieldClick.setOnClickListener(ProfileClickListener(this, 0))
        scrollView = rootViewRef!!.get()!!.findViewById<View>(R.id.scrollView) as ScrollView
        scrollView?.visibility = View.GONE
        val progressBarElement = rootViewRef?.get()?.findViewById<View>(R.id.circular_progress) as ProgressBar?

        progressBarElement?.let { pb ->
            val color = ColorStateList.valueOf(UserSession.getBrandColor())
            pb.progressTintList = color
            pb.backgroundTintList = color
            pb.indeterminateTintList = color
            pb.isIndeterminate = true
        }

        // ScrollChangeListener is given this fragment and index 3.
        scrollView!!.setOnScrollChangeListener(ScrollChangeListener(this, 3))

        followButton = rootViewRef!!.get()!!.findViewById<View>(R.id.textFollow) as TextView
        // followBackground must exist before showFollowingButton, which force-unwraps it. The
        // button starts in the "following" state until bindProfile sets the real one.
        followBackground = GradientDrawable()
        showFollowingButton()

        // Initialize profile repositories & view models and observers
        val profileFactory = RepositoryViewModelFactory("profileRepository", 0)
        // Both view models come from this fragment's own viewModelStore. Each is built by a
        // RepositoryViewModelFactory named after its repository.
        profileViewModel = ViewModelProvider(viewModelStore, profileFactory).get(ProfileViewModel::class.java)

        val followFavoriteFactory = RepositoryViewModelFactory("profileFollowFavoriteRepository", 0)
        followFavoriteViewModel = ViewModelProvider(viewModelStore, followFavoriteFactory).get(ProfileFollowFavoriteViewModel::class.java)

        // Profile update, cover image and follow events each go to a ProfileEventConsumer with its
        // own index. These subscriptions live until onDestroy.
        disposables.add(ProfileUpdateBus.getInstance().subject.subscribe(ProfileEventConsumer(this, 2)))
        disposables.add(CoverImageBus.getInstance().subject.subscribe(ProfileEventConsumer(this, 0)))
        disposables.add(FollowEventBus.getInstance().subject.subscribe(ProfileEventConsumer(this, 1)))

        val uploadFactory = RepositoryViewModelFactory("uploadFileAttachmentRepository", 0)
        val uploadFileViewModel = ViewModelProvider(viewModelStore, uploadFactory).get(UploadFileAttachmentViewModel::class.java)
        uploadViewModel = uploadFileViewModel

        uploadObserver = ProfileResponseObserver(this, 0)
        // Upload results pass through UploadResultMapper before they reach uploadObserver.
        uploadFileViewModel.uploadRequest.map(UploadResultMapper(uploadFileViewModel, 5))
            .observe(viewLifecycleOwner, uploadObserver!!)

        profileObserver = ProfileResponseObserver(this, 1)
        followFavoriteObserver = ProfileResponseObserver(this, 2)

        editProfileButton!!.setOnClickListener(ProfileClickListener(this, 1))
        shareButton!!.setOnClickListener(ProfileClickListener(this, 2))
        favoriteButton!!.setOnClickListener { toggleFavorite() }

        pullRefreshLayout = rootViewRef!!.get()!!.findViewById<View>(R.id.pullRefreshLayout) as PullRefreshLayout
        pullRefreshLayout!!.setOnRefreshListener(ProfileRefreshListener(this))
        coverEditButton?.setOnClickListener(ProfileClickListener(this, 3))

        // Both repository LiveData are observed with a cast to Observer of NetworkResponse. The
        // fetches below start only after these observers are attached.
        profileViewModel!!.fetchValueFromRepository()
            .observe(viewLifecycleOwner, profileObserver as Observer<in NetworkResponse<*>>)
        followFavoriteViewModel!!.fetchValueFromRepository()
            .observe(viewLifecycleOwner, followFavoriteObserver as Observer<in NetworkResponse<*>>)
        // Online, the main shimmer starts, the view bound to blockedUserHolder is hidden, and the
        // profile is fetched by the session peopleId or by profileId. Offline, the same view is
        // hidden and OfflineProfileTask loads the profile by profileId instead.
        if (Utility.isNetworkConnected()) {
            if (shimmerLayout != null && isAdded) {
                shimmerLayout!!.visibility = View.VISIBLE
                shimmerLayout!!.startShimmer()
            }
            rootViewRef!!.get()!!.findViewById<View>(2131363687)!!.visibility = View.GONE
            if (isOwnProfile) {
                profileViewModel!!.fetchProfile(UserSession.getPeopleId())
                showRecognitionAwards(UserSession.getPeopleId(), false)
            } else {
                profileViewModel!!.fetchProfile(profileId)
                UserSession.getInstance()
                val isRecognitionEnabled = UserSession.isRecognitionEnabled()
                val recognitionMode = AuroraApp.instance.recognitionMode
                // Mode 2 shows awards when both the hub and awards flags are on. Mode 1 needs
                // those flags only when isRecognitionUserReadyAvailable is true, and otherwise
                // uses the session's recognition flag. Any other mode never shows awards.
                // showRecognitionAwards applies the same rule again.
                val shouldDisplayRecognitionAwards = if (recognitionMode != 1) {
                    recognitionMode == 2 && FeatureFlags.isRecognitionHubEnabled() && FeatureFlags.isAwardsEnabled()
                } else if (FeatureFlags.preferences.getBoolean("isRecognitionUserReadyAvailable", false)) {
                    FeatureFlags.isRecognitionHubEnabled() && FeatureFlags.isAwardsEnabled()
                } else {
                    isRecognitionEnabled
                }
                if (shouldDisplayRecognitionAwards) {
                    // The people-id lookup runs in lifecycleScope, so the coroutine is cancelled
                    // if the fragment's lifecycle is destroyed before the lookup returns.
                    if (Utility.needsPeopleIdLookup(profileId)) {
                        lifecycleScope.launch {
                            val peopleId = peopleViewModel.getPeopleId(profileId)
                            showRecognitionAwards(peopleId, false)
                        }
                    } else {
                        showRecognitionAwards(profileId, false)
                    }
                }
            }
        } else {
            rootViewRef!!.get()!!.findViewById<View>(2131363687)!!.visibility = View.GONE
            // The offline task is given this fragment and index 4 and runs with profileId, which
            // for the own profile was already replaced by the session peopleId.
            OfflineProfileTask(this, 4).execute(profileId)
        }

        if (Utility.isTablet(context)) {
            val unreadLayout = rootViewRef?.get()?.findViewById<View>(R.id.unreadLayout) as RelativeLayout
            unreadLayout.background = DrawableUtils.getDrawable(requireContext(), R.drawable.round_rect_bg_comment)
            postsSection?.background = DrawableUtils.getDrawable(requireContext(), R.drawable.round_rect_bg_comment)
            orgChartSection?.background = DrawableUtils.getDrawable(requireContext(), R.drawable.round_rect_bg_comment)
            customFieldsLayout?.background = DrawableUtils.getDrawable(requireContext(), R.drawable.round_rect_bg_comment)
            rootViewRef?.get()?.findViewById<View>(R.id.div_shadow_cover_img)?.visibility = View.GONE
        }
        if (activity is NavigationDrawerActivity) {
            val navigationDrawer = activity as NavigationDrawerActivity
            navigationDrawer.setupProfileToolbar()
            navigationDrawer.bottomNavigationBar.hide()
        }

        // registerAlertEvent
        disposables.add(
            AlertEventBus.getInstance().alertSubject.subscribe(
                { scrollDownIfNeeded() },
                { throwable: Throwable -> throwable.printStackTrace() }
            )
        )
        // The dismiss bus triggers the same scroll as the alert bus. Errors from either bus are
        // only printed.
        disposables.add(
            AlertDismissBus.getInstance().subject.subscribe(
                { scrollDownIfNeeded() },
                { throwable: Throwable -> throwable.printStackTrace() }
            )
        )

        return rootViewRef!!.get()
    }

    /**
     * Assigns fileCover and passes a FileProvider Uri for it in the "output" extra. The 1234
     * branch of onActivityResult reads the picked Uri from the result data. The authority is
     * packageName plus ".provider", which must match a FileProvider declared for the app, or
     * getUriForFile throws.
     */
    fun openGallery(context: Context) {
        val intent = Intent()
        intent.setType("image/*")
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false)
        intent.setAction("android.intent.action.GET_CONTENT")
        fileCover = File(requireActivity().externalCacheDir, "${System.currentTimeMillis()}.png")
        val authority = context.applicationContext.packageName + ".provider"
        val fileCoverUri = FileProvider.getUriForFile(context, authority, fileCover)
        intent.putExtra("output", fileCoverUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, resources.getString(R.string.picture_notification))
        startActivityForResult(chooser, 1234, null)
    }

    /**
     * Applies the same text and title rules as bindProfile's about step, but leaves aboutLayout's
     * visibility alone. Null or empty text switches the title to add_about.
     */
    fun showAbout(about: String?) {
        if (Utility.isNotEmpty(about)) {
            aboutText!!.visibility = View.VISIBLE
            aboutText!!.text = about
            aboutTitle!!.text = getString(R.string.about)
        } else {
            aboutText!!.text = ""
            aboutText!!.visibility = View.GONE
            aboutTitle!!.text = getString(R.string.add_about)
        }
    }

    fun openCamera(context: Context) {
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        // fileCover is assigned before the intent is checked, so a later camera result uploads
        // this path. When no activity resolves the capture intent, a toast is shown and nothing is
        // launched.
        fileCover = File(activity?.externalCacheDir, "${System.currentTimeMillis()}.png")
        val authority = context.applicationContext.packageName + ".provider"
        val fileCoverUri = FileProvider.getUriForFile(context, authority, fileCover)
        intent.putExtra("output", fileCoverUri)
        if (intent.resolveActivity(context.packageManager) != null) {
            startActivityForResult(intent, cameraRequestCode, null)
        } else {
            val message = context.getString(R.string.file_not_found)
            AppExtensions.showToast(this, message)
        }
    }

    fun showFollowButton() {
        // The filled look: a brand-color fill and stroke, white text (-1 is the ARGB int
        // 0xFFFFFFFF), and the tag "follow".
        val drawable = followBackground!!
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.setStroke(Utility.dpToPx(1f), UserSession.getBrandColor())
        drawable.setColor(UserSession.getBrandColor())
        drawable.cornerRadius = Utility.dpToPxFloat(2f)
        drawable.shape = GradientDrawable.RECTANGLE

        followButton!!.background = followBackground
        followButton!!.text = resources.getString(R.string.follow)
        followButton!!.tag = "follow"
        followButton!!.setTextColor(-1)
    }

    fun showFollowingButton() {
        // The outline look: a white fill, brand-color stroke and text, and the tag "following".
        // requireContext throws if the fragment is not attached.
        val drawable = followBackground!!
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.setStroke(Utility.dpToPx(1f), UserSession.getBrandColor())
        drawable.setColor(requireContext().getColor(R.color.color_white))
        drawable.cornerRadius = Utility.dpToPxFloat(2f)
        drawable.shape = GradientDrawable.RECTANGLE

        followButton!!.background = followBackground
        followButton!!.text = resources.getString(R.string.following)
        followButton!!.tag = "following"
        followButton!!.setTextColor(UserSession.getBrandColor())
    }

    /**
     * Adds ProfileRecognitionAwardFragment into recogs_view once, with peopleId as an argument.
     * Later calls reload that same fragment with the new id and isReportDirect. commit() is
     * asynchronous, so the child fragment is attached on a later main-thread pass rather than
     * before this method returns.
     */
    fun showRecognitionAwards(peopleId: String?, isReportDirect: Boolean) {
        UserSession.getInstance()
        val isRecognitionEnabled = UserSession.isRecognitionEnabled()
        val recognitionMode = AuroraApp.instance.recognitionMode
        val showRecognitionAward = if (recognitionMode != 1) {
            recognitionMode == 2 && FeatureFlags.isRecognitionHubEnabled() && FeatureFlags.isAwardsEnabled()
        } else if (FeatureFlags.preferences.getBoolean("isRecognitionUserReadyAvailable", false)) {
            FeatureFlags.isRecognitionHubEnabled() && FeatureFlags.isAwardsEnabled()
        } else {
            isRecognitionEnabled
        }

        if (showRecognitionAward) {
            val fragment = recognitionAwardFragment
            if (fragment == null) {
                val recogFragmentResult = ProfileRecognitionAwardFragment()
                val ba = Bundle()
                ba.putString("peopleId", peopleId)
                recogFragmentResult.arguments = ba
                recognitionAwardFragment = recogFragmentResult
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(R.id.recogs_view, recogFragmentResult)
                transaction.commit()
            } else {
                fragment.reload(peopleId, isReportDirect)
            }
        }
    }
}
