/*
 * Shows a site's about page inside the site dashboard: the header, follow and favourite controls,
 * and overlapping avatar rows for up to eight members and eight followers. onCreateView inflates
 * the binding and creates two view models scoped to this fragment, and onViewCreated, which needs
 * both, finds the views, wires click handlers and subscribes to view-model LiveData and event-bus
 * subjects. setLoading asks the about view model for the site's data. Each SiteDetail that
 * arrives, or that the membership LiveData delivers, goes through setMemberDetail and then
 * setSiteDetail, which rebuild the avatar rows. Follow, unfollow and favourite bus events call
 * setLoading(false) to fetch again without the spinner, and onDestroyView drops view references,
 * shuts down the image loader and clears the subscriptions.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import databinding.SitesDashBoardAboutBinding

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

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.utils.AppUtils
import base.BaseFragment
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SiteMemberAdapter
import com.oblalin.aurora.zeus.viewmodels.siteRequestViewModel.SiteFollowMemberViewModel
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import site.SiteDetail
import people.Member
import ui.DrawableUtils as Drawables
import apiclient.ApiClient
import api.ApiClientBuilder
import app.prefs.UserPrefs
import appcontext.AppContextHolder as AuroraApplication
import followbus.FollowBus
import followbus.UnfollowBus
import favoritebus.FavoriteBus
import sitesdashboard.SitesDashBoardActivity
import io.reactivex.disposables.CompositeDisposable

/**
 * Also listens to an AppBarLayout's offset so that pull-to-refresh works only while the bar is
 * fully expanded. onOffsetChanged force-unwraps pullRefreshLayout, so it must only be called
 * between onViewCreated and onDestroyView.
 */
class SitesDashBoardAboutFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener {

    companion object {
        // True when the list contains the signed-in user
        @JvmStatic
        fun isCurrentUserInList(list: List<Member>?): Boolean {
            // A null or empty list gives false. Otherwise the loop stops at the first member whose
            // peopleId matches the stored user id, ignoring case, so "ABC" matches "abc". Members
            // with a null peopleId are skipped.
            if (list != null && list.size > 0) {
                for (member in list) {
                    if (member.peopleId != null && member.peopleId.equals(UserPrefs.getUserId(), ignoreCase = true)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Alias for isCurrentUserInList; it always gives the same result.
         */
        @JvmStatic
        fun containsCurrentUser(list: List<Member>?): Boolean = isCurrentUserInList(list)
    }

    private var progressBar: ProgressBar? = null
    private val memberTab: String = "members"
    private val followerTab: String = "followers"
    private var rootView: View? = null
    private var relativeLayout1: RelativeLayout? = null

    /**
     * The JVM setter is renamed because the generated setSiteDetail(SiteDetail?) would clash with
     * the setSiteDetail method below, which has the same JVM signature. setMemberDetail assigns
     * this field.
     */
    @set:JvmName("setSiteDetailField")
    var siteDetail: SiteDetail? = null
    /**
     * Set in onCreate and again in onCreateView, passed to SiteMemberAdapter in onViewCreated, and
     * nulled in onDestroyView.
     */
    var hostActivity: FragmentActivity? = null
    private var recyclerView: RecyclerView? = null
    var adapter: SiteMemberAdapter? = null
    var pullRefreshLayout: PullRefreshLayout? = null
    private var backgroundDrawable: GradientDrawable? = null
    private var relativeLayout2: RelativeLayout? = null

    private var linearLayout1: LinearLayout? = null
    private var linearLayout2: LinearLayout? = null
    private var linearLayout3: LinearLayout? = null
    private var linearLayout4: LinearLayout? = null
    private var linearLayout5: LinearLayout? = null
    private var linearLayout6: LinearLayout? = null
    private var linearLayout7: LinearLayout? = null


    private var imageView1: ImageView? = null
    private var imageView2: ImageView? = null

    private var textView1: TextView? = null
    private var textView2: TextView? = null
    private var textView3: TextView? = null
    private var textView4: TextView? = null
    private var textView5: TextView? = null
    /**
     * Passed by reference to SiteMemberAdapter in onViewCreated; onDestroyView empties it.
     */
    private val memberItems = ArrayList<Member>()
    private val followerItems = ArrayList<Member>()

    private var imageView3: ImageView? = null
    private var imageView4: ImageView? = null

    private var relativeLayout3: RelativeLayout? = null
    private var siteFollowMemberViewModel: SiteFollowMemberViewModel? = null
    private var siteAboutViewModel: SiteAboutViewModel? = null

    /**
     * Empty until onViewCreated copies the dashboard activity's current site id; setLoading
     * requests data for whatever value it holds.
     */
    var siteId: String = ""
    /**
     * Assigned in onCreateView. Reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SitesDashBoardAboutBinding
    private var apiClient: ApiClient? = ApiClientBuilder().let {
        it.applyDefaults()
        ApiClient(it)
    }
    /**
     * Downloads go through the app's shared OkHttp client. onDestroyView shuts this instance down
     * and nulls the field.
     */
    private var picasso: Picasso? = Picasso.Builder(AuroraApplication.instance)
        .downloader(OkHttp3Downloader(AppUtils.getOkHttpClient()))
        .build()

    lateinit var resultData: Latest
    /**
     * Holds every bus subscription from onViewCreated. clear() in onDestroyView disposes them but
     * leaves the container usable, so a later onViewCreated can add to it again.
     */
    private val disposables = CompositeDisposable()

    // The site header, membership button and member list that SiteAboutObserver and the event
    // observers (ContentStatus, Favourite, ButtonState, MemberList) render.
    var site: Latest? = null
    /**
     * Throws NullPointerException if site has not been set yet.
     */
    fun currentSite(): Latest = site!!
    /**
     * Both getters return the same SiteFollowMemberViewModel instance.
     */
    val siteViewModel: SiteFollowMemberViewModel? get() = siteFollowMemberViewModel
    val memberViewModel: SiteFollowMemberViewModel? get() = siteFollowMemberViewModel
    /**
     * Returns memberItems, the list handed to the member adapter.
     */
    val followers: ArrayList<Member>? get() = memberItems
    var imageOptions: com.squareup.picasso.Transformation? = null
    var errorView: View? = null
    var loadingView: View? = null
    var contentView: View? = null
    var favouriteView: View? = null
    var siteImageView: ImageView? = null
    var verifiedIcon: View? = null
    var menuView: View? = null
    var titleText: TextView? = null
    var descriptionText: TextView? = null
    var descriptionContainer: View? = null
    var shareButton: View? = null
    var joinButton: View? = null
    var nameText: TextView? = null
    var memberSectionView: View? = null
    var viewMoreContainer: View? = null
    var viewMoreLabel: View? = null
    var viewAllMembersView: View? = null

    override fun onPause() {
        super.onPause()
    }


    /**
     * Releases view-bound state: it detaches adapters and listeners, empties containers, drops
     * drawables and nulls each field, so the destroyed view tree is no longer reachable from the
     * fragment, which can outlive its view.
     */
    override fun onDestroyView() {
        hostActivity = null
        if (recyclerView != null) {
            // Clearing the pool and unsetting the adapter lets the RecyclerView drop its cached
            // view holders and its reference to the adapter.
            recyclerView!!.recycledViewPool.clear()
            recyclerView!!.removeAllViews()
            recyclerView!!.adapter = null
            recyclerView = null
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
            adapter = null
        }
        if (pullRefreshLayout != null) {
            // The explicit cast picks the OnRefreshListener overload for the null argument.
            pullRefreshLayout!!.setOnRefreshListener(null as PullRefreshLayout.OnRefreshListener?)
            pullRefreshLayout!!.removeAllViews()
            pullRefreshLayout = null
        }

        if (relativeLayout2 != null) {
            relativeLayout2!!.removeAllViews()
            relativeLayout2 = null
        }
        if (relativeLayout1 != null) {
            relativeLayout1!!.removeAllViews()
            relativeLayout1 = null
        }

        if (linearLayout2 != null) {
            linearLayout2!!.removeAllViews()
            linearLayout2 = null
        }
        if (backgroundDrawable != null) {
            backgroundDrawable!!.colorFilter = null
            backgroundDrawable = null
        }
        if (linearLayout3 != null) {
            linearLayout3!!.removeAllViews()
            linearLayout3 = null
        }
        if (linearLayout4 != null) {
            linearLayout4!!.removeAllViews()
            linearLayout4 = null
        }

        if (linearLayout5 != null) {
            linearLayout5!!.removeAllViews()
            linearLayout5 = null
        }
        if (linearLayout6 != null) {
            linearLayout6!!.removeAllViews()
            linearLayout6 = null
        }
        if (linearLayout7 != null) {
            linearLayout7!!.removeAllViews()
            linearLayout7 = null
        }

        if (imageView1 != null) {
            imageView1!!.setImageDrawable(null)
            imageView1 = null
        }
        if (imageView2 != null) {
            imageView2!!.setImageDrawable(null)
            imageView2 = null
        }

        if (imageView4 != null) {
            imageView4!!.setImageDrawable(null)
            imageView4 = null
        }
        if (imageView3 != null) {
            imageView3!!.setOnClickListener(null)
            imageView3!!.setImageDrawable(null)
            imageView3 = null
        }


        if (textView1 != null) {
            textView1!!.setOnClickListener(null)

            textView1 = null
        }

        if (textView2 != null) {
            textView2!!.setOnClickListener(null)
            textView2 = null
        }
        if (textView3 != null) {
            textView3 = null
        }
        if (textView4 != null) {
            textView4!!.setOnClickListener(null)
            textView4 = null
        }
        if (textView5 != null) {
            textView5!!.setOnClickListener(null)
            textView5 = null
        }



        memberItems.clear()
        followerItems.clear()

        if (relativeLayout3 != null) {
            relativeLayout3!!.removeAllViews()
            relativeLayout3 = null
        }
        apiClient = null
        // Picasso accepts no further requests after shutdown, so the field is nulled.
        picasso?.shutdown()
        picasso = null
        // The bus subscriptions made in onViewCreated end with the view that they reload.
        disposables.clear()

        if (rootView != null) {
            rootView!!.removeCallbacks(null)
            rootView = null
        }
        // super runs last, after the fragment's own references are released.
        super.onDestroyView()
    }


    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        (activity as NavigationDrawerActivity).onFragmentResumed()

        super.onResume()
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Runs after onCreateView and relies on binding and both view models already existing.
        rootView = binding.root
        // Copies the static id held by SitesDashBoardActivity. A later change to that value does
        // not reach this fragment until its view is created again.
        siteId = SitesDashBoardActivity.siteid_atDashboard
        AppUtils.setStatusBarBackground(
            2131231365,
            context
        )
        val tvFollowers = rootView?.findViewById<View>(2131363417) as TextView
        val tvmembers = rootView?.findViewById<View>(2131363416) as TextView

        relativeLayout3 = rootView?.findViewById<View>(2131363687) as RelativeLayout
        imageView3 = rootView?.findViewById<View>(2131362889) as ImageView
        // The panel starts hidden, and its close icon hides it again.
        relativeLayout3!!.visibility = View.GONE
        imageView3!!.setOnClickListener { relativeLayout3?.visibility = View.GONE }

        val nestedSCrollView: NestedScrollView =
            rootView?.findViewById<View>(2131363382) as NestedScrollView
        // Pull-to-refresh is enabled only at scrollY 0, so a downward drag in mid-page scrolls
        // instead of refreshing.
        nestedSCrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            pullRefreshLayout?.isEnabled = scrollY == 0
        })

        progressBar = rootView?.findViewById<View>(2131363636) as ProgressBar
        // The same brand-colour tint is used for progress, background and indeterminate drawing,
        // so every mode looks the same.
        val tint = ColorStateList.valueOf(UserPrefs.getBrandColorValue())
        progressBar!!.progressTintList = tint
        progressBar!!.backgroundTintList = tint
        progressBar!!.indeterminateTintList = tint
        progressBar!!.isIndeterminate = true
        recyclerView = rootView?.findViewById<View>(2131363754) as RecyclerView
        // Called only after progressBar is found, because setLoading force-unwraps it. It shows
        // the spinner and starts the first fetch.
        setLoading(true)

        pullRefreshLayout =
            rootView?.findViewById<View>(2131361907) as PullRefreshLayout
        // hostActivity is already set here by onCreate and onCreateView; memberItems is shared
        // with the adapter by reference.
        adapter = SiteMemberAdapter(1, hostActivity, memberItems)
        backgroundDrawable = GradientDrawable()
        backgroundDrawable!!.gradientType = GradientDrawable.RECTANGLE
        backgroundDrawable!!.setStroke(
            AppUtils.dpToPx(1.0f),
            UserPrefs.getBrandColorValue()
        )
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left. Only the two right-hand corners are rounded, by 2 px each.
        backgroundDrawable!!.cornerRadii = floatArrayOf(
            0f,
            0f,
            2f,
            2f,
            2f,
            2f,
            0f,
            0f
        )
        backgroundDrawable!!.shape = GradientDrawable.RECTANGLE
        recyclerView!!.adapter = adapter
        pullRefreshLayout!!.setOnRefreshListener(SiteAboutRefreshListener(this))
        pullRefreshLayout!!.visibility = View.VISIBLE
        recyclerView!!.setHasFixedSize(true)
        // Nested scrolling is off, so the outer NestedScrollView handles the scrolling of this
        // list.
        recyclerView!!.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.itemAnimator = DefaultItemAnimator()

        linearLayout2 = rootView?.findViewById<View>(2131362738) as LinearLayout
        linearLayout7 = rootView?.findViewById<View>(2131362767) as LinearLayout

        linearLayout4 = rootView?.findViewById<View>(2131363264) as LinearLayout
        linearLayout6 = rootView?.findViewById<View>(2131362172) as LinearLayout
        linearLayout1 = rootView?.findViewById<View>(2131363237) as LinearLayout
        linearLayout1!!.visibility = View.GONE

        linearLayout5 = rootView?.findViewById<View>(2131362173) as LinearLayout
        linearLayout3 = rootView?.findViewById<View>(2131362766) as LinearLayout
        textView1 = rootView?.findViewById<View>(2131364310) as TextView
        imageView1 = rootView?.findViewById<View>(2131362893) as ImageView
        imageView2 = rootView?.findViewById<View>(2131362896) as ImageView
        relativeLayout2 = rootView?.findViewById<View>(2131363842) as RelativeLayout
        relativeLayout1 = rootView?.findViewById<View>(2131362722) as RelativeLayout

        val ivShowMoreFollowers =
            rootView?.findViewById<View>(2131363927) as ImageView
        val ivShowMoreMembers =
            rootView?.findViewById<View>(2131362958) as ImageView


        if (ivShowMoreFollowers.background != null)
        {
            // SRC_IN keeps the background's shape but replaces its colour with the brand anchor
            // colour. An icon with no background is left as it is.
            ivShowMoreFollowers.background.setColorFilter(
                AuroraCommonUtils.getBrandAnchorColor(),
                PorterDuff.Mode.SRC_IN
            )
        }
        if (ivShowMoreMembers.background != null)
        {
            ivShowMoreMembers.background.setColorFilter(
                AuroraCommonUtils.getBrandAnchorColor(),
                PorterDuff.Mode.SRC_IN
            )
        }


        imageView4 = rootView?.findViewById<View>(2131362884) as ImageView


        textView2 = rootView?.findViewById<View>(2131364282) as TextView
        textView3 = rootView?.findViewById<View>(2131364259) as TextView
        textView4 =
            rootView?.findViewById<View>(2131362168) as TextView
        textView4?.setTextColor(AuroraCommonUtils.getBrandAnchorColor())

        textView5 =
            rootView?.findViewById<View>(2131362169) as TextView
        textView5?.setTextColor(AuroraCommonUtils.getBrandAnchorColor())


        // These public fields alias views so that the helper observers can reach them. loadingView
        // is the same ProgressBar, contentView is the scroll view, and descriptionContainer and
        // viewAllMembersView point at descriptionText and viewMoreLabel.
        errorView = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_error)
        loadingView = progressBar
        contentView = nestedSCrollView
        favouriteView = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_favourite)
        siteImageView = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_cover)
        verifiedIcon = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_icon)
        menuView = binding.btnMore
        titleText = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_title)
        descriptionText = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_description)
        descriptionContainer = descriptionText
        shareButton = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_share)
        joinButton = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_join)
        // ClickHandler gets this fragment and a distinct code for each control: 5 for the follow
        // button, 6 for favourite and 7 for the icon.
        binding.btnFollow.setOnClickListener(ClickHandler(this, 5))
        favouriteView?.setOnClickListener(ClickHandler(this, 6))
        verifiedIcon?.setOnClickListener(ClickHandler(this, 7))
        nameText = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_owner_name)
        memberSectionView = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_ll_members)
        viewMoreContainer = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_members_show_more)
        viewMoreLabel = rootView?.findViewById(com.oblalin.aurora.R.id.site_about_members_more)
        viewAllMembersView = viewMoreLabel
        // One observer for the view's lifetime, so that it attaches the member and follow observers once.
        val siteObserver = SiteAboutObserver(this)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack observers from an earlier one.
        siteAboutViewModel?.siteLiveData?.observe(viewLifecycleOwner) { siteObserver(it) }
        // A membership, follow or favourite change answers the site's about data: the members and
        // followers are drawn again from it.
        siteFollowMemberViewModel?.membershipLiveData?.observe(viewLifecycleOwner) { answer ->
            if (answer != null) {
                setMemberDetail(answer)
                setSiteDetail(answer)
            }
        }
        // Each ofType filter routes one event class from the shared subject to a new observer
        // object for that event. Every subscription stays in disposables until onDestroyView.
        val siteEvents = bus.EventBus.getInstance().subject
        disposables.add(siteEvents.ofType(events.ContentStatusEvent::class.java).subscribe { ContentStatusEventObserver(this)(it) })
        disposables.add(siteEvents.ofType(events.FavouriteEvent::class.java).subscribe { FavouriteEventObserver(this)(it) })
        disposables.add(siteEvents.ofType(events.ButtonStateEvent::class.java).subscribe { ButtonStateEventObserver(this)(it) })

        // Reload the site data whenever follow, membership or favorite state changes
        val followEvents = FollowBus.getInstance().subject
        // setLoading(false) fetches again without showing the spinner, and a spinner already
        // showing stays visible. Only this subscription has an error handler, which prints the
        // stack trace.
        disposables.add(
            followEvents.subscribe(
                { setLoading(false) },
                { throwable -> throwable.printStackTrace() }
            )
        )

        val unfollowEvents = UnfollowBus.getInstance().subject
        disposables.add(
            unfollowEvents.subscribe { setLoading(false) }
        )
        val favoriteEvents = FavoriteBus.getInstance().subject
        disposables.add(
            favoriteEvents.subscribe { setLoading(false) }
        )
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 only when the bar is fully expanded. Any collapse gives a negative
        // offset, such as -40, which disables pull-to-refresh.
        pullRefreshLayout!!.isEnabled = verticalOffset == 0
    }


    // Methods ================================================================== //
    fun setLoading(showProgress: Boolean) {
        val time = System.currentTimeMillis()

        // With false the bar's visibility is left untouched, not hidden.
        if(showProgress) progressBar!!.visibility= View.VISIBLE


        // Requests data for the current siteId; the result arrives through siteAboutLiveData
        // below.
        siteAboutViewModel?.getSiteAboutData(
            siteId, context
        )

        // Each non-null SiteDetail redraws the member row first, then the follower row. Null
        // values are ignored.
        siteAboutViewModel?.siteAboutLiveData?.observe(
            viewLifecycleOwner
        ) { siteDetail: SiteDetail? ->
            if (siteDetail != null) {
                setMemberDetail(siteDetail)
                setSiteDetail(siteDetail)
            }
        }
    }

    /**
     * Rebuilds the follower row only when access is "public" in any case, the fragment has a
     * context and the follow view model exists. Otherwise the row keeps its old content. The two
     * click listeners at the end are set for every non-null detail.
     */
    fun setSiteDetail(siteDetail: SiteDetail?) {
        if (siteDetail != null) {
            run {
                if (siteDetail.access.equals("public", ignoreCase = true)) {


                    val context = context

                    if(context!=null){
                    val viewModel = siteFollowMemberViewModel


                    if (viewModel != null) {

                        val relativeLayout3 = binding.listFollowerFrameLayout
                        // A null follower list leaves count, title and row untouched. An empty
                        // list sets the count and clears the row but sets no title.
                        val followerList = siteDetail.followerList
                        if (followerList != null) {
                            viewModel.followersCount.setValue(siteDetail.followerCount)
                            if (followerList.size > 0) {
                                // The title is HTML: the string resource followed by the count
                                // inside a font tag. For 12 followers it ends in " (12)", and
                                // fromHtml turns the markup into styled text.
                                viewModel.followersTitle.setValue(
                                    Html.fromHtml(
                                        context.getString(2131953873) +
                                                "<font color=" + context.getColor(
                                            2131099686
                                        ) + "> (" + siteDetail.followerCount + ")</font>"
                                    )
                                )
                            }

                            // Clearing first stops a new fetch from stacking a second set of
                            // avatars on top of the first.
                            relativeLayout3.removeAllViews()
                            // Caps the row at 8: a list of 20 gives 8, and a list of 3 gives 3.
                            var indexFlower =
                                if (siteDetail.followerList.size <= 8) siteDetail.followerList.size else 8
                            // The first entries are walked in reverse, so the last avatar shown is
                            // added first and follower 0 is added last and drawn on top. The
                            // counter is decremented before use, so it equals each follower's
                            // position in the row.
                            for (member in siteDetail.followerList.subList(0, indexFlower)
                                .asReversed()) {
                                indexFlower--
                                val imgDx = CircleImageView(context)
                                AppUtils.loadImage(
                                    member.img,
                                    context,
                                    imgDx,
                                    viewModel.imageLoader
                                )
                                // Each step is 50 dp minus a fifth of it, in integer pixels. If 50
                                // dp is 150 px, the step is 120 px: position 3 starts at 360 px,
                                // and neighbours overlap by 30 px.
                                val dp50 = AppUtils.convertDpToPixel(50f)
                                val images: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(
                                    dp50, dp50
                                )
                                // Overlap the avatars horizontally
                                images.setMargins((dp50 - dp50 / 5) * indexFlower, 0, 0, 0)
                                imgDx.layoutParams = images
                                imgDx.setBorderColor(context.resources.getColor(2131100513))
                                imgDx.setBorderWidth(AppUtils.convertDpToPixel(4f))
                                // A second circle with the same params and a drawable background
                                // is added before the avatar, so it sits directly behind it as a
                                // backing.
                                val white = CircleImageView(context)
                                white.layoutParams = images
                                white.setBorderColor(context.resources.getColor(2131100513))
                                white.setBorderWidth(AppUtils.convertDpToPixel(4f))
                                white.background = Drawables.getDrawable(
                                    context,
                                    2131231489
                                )
                                relativeLayout3.addView(white)
                                relativeLayout3.addView(imgDx)
                                // Position 0 is the final pass, and the break ends the loop there.
                                if (indexFlower == 0) break
                                // True only on the first pass, and only when 8 or more followers
                                // exist, exactly 8 included. A show-more tile goes at position 7,
                                // over that avatar; the avatars added later at positions 6 to 0
                                // overlap it.
                                if (indexFlower == 7 && siteDetail.followerList.size >= 8) {
                                    val showMore = RelativeLayout(context)
                                    val add = ImageView(context)
                                    val dp50p = AppUtils.convertDpToPixel(50f)
                                    val addMore: ViewGroup.MarginLayoutParams =
                                        FrameLayout.LayoutParams(dp50p, dp50p)
                                    addMore.setMargins((dp50p - dp50p / 5) * indexFlower, 0, 0, 0)
                                    add.setBackgroundResource(2131231381)
                                    add.scaleType = ImageView.ScaleType.CENTER
                                    showMore.gravity = Gravity.CENTER
                                    showMore.layoutParams = addMore
                                    showMore.background = Drawables.getDrawable(
                                        context,
                                        2131231553
                                    )
                                    showMore.addView(add)
                                    val gone = LinearLayout(context)
                                    gone.layoutParams = addMore
                                    relativeLayout3.addView(showMore)
                                }
                            }
                        }




                    }}
                }


                // Codes 2 and 3 mark the follower row and its header. Each call replaces the
                // earlier listener with one that holds the newest detail.
                binding.listFollowerFrameLayout.setOnClickListener(SiteAboutClickListener(this, siteDetail, 2))
                binding.tvFollowersHeader.setOnClickListener(SiteAboutClickListener(this, siteDetail, 3))
            }
        }
    }

    /**
     * Stores the detail and publishes its member list, then rebuilds the member row as
     * setSiteDetail builds the follower row, with no access check and a different avatar border
     * colour. siteFollowMemberViewModel must exist, because it is force-unwrapped whenever a
     * context is present.
     */
    fun setMemberDetail(siteDetail: SiteDetail?) {

        if (siteDetail != null) {

            this.siteDetail = siteDetail
            // The members that MemberListObserver lists in the page's panel (More, the owner's name).
            siteFollowMemberViewModel?.membersLiveData?.value = siteDetail.memberList


            run {
                val context = context
                if(context!=null) {
                    val viewModel = siteFollowMemberViewModel!!
                    val relativeLayout3 = binding.listMemberFrameLayout
                    val memberList = siteDetail.memberList
                    if (memberList != null) {
                        // The count comes from members, not the list size: a site with members =
                        // 40 and 20 listed shows (40), 8 avatars and the show-more tile.
                        viewModel.membersCount.setValue(siteDetail.members)
                        if (memberList.size > 0) {
                            viewModel.membersTitle.setValue(
                                Html.fromHtml(
                                    context.getString(2131953875) +
                                            "<font color=" + context.getColor(
                                        2131099686
                                    ) + "> (" + siteDetail.members + ")</font>"
                                )
                            )
                        }

                        relativeLayout3.removeAllViews()
                        // Same cap of 8 and same reverse order as the follower row; index ends
                        // equal to each member's position in the row.
                        var index = if (siteDetail.memberList.size <= 8) siteDetail.memberList.size else 8
                        for (member in siteDetail.memberList.subList(0, index).asReversed()) {
                            index--
                            val imgDx = CircleImageView(context)
                            AppUtils.loadImage(
                                member.img,
                                context,
                                imgDx,
                                viewModel.imageLoader
                            )
                            val dp50 = AppUtils.convertDpToPixel(50f)
                            val images: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(
                                dp50, dp50
                            )
                            // Overlap the avatars horizontally
                            images.setMargins((dp50 - dp50 / 5) * index, 0, 0, 0)
                            imgDx.layoutParams = images
                            imgDx.setBorderColor(context.resources.getColor(2131100528))
                            imgDx.setBorderWidth(AppUtils.convertDpToPixel(4f))
                            val white = CircleImageView(context)
                            white.layoutParams = images
                            white.setBorderColor(context.resources.getColor(2131100513))
                            white.setBorderWidth(AppUtils.convertDpToPixel(4f))
                            white.background = Drawables.getDrawable(
                                context,
                                2131231489
                            )
                            relativeLayout3.addView(white)
                            relativeLayout3.addView(imgDx)
                            if (index == 0) break
                            // Adds the show-more tile on the first pass when at least 8 members
                            // are listed.
                            if (index == 7 && siteDetail.memberList.size >= 8) {
                                val showMore = RelativeLayout(context)
                                val add = ImageView(context)
                                val dp50f = AppUtils.convertDpToPixel(50f)
                                val layoutParams: ViewGroup.MarginLayoutParams =
                                    FrameLayout.LayoutParams(dp50f, dp50f)
                                layoutParams.setMargins((dp50f - dp50f / 5) * index, 0, 0, 0)
                                add.setBackgroundResource(2131231381)
                                add.scaleType = ImageView.ScaleType.CENTER
                                showMore.gravity = Gravity.CENTER
                                showMore.layoutParams = layoutParams
                                showMore.background = Drawables.getDrawable(
                                    context,
                                    2131231553
                                )
                                showMore.addView(add)
                                val gone = LinearLayout(context)
                                gone.layoutParams = layoutParams

                                relativeLayout3.addView(showMore)
                            }
                        }
                    }
                }
            }

            // Codes 0 and 1 mark the member row and its header. They are set for every non-null
            // detail, even when no context was available for drawing.
            binding.listMemberFrameLayout.setOnClickListener(SiteAboutClickListener(this, siteDetail, 0))
            binding.tvMembersHeader.setOnClickListener(SiteAboutClickListener(this, siteDetail, 1))


        }
    }

    // Setup function
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captures the activity before onCreateView and onViewCreated use it.
        hostActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Set content view
        binding = DataBindingUtil.inflate(inflater, 2131558722, container, false)
        // LiveData expressions in the layout observe through this fragment's lifecycle, so the
        // bound views update from the view models assigned below.
        binding.lifecycleOwner = this
        // Both view models are scoped to this fragment's own viewModelStore, so each fragment
        // instance has its own pair, and they survive configuration changes with it. The factory
        // is given a repository name.
        siteFollowMemberViewModel = ViewModelProvider(
            viewModelStore,
            HelpViewModelFactory("siteMembershipRepository", 2)
        )[SiteFollowMemberViewModel::class.java]
        siteAboutViewModel = ViewModelProvider(
            viewModelStore,
            HelpViewModelFactory("siteAboutRepository", 2)
        )[SiteAboutViewModel::class.java]
        binding.siteFollowMemberViewModel = siteFollowMemberViewModel
        hostActivity = activity

        // The status bar background is set here on the host activity, and then again in
        // onViewCreated with another drawable, through the context.
        AppUtils.setStatusBarBackground(2131231353, hostActivity)


        return binding.root
    }
}
