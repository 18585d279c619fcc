/*
 * Shows a site's about page inside the site dashboard: a pull-to-refresh page with the site's
 * details, stacked member and follower avatars, and follow, join, favourite and list buttons.
 * onViewCreated looks up the views, starts loadSiteAbout(true) and subscribes to the follow,
 * favourite and group-action buses. A button tap goes through sendSiteAction, which calls the
 * membership service, then updates local state and either posts a bus event or reloads.
 * bindMembers and bindFollowers store the site's ContentModel in contentModel and resultData,
 * which the buttons and the list openers read. onDestroyView drops the view references and clears
 * the bus subscriptions.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.foundation.text.o
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.home.viewmodel.MemberItemComparator
import com.oblalin.aurora.sfcore.home.viewmodel.SiteAboutViewModel
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.sfcore.utils.InjectingFragment
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

import io.reactivex.disposables.CompositeDisposable

import java.util.WeakHashMap

import app.ui.binding2.SitesDashBoardAboutBinding

import models.ContentModel
import peoplemodel.MemberItem
import ui.DrawableUtils
import apiclient.ApiClient
import api.ApiClientBuilder
import config.AppConfig
import appcontext.AppContextHolder
import validation.StringValidator
import followbus.FollowBus
import followbus.FollowUnfollowBus
import favoritebus.FavoriteBus
import androidx.lifecycle.lifecycleScope
import com.oblalin.aurora.networking.api_services.SitesService
import events.ContentToggleEvent
import events.FollowEvent
import events.GroupActionEvent
import kotlinx.coroutines.launch
import sitesdashboard.SitesDashBoardActivity

/**
 * Implements OnOffsetChangedListener so the app bar's collapse offset can switch pull-to-refresh
 * on and off.
 */
class SitesDashBoardAboutFragment : InjectingFragment(),
    AppBarLayout.OnOffsetChangedListener {
    var hostActivity: FragmentActivity? = null
    var rootView: View? = null
    lateinit var binding: SitesDashBoardAboutBinding
    var listContainer: RelativeLayout? = null
    var recyclerView: RecyclerView? = null
    var pullRefreshLayout: PullRefreshLayout? = null
    var aboutAdapter: AboutAdapter? = null
    /**
     * Copied from SitesDashBoardActivity.siteid_atDashboard in onViewCreated and empty until then.
     * It keys the about request, every membership call and every bus event this page posts.
     */
    var siteId: String = ""
    /**
     * Set only by bindMembers and only from a non-null model, so it keeps the last good site data.
     * The list openers check isInitialized before reading it.
     */
    lateinit var resultData: ContentModel
    /**
     * Handed by reference to AboutAdapter. Cleared, not replaced, in onDestroyView.
     */
    val memberItems = ArrayList<MemberItem>()
    val followerItems = ArrayList<MemberItem>()
    var isLoaded = false
    var gradientDrawable: GradientDrawable? = null
    var progressBar: ProgressBar? = null
    var memberContainer: RelativeLayout? = null
    var topLayout: LinearLayout? = null
    var bottomLayout: LinearLayout? = null
    var middleLayout: LinearLayout? = null
    var leftLayout: LinearLayout? = null
    var rightLayout: LinearLayout? = null
    var hiddenLayout: LinearLayout? = null
    var actionLayout: LinearLayout? = null
    var topImage: ImageView? = null
    var bottomImage: ImageView? = null
    var shareImage: ImageView? = null
    var backImage: ImageView? = null
    var actionLabel: TextView? = null
    var emptyLabel: TextView? = null
    var descriptionLabel: TextView? = null
    /** Whether the site description is cut to ten lines with show more/less toggles. */
    var isExpandable = false
    var descriptionTextView: TextView? = null
    var showMoreView: View? = null
    var showLessView: View? = null
    var membersLabel: TextView? = null
    var followersLabel: TextView? = null
    var membersHeader: TextView? = null
    var followersHeader: TextView? = null
    var aboutViewModel: SiteAboutViewModel? = null
    /**
     * One of these two strings is passed to SiteMemberListFragment.newInstance to pick which list
     * it shows.
     */
    val membersType: String = "members"
    val followersType: String = "followers"
    /**
     * Rebuilt on every loadSiteAbout call with a single siteId entry.
     */
    lateinit var hashMap: WeakHashMap<String, String>
    var apiClient: ApiClient? = null
    var contentModel: ContentModel? = null
    /**
     * Built once in init with an OkHttp-backed downloader and shut down in onDestroyView.
     */
    var picasso: Picasso? = null
    var emptyStateLayout: RelativeLayout? = null

    // What the follow, favourite and membership listeners update: the loaded site, its button
    // styles and the favourite icon.
    val isFragmentReady: Boolean get() = isAdded && view != null
    val membershipData: ContentModel? get() = contentModel
    /**
     * The !! throws NullPointerException if no model has been bound yet, or if the last bind
     * passed null.
     */
    fun currentContentModel(): ContentModel = contentModel!!
    val viewModel: SiteAboutViewModel? get() = aboutViewModel
    var favoriteView: View? = null
    /**
     * Aliases for the two bind methods; each takes the full site model and redraws one avatar row.
     */
    fun updateMemberState(model: ContentModel?) = bindMembers(model)
    fun updateFollowState(model: ContentModel?) = bindFollowers(model)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captures the host early; onViewCreated fetches it again if onDestroyView has nulled it
        // since.
        hostActivity = activity
        AppContextHolder.instance
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // INITIAL_VALUE is 0, so refresh is enabled only while the app bar is fully expanded. Any
        // collapse, for example an offset of -40, disables it, so a drag in a collapsed state
        // scrolls instead of refreshing.
        pullRefreshLayout!!.isEnabled = verticalOffset == INITIAL_VALUE
    }

    /**
     * Holds every bus subscription. onDestroyView calls clear() rather than dispose(), so the same
     * container can take new subscriptions when the view is recreated.
     */
    val disposables = CompositeDisposable()

    /**
     * Runs at construction, before the fragment has a Context. That is why Picasso is built from
     * AppContextHolder.instance.
     */
    init {
        val builder = ApiClientBuilder()
        builder.configure()
        apiClient = ApiClient(builder)
        val picassoBuilder = Picasso.Builder(AppContextHolder.instance)
        picassoBuilder.downloader(OkHttp3Downloader(AppUtils.getOkHttpClient()))
        picasso = picassoBuilder.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.sites_dash_board_about, container, false)
        // Ties LiveData in the layout to the view's lifecycle, so the bound views stop updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // Scoped to this fragment's own ViewModelStore, so the ViewModel survives configuration
        // changes but is not shared with the activity.
        aboutViewModel = ViewModelProvider(
            viewModelStore,
            HelpViewModelFactory("siteMembershipRepository", 0)
        ).get(SiteAboutViewModel::class.java)
        // The layout reads memberCount, membersTitle, followerCount and followersTitle from this
        // ViewModel, which the bind methods fill in.
        binding.viewModel = aboutViewModel
        AppUtils.loadDrawable(R.drawable.ic_about, hostActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = binding.root

        if (hostActivity == null) {
            hostActivity = activity
        }
        // Must be set before this fragment's view is created; an empty value is sent as is.
        siteId = SitesDashBoardActivity.siteid_atDashboard
        AppUtils.loadDrawable(R.drawable.site_dashboard_bg_img, context)
        membersHeader = rootView?.findViewById<View>(R.id.members_header) as TextView
        followersHeader = rootView?.findViewById<View>(R.id.followers_header) as TextView
        emptyStateLayout = rootView?.findViewById<View>(R.id.search_for_member) as RelativeLayout
        backImage = rootView?.findViewById<View>(R.id.backImage) as ImageView
        emptyStateLayout?.setVisibility(View.GONE)
        val scrollView = rootView?.findViewById<View>(R.id.site_info_scroll) as NestedScrollView
        scrollView.setOnScrollChangeListener(androidx.core.util.f_2(this, 6))


        progressBar = rootView?.findViewById<View>(R.id.progressBar) as ProgressBar
        // One brand-colour list tints the spinner's progress, background and indeterminate parts
        // alike.
        val colorStateList = ColorStateList.valueOf(AppConfig.getBrandColor())
        progressBar?.progressTintList = colorStateList
        progressBar?.setBackgroundTintList(colorStateList)
        progressBar?.setIndeterminateTintList(colorStateList)
        progressBar?.setIndeterminate(true)
        recyclerView = rootView?.findViewById<View>(R.id.lv_feed) as RecyclerView

        // Must come after progressBar is assigned above, because start = true dereferences it with
        // !!.
        loadSiteAbout(true)

        pullRefreshLayout = rootView?.findViewById<View>(R.id.layout_swipe_refresh) as PullRefreshLayout

        // The adapter shares the memberItems list rather than a copy.
        aboutAdapter = AboutAdapter(0, hostActivity, memberItems)

        gradientDrawable = GradientDrawable()
        gradientDrawable?.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable?.setStroke(AppUtils.dpToPx(1.0F), AppConfig.getBrandColor())
        // Eight values, an x/y pair per corner, in the order top-left, top-right, bottom-right and
        // bottom-left. Here the two left corners are square and the two right corners have a 2px
        // radius.
        gradientDrawable?.setCornerRadii(
            floatArrayOf(
                INITIAL_VALUE.toFloat(),
                INITIAL_VALUE.toFloat(),
                2.0f,
                2.0f,
                2.0f,
                2.0f,
                INITIAL_VALUE.toFloat(),
                INITIAL_VALUE.toFloat()
            )
        )
        gradientDrawable?.shape = GradientDrawable.RECTANGLE

        recyclerView?.adapter = aboutAdapter
        pullRefreshLayout?.setOnRefreshListener(FeedbackCollector(this))
        pullRefreshLayout?.setVisibility(View.VISIBLE)
        // The list sits inside a NestedScrollView; with nested scrolling off, the outer scroll
        // view moves the whole page.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.isNestedScrollingEnabled = false

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager

        recyclerView?.itemAnimator = DefaultItemAnimator()

        topLayout = rootView?.findViewById<View>(R.id.top_layout) as LinearLayout
        actionLayout = rootView?.findViewById<View>(R.id.action_layout) as LinearLayout
        middleLayout = rootView?.findViewById<View>(R.id.bottom_layout) as LinearLayout
        rightLayout = rootView?.findViewById<View>(R.id.right_layout) as LinearLayout
        hiddenLayout = rootView?.findViewById<View>(R.id.hidden_layout_logo) as LinearLayout
        hiddenLayout?.setVisibility(View.GONE)
        leftLayout = rootView?.findViewById<View>(R.id.left_layout) as LinearLayout
        bottomLayout = rootView?.findViewById<View>(R.id.top_layout_two) as LinearLayout
        actionLabel = rootView?.findViewById<View>(R.id.site_join_now_label) as TextView
        topImage = rootView?.findViewById<View>(R.id.site_top_img) as ImageView
        bottomImage = rootView?.findViewById<View>(R.id.site_bottom_img) as ImageView
        listContainer = rootView?.findViewById<View>(R.id.listContainer) as RelativeLayout
        memberContainer = rootView?.findViewById<View>(R.id.site_image_container) as RelativeLayout

        val linkImage = rootView?.findViewById<View>(R.id.site_link_icon) as ImageView
        val subImage = rootView?.findViewById<View>(R.id.site_story_icon) as ImageView

        // SRC_IN keeps each background's shape and alpha but fills it with the brand anchor
        // colour. A missing background is skipped by the ?. call.
        linkImage.background?.setColorFilter(
            AuroraCommonUtils.getBrandAnchorColor(),
            PorterDuff.Mode.SRC_IN
        )

        subImage.background?.setColorFilter(
            AuroraCommonUtils.getBrandAnchorColor(),
            PorterDuff.Mode.SRC_IN
        )

        shareImage = rootView?.findViewById<View>(R.id.favouriteImage) as ImageView
        emptyLabel = rootView?.findViewById<View>(R.id.site_join_now_header) as TextView
        descriptionLabel = rootView?.findViewById<View>(R.id.site_report_label) as TextView
        membersLabel = rootView?.findViewById<View>(R.id.site_desc_label) as TextView
        membersLabel?.setTextColor(AuroraCommonUtils.getBrandAnchorColor())
        followersLabel = rootView?.findViewById<View>(R.id.site_desc_label_two) as TextView
        followersLabel?.setTextColor(AuroraCommonUtils.getBrandAnchorColor())

        // Both subscriptions reload the about data, including after events this page posts itself.
        registerFollowUnfollowBus()
        registerFavoriteUnfavoriteBus()
        // The favourite toggle is the favouriteImage view. Its tag decides which favourite action
        // a tap sends.
        favoriteView = shareImage
        // A member sends leave, otherwise a follower sends unfollow, otherwise follow. Before the
        // first bind, membershipData is null and the tap does nothing.
        binding.btnFollow.setOnClickListener { membershipData?.let { sendSiteAction(if (it.isMember) "leave" else if (it.follower) "unfollow" else "follow") } }
        // Access "private" (in any case) sends request; any other value sends join.
        actionLabel?.setOnClickListener { membershipData?.let { sendSiteAction(if ("private".equals(it.access, true)) "request" else "join") } }
        // A tag of "enabled" sends unfavourite; any other tag, including none, sends favourite.
        favoriteView?.setOnClickListener { sendSiteAction(if (it.tag == "enabled") "unfavourite" else "favourite") }
        membersHeader?.setOnClickListener { openMembersList() }
        followersHeader?.setOnClickListener { openFollowersList() }
    }

    /** Sends a follow, membership or favourite action for the site; a done one is told to this page's listeners on their buses. */
    fun sendSiteAction(action: String) {
        // Runs in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed. viewLifecycleOwner throws IllegalStateException if called while there is no
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // On any exception, the stack trace is printed and the coroutine ends. Nothing is
                // posted or reloaded, and local state stays as it was.
                SitesService.create().membership(siteId, action)
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            when (action) {
                "follow", "unfollow" -> {
                    // Only follow and unfollow change the stored model before broadcasting.
                    // Favourite state is not kept in contentModel.
                    contentModel?.follower = action == "follow"
                    // The second argument is true for unfollow. For example, unfollow posts
                    // FollowEvent(siteId, true).
                    FollowUnfollowBus.getInstance().subject.onNext(FollowEvent(siteId, action == "unfollow"))
                }
                "favourite", "unfavourite" -> FavoriteBus.getInstance().subject.onNext(ContentToggleEvent(siteId, action == "favourite", siteId, action == "favourite"))
                else -> {
                    // Maps the action to the event's name, for example "join" to "becomemember".
                    // getValue throws NoSuchElementException for any other action; only the join,
                    // leave and request taps reach this branch.
                    bus.EventBus.getInstance().post(GroupActionEvent(siteId, mapOf("join" to "becomemember", "leave" to "leavesite", "request" to "requestmember").getValue(action)))
                    // The members are drawn again from the server's about data.
                    loadSiteAbout(false)
                }
            }
        }
    }

    private fun registerFollowUnfollowBus() {
        // Every event on either follow bus, including the one sendSiteAction posts, runs the
        // listener and then reloads without the spinner. A follow tap therefore calls the service,
        // sets follower, posts the event, and this subscriber reloads.
        disposables.add(
            FollowUnfollowBus.getInstance().subject
                .subscribe { FollowUnfollowBusListener(this)(it); loadSiteAbout(false) }
        )
        disposables.add(
            FollowBus.getInstance().subject
                .subscribe { FollowUnfollowBusListener(this)(it); loadSiteAbout(false) }
        )
        // ofType filters the shared bus down to GroupActionEvent. This subscription does not
        // reload, because sendSiteAction's join/leave/request branch reloads on its own.
        disposables.add(bus.EventBus.getInstance().subject.ofType(GroupActionEvent::class.java).subscribe { FollowUnfollowActionListener(this)(it) })
    }

    private fun registerFavoriteUnfavoriteBus() {
        // Same pattern as the follow buses: run the listener, then reload without the spinner.
        disposables.add(
            FavoriteBus.getInstance().subject
                .subscribe { FavoriteUnfavoriteBusListener(this)(it); loadSiteAbout(false) }
        )
    }


    override fun onPause() {
        super.onPause()
    }

    /**
     * start = true shows the spinner for the first load; bus-triggered reloads pass false so the
     * current content stays visible. The host must be an attached NetworkActivity, or the cast or
     * the !! throws.
     */
    fun loadSiteAbout(start: Boolean) {
        System.currentTimeMillis()
        if (start) {
            progressBar!!.visibility = View.VISIBLE
        }
        // A fresh map each call, with siteId as its only entry; the request body is the literal
        // "{}".
        hashMap = WeakHashMap()
        hashMap["siteId"] = siteId
        val activity: NetworkActivity? = activity as NetworkActivity?
        (activity!!
            .restInterface
            .getSiteAbout_Site_SiteDashboard(hashMap, "{}")
            .enqueue(
                o(
                    this,
                    5
                )
            ))
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        // The host must also be a NavigationDrawerActivity, or this cast throws
        // ClassCastException. The host is told before super.onResume runs.
        val homeBaseActivity: NavigationDrawerActivity = activity as NavigationDrawerActivity
        homeBaseActivity.onFragmentResumed()
        super.onResume()
    }


    /**
     * resultData is assigned by bindMembers; before that nothing opens. Nothing opens either
     * unless both the owner's peopleId and siteId are valid.
     */
    fun openFollowersList() {
        if (::resultData.isInitialized && StringValidator.isValidValue(resultData?.owner?.peopleId)
            && StringValidator.isValidValue(resultData?.siteId)
        ) {
            // Built the same way as the members page, with the same managerList; only the type
            // string differs.
            val fragment =
                SiteMemberListFragment.newInstance(
                    followersType,
                    resultData.managerList,
                    resultData.owner!!.peopleId,
                    resultData.siteId
                )
            val mManager = requireActivity().supportFragmentManager
            val mTransaction = mManager.beginTransaction()
            // add keeps this fragment underneath the list, and the back-stack entry lets Back pop
            // the list off again.
            mTransaction.add(
                R.id.navigation_container,
                fragment, null
            )
            mTransaction.addToBackStack("sitememeber")
            // Commits even after the state has been saved, rather than throwing
            // IllegalStateException; the transaction can then be lost on restore.
            mTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Same guards and transaction as openFollowersList, but opens the members list.
     */
    fun openMembersList() {
        if (::resultData.isInitialized && StringValidator.isValidValue(resultData?.owner?.peopleId)
            && StringValidator.isValidValue(resultData?.siteId)
        ) {
            val fragment = SiteMemberListFragment.newInstance(
                membersType, resultData.managerList, resultData.owner!!.peopleId,
                resultData.siteId
            )
            val mManager = requireActivity().supportFragmentManager
            val mTransaction = mManager.beginTransaction()
            mTransaction.add(R.id.navigation_container, fragment, null)
            mTransaction.addToBackStack("sitememeber")
            mTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * contentModel takes the new value even when it is null, which makes the buttons do nothing.
     * resultData keeps the last non-null model. Without a Context the method returns right after
     * storing, without drawing anything.
     */
    fun bindMembers(resultData: ContentModel?) {
        contentModel = resultData
        resultData?.let { this.resultData = it }
        val activity = context ?: return

        val context: Context = activity
        val viewModel = aboutViewModel!!
        val listMemberFrameLayout: ViewGroup = binding.listMemberFrameLayout
        val tmpList: MutableList<MemberItem> = ArrayList()
        val memberList: List<MemberItem>? = resultData?.memberList
        if (memberList != null) {
            (tmpList.addAll(memberList))
        }
        val managerList: List<MemberItem>? = resultData?.managerList
        if (managerList != null) {
            tmpList.addAll(managerList)
        }
        // Lists with zero or one item are already in order and skip the comparator.
        if (tmpList.size > 1) {
            tmpList.sortWith(MemberItemComparator(0))
        }
        // Counts the combined member and manager list that was actually received, not the server's
        // totals.
        viewModel.memberCount.setValue(tmpList.size)
        // Example: memberCount 12 and managerCount 2 give 14. With memberCount 0, members 5 and
        // managerCount 1, the total is 6. With a null model, or both counts at 0 or below, the
        // total is the list length.
        val totalCount = if (resultData != null && resultData.memberCount > 0) {
            resultData.memberCount + resultData.managerCount
        } else if (resultData == null || resultData.members <= 0) {
            tmpList.size
        } else {
            resultData.members + resultData.managerCount
        }
        // A total of 0 leaves the previous title in place.
        if (totalCount > 0) {
            viewModel.membersTitle.setValue(
                Html.fromHtml(
                    context.getString(2131953875) + "<font color=" + context.getColor(2131099686) +
                            "> (" + totalCount + ")</font>"
                )
            )
        }
        // Clearing first stops reloads from piling avatars on top of old ones.
        listMemberFrameLayout.removeAllViews()
        // At most eight avatars are stacked, the first member drawn last so it ends up on top
        var size = if (tmpList.size <= 8) tmpList.size else 8
        // Example with 3 items: the loop visits items 2, 1 and 0, and size becomes 2, 1 and 0.
        // Item 0 gets margin 0, is drawn last and sits on top at the left.
        for (item in tmpList.subList(0, size).asReversed()) {
            size--
            val profileView = CircleImageView(context)
            AppUtils.loadProfileImage(item.profileImg, context, profileView)
            val imageSize = AppUtils.convertDpToPx(50.0f)
            val params = FrameLayout.LayoutParams(imageSize, imageSize)
            // Each step shifts the avatar by one fifth of its 50dp width, so neighbouring avatars
            // overlap by four fifths.
            params.setMargins(size * (imageSize / 5), 0, 0, 0)
            profileView.layoutParams = params
            profileView.setBorderColor(context.resources.getColor(2131100528))
            profileView.setBorderWidth(AppUtils.convertDpToPx(4.0f))
            val backgroundView = CircleImageView(context)
            backgroundView.layoutParams = params
            backgroundView.setBorderColor(context.resources.getColor(2131100513))
            backgroundView.setBorderWidth(AppUtils.convertDpToPx(4.0f))
            // The backdrop circle is added before the profile, so each profile sits above its own
            // backdrop.
            backgroundView.background = DrawableUtils.getDrawable(context, 2131231489)
            listMemberFrameLayout.addView(backgroundView)
            listMemberFrameLayout.addView(profileView)
            // return leaves the whole method once the leftmost avatar is drawn, so nothing after
            // the loop ever runs.
            if (size == 0) {
                return
            }
            // With 8 or more items, the first pass (size 7) lays the more tile at the same offset
            // as the eighth, rightmost avatar, covering it. Example: 20 members show 7 faces plus
            // the tile.
            if (size == 7 && tmpList.size >= 8) {
                val moreLayout = RelativeLayout(context)
                val moreIcon = ImageView(context)
                val moreSize = AppUtils.convertDpToPx(50.0f)
                val moreParams = FrameLayout.LayoutParams(moreSize, moreSize)
                moreParams.setMargins(size * (moreSize / 5), 0, 0, 0)
                moreIcon.setBackgroundResource(2131231381)
                moreIcon.scaleType = ImageView.ScaleType.CENTER
                moreLayout.setGravity(Gravity.CENTER)
                moreLayout.layoutParams = moreParams
                moreLayout.background = DrawableUtils.getDrawable(context, 2131231553)
                moreLayout.addView(moreIcon)
                LinearLayout(context).layoutParams = moreParams
                listMemberFrameLayout.addView(moreLayout)
            }
        }
    }

    /**
     * Draws followers only when access is "public", in any case. For other access values the
     * follower row and counts are left as they were.
     */
    fun bindFollowers(resultData: ContentModel?) {

        if ("public".equals(resultData?.access, true)) {
            val activity = context ?: return

            val context: Context = activity
            val viewModel = aboutViewModel!!
            val listFollowerFrameLayout: ViewGroup = binding.listFollowerFrameLayout
            if (resultData != null) {
                val followerList: List<MemberItem>? = resultData.followerList
                if (followerList != null) {
                    // followerCount comes from the server's count, not the list length; the title
                    // is set only when the list is non-empty.
                    viewModel.followerCount.setValue(resultData.followerCount)
                    if (followerList.size > 0) {
                        viewModel.followersTitle.setValue(
                            Html.fromHtml(
                                context.getString(2131953873) + "<font color=" + context.getColor(2131099686) +
                                        "> (" + resultData.followerCount + ")</font>"
                            )
                        )
                    }
                    listFollowerFrameLayout.removeAllViews()
                    // At most eight avatars are stacked, the first follower drawn last so it ends up on top
                    var size = if (followerList.size <= 8) followerList.size else 8
                    // Same overlapping stack as bindMembers: at most eight avatars, with follower
                    // 0 drawn last so it sits on top.
                    for (item in followerList.subList(0, size).asReversed()) {
                        size--
                        val profileView = CircleImageView(context)
                        AppUtils.loadProfileImage(item.profileImg, context, profileView)
                        val imageSize = AppUtils.convertDpToPx(50.0f)
                        val params = FrameLayout.LayoutParams(imageSize, imageSize)
                        params.setMargins(size * (imageSize / 5), 0, 0, 0)
                        profileView.layoutParams = params
                        profileView.setBorderColor(context.resources.getColor(2131100513))
                        profileView.setBorderWidth(AppUtils.convertDpToPx(4.0f))
                        val backgroundView = CircleImageView(context)
                        backgroundView.layoutParams = params
                        backgroundView.setBorderColor(context.resources.getColor(2131100513))
                        backgroundView.setBorderWidth(AppUtils.convertDpToPx(4.0f))
                        backgroundView.background = DrawableUtils.getDrawable(context, 2131231489)
                        listFollowerFrameLayout.addView(backgroundView)
                        listFollowerFrameLayout.addView(profileView)
                        if (size == 0) {
                            return
                        }
                        // With 8 or more followers, the more tile covers the rightmost slot, as in
                        // bindMembers.
                        if (size == 7 && followerList.size >= 8) {
                            val moreLayout = RelativeLayout(context)
                            val moreIcon = ImageView(context)
                            val moreSize = AppUtils.convertDpToPx(50.0f)
                            val moreParams = FrameLayout.LayoutParams(moreSize, moreSize)
                            moreParams.setMargins(size * (moreSize / 5), 0, 0, 0)
                            moreIcon.setBackgroundResource(2131231381)
                            moreIcon.scaleType = ImageView.ScaleType.CENTER
                            moreLayout.setGravity(Gravity.CENTER)
                            moreLayout.layoutParams = moreParams
                            moreLayout.background = DrawableUtils.getDrawable(context, 2131231553)
                            moreLayout.addView(moreIcon)
                            LinearLayout(context).layoutParams = moreParams
                            listFollowerFrameLayout.addView(moreLayout)
                        }
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The fragment instance can outlive its view on the back stack. Each view reference is
     * released and nulled here, and super runs last.
     */
    override fun onDestroyView() {
        hostActivity = null
        recyclerView?.run {
            recycledViewPool.clear()
            removeAllViews()
            adapter = null
            recyclerView = null
        }
        aboutAdapter?.run {
            notifyDataSetChanged()
            aboutAdapter = null
        }
        pullRefreshLayout?.run {
            // Removing the refresh listener stops the layout from keeping a reference to this
            // fragment.
            setOnRefreshListener(null as PullRefreshLayout.OnRefreshListener?)
            removeAllViews()
            pullRefreshLayout = null
        }
        listContainer?.run {
            removeAllViews()
            listContainer = null
        }
        memberContainer?.run {
            removeAllViews()
            memberContainer = null
        }
        topLayout?.run {
            removeAllViews()
            topLayout = null
        }
        gradientDrawable?.run {
            colorFilter = null
            gradientDrawable = null
        }
        bottomLayout?.run {
            removeAllViews()
            bottomLayout = null
        }
        middleLayout?.run {
            removeAllViews()
            middleLayout = null
        }
        leftLayout?.run {
            removeAllViews()
            leftLayout = null
        }
        rightLayout?.run {
            removeAllViews()
            rightLayout = null
        }
        actionLayout?.run {
            removeAllViews()
            actionLayout = null
        }
        topImage?.run {
            setImageDrawable(null)
            topImage = null
        }
        bottomImage?.run {
            setImageDrawable(null)
            bottomImage = null
        }
        shareImage?.run {
            setImageDrawable(null)
            shareImage = null
        }
        backImage?.run {
            setOnClickListener(null)
            setImageDrawable(null)
            backImage = null
        }
        actionLabel?.run {
            setOnClickListener(null)
            actionLabel = null
        }
        emptyLabel?.run {
            setOnClickListener(null)
            emptyLabel = null
        }
        descriptionLabel?.run {
            descriptionLabel = null
        }
        membersLabel?.run {
            setOnClickListener(null)
            membersLabel = null
        }

        followersLabel?.run {
            setOnClickListener(null)
            followersLabel = null
        }

        membersHeader?.run {
            membersHeader = null
        }
        followersHeader?.run {
            followersHeader = null
        }
        // These lists are vals, so they are emptied rather than nulled.
        memberItems?.run {
            clear()
        }
        followerItems?.run {
            clear()
        }
        emptyStateLayout?.run {
            removeAllViews()
            emptyStateLayout = null
        }

        apiClient = null
        // Stops the Picasso instance built in init, along with its own downloader.
        picasso?.shutdown()
        picasso = null
        // The bus subscriptions made in onViewCreated end with the view that they reload.
        disposables.clear()

        rootView?.run {
            removeCallbacks(null)
            this@SitesDashBoardAboutFragment.rootView = null
        }

        super.onDestroyView()
    }

    companion object {
        /**
         * Zero, used as the fully expanded app-bar offset, as the square corner radius and as the
         * list-size floor.
         */
        const val INITIAL_VALUE = 0

        /**
         * Compares each peopleId with the current user's, ignoring case, and returns at the first
         * match. A null or empty list, or one where every peopleId is null or different, gives
         * false. For example, "ABC" matches a current id of "abc".
         */
        @JvmStatic
        fun containsCurrentUser(list: List<MemberItem>?): Boolean {
            list?.run {
                if (size > INITIAL_VALUE) {
                    for (item in this) {
                        if (item.peopleId != null && item.peopleId.equals(
                                AppConfig.getCurrentUserPeopleId(),
                                ignoreCase = true
                            )
                        ) {
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

}
