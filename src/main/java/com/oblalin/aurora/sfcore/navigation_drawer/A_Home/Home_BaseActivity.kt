package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.prefs.UserPrefs
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.navigation_drawer.adapter.HomeDrawer
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment

/**
 * Home shell of the sfcore app type (app type 1), on the commit's HomeBaseActivity (alerts sheet,
 * help feedback); it shows the home dashboard (HomeNewFragment) or the section that the intent names.
 * Links open it with "comingfrom" / "comingFromLink" and a load* extra naming the section to show
 * (or comingfrom "NewslettersLink"), pushes with a "screenName"; a progress view stays up until the
 * first section is ready or a deep link has been handled. The toolbar control opens the drawer
 * (HomeDrawer), whose entries show the same sections or start the areas' screens.
 */
class Home_BaseActivity : HomeBaseActivity() {
    private var drawer: HomeDrawer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_shell)
        findViewById<TextView>(R.id.homeUserName).text = UserPrefs.getUserName()
        drawer = HomeDrawer(this, findViewById(R.id.homeDrawer), findViewById(R.id.drawerButton), findViewById(R.id.navigationRecyclerView), ::drawerEntries,
            DetailActivity_All::class.java, com.oblalin.aurora.sfcore.help.HelpFeedbackActivity::class.java) { showSection("startDashboard") }
        com.oblalin.aurora.utility.newsletter.NewsletterArchiveHost(this, findViewById(R.id.homeTitle))
        if (savedInstanceState == null) {
            val section = sectionOf(intent)
            showSection(section)
            // The people directory opens in the drawer shell: a shell opened for it alone has nothing to show under it.
            if (section == "loadPeopleList") finish()
        }
    }

    /** The drawer's entries: one per area of the sfcore screens, less those that the org's config switches off. */
    private fun drawerEntries(): List<HomeDrawer.Entry> {
        val entries = arrayListOf(
            HomeDrawer.Entry(R.string.drawer_home, R.drawable.ic_pin_favourites_dashbaord_dark) { showSection("startDashboard") })
        if (config.AppConfig.isFeedEnabled()) entries.add(HomeDrawer.Entry(R.string.drawer_feed, R.drawable.ic_news) { showSection("loadHomeFeed") })
        entries.add(HomeDrawer.Entry(R.string.drawer_sites, R.drawable.ic_search_site) { showSection("loadSiteListing") })
        entries.add(HomeDrawer.Entry(R.string.tile_people, R.drawable.ic_stacked_people_outline) { showSection("loadPeopleList") })
        entries.add(HomeDrawer.Entry(R.string.events, R.drawable.ic_event_fallback) { showSection("loadEvents") })
        entries.add(HomeDrawer.Entry(R.string.drawer_must_reads, R.drawable.ic_bookmark_enabled) { showSection("loadMustRead") })
        if (config.AppConfig.isQuestionAnswerEnabled()) entries.add(HomeDrawer.Entry(R.string.drawer_questions, R.drawable.ic_search_question) { showSection("loadQuestionList") })
        entries.add(HomeDrawer.Entry(R.string.drawer_notifications, R.drawable.ic_notification_) { showSection("loadNotificationTab") })
        entries.add(HomeDrawer.Entry(R.string.drawer_newsletters, R.drawable.ic_content) { showSection("NewslettersLink") })
        entries.addAll(HomeDrawer.recognitionAndSearchEntries(this, ::showSection))
        entries.add(HomeDrawer.Entry(R.string.drawer_files, R.drawable.ic_file_default) {
            startActivity(Intent(this, com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing::class.java))
        })
        entries.add(HomeDrawer.Entry(R.string.surveys, R.drawable.ic_vote) {
            startActivity(Intent(this, com.oblalin.aurora.survey.ui.PulseSurveyActivity::class.java).putExtra("mix_panel_source", "navigation_drawer"))
        })
        return entries
    }

    /** The section that [intent] names: a load* extra, comingfrom "NewslettersLink" or a recognition screenName; else the dashboard. */
    private fun sectionOf(intent: Intent): String =
        listOf("loadHomeFeed", "loadSiteListing", "loadPeopleList", "loadEvents", "loadMustRead", "loadQuestionList",
            "loadNotificationTab", "loadFavListing", "loadPopular").firstOrNull { intent.getBooleanExtra(it, false) }
            ?: intent.getStringExtra("comingfrom")?.takeIf { it == "NewslettersLink" }
            ?: intent.getStringExtra("screenName")?.takeIf { it == "recognitionDashboard" || it == "recognitionRewardStore" }
            ?: "startDashboard"

    /**
     * Shows [section] in the content frame; the people directory, which needs the drawer shell's search
     * bar and filter drawer, opens in that shell. Favourites and popular have no screen of their own:
     * the dashboard shows. The dashboard stays in the shell, hidden under another section, as it
     * handles the app's events (a campaign shared from the feed, its thanks).
     */
    fun showSection(section: String) {
        val fragment: Fragment? = when (section) {
            "loadHomeFeed" -> com.oblalin.aurora.feed.ui.feed_list.FeedFragment()
            "loadSiteListing" -> com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment()
            "loadPeopleList" -> {
                startActivity(Intent(this, com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java).putExtra("loadPeopleList", true))
                return
            }
            "loadEvents" -> com.oblalin.aurora.sfcore.navigation_drawer.events.EventsTabsFragment.newInstance()
            "loadMustRead" -> com.oblalin.aurora.zeus.mustread.MustReadFragment()
            "loadQuestionList" -> com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment()
            "loadNotificationTab" -> com.oblalin.aurora.zeus.notification.NotificationListFragment()
            "NewslettersLink" -> com.oblalin.aurora.utility.newsletter.NewsletterArchiveListFragment()
            "recognitionDashboard" -> com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment()
            "recognitionRewardStore" -> com.oblalin.aurora.recognition_hub.reward.store.RewardStoreFragment()
            else -> null
        }
        val transaction = supportFragmentManager.beginTransaction()
        val home = supportFragmentManager.fragments.firstOrNull { it is HomeNewFragment }
        supportFragmentManager.fragments.filter { it.id == R.id.homeContent && it !== home }.forEach { transaction.remove(it) }
        if (fragment != null) {
            home?.let { transaction.hide(it) }
            transaction.add(R.id.homeContent, fragment)
        } else if (home != null) {
            transaction.show(home)
        } else {
            transaction.add(R.id.homeContent, HomeNewFragment())
        }
        // Each section's own title in the shell's title row, as the zeus shell's toolbar shows it.
        title = getString(when (section) {
            "loadHomeFeed" -> R.string.drawer_feed
            "loadSiteListing" -> R.string.drawer_sites
            "loadEvents" -> R.string.events
            "loadMustRead" -> R.string.drawer_must_reads
            "loadQuestionList" -> R.string.drawer_questions
            "loadNotificationTab" -> R.string.drawer_notifications
            "NewslettersLink" -> R.string.drawer_newsletters
            "recognitionDashboard" -> R.string.drawer_recognition
            "recognitionRewardStore" -> R.string.drawer_reward_store
            else -> R.string.drawer_home
        })
        transaction.commit()
    }

    /** The shell's title row shows the screen's title: a section's, or that of a page list shown over the sections. */
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        findViewById<TextView>(R.id.homeTitle)?.text = title
    }

    /** Hides the progress view shown while a deep link or the first section loads. */
    fun dismissProgress() {
        findViewById<View>(R.id.homeProgress)?.visibility = View.GONE
    }

    /** A section's fragment has its view: the loading progress goes away. */
    fun onFragmentViewCreated() {
        dismissProgress()
    }

    /** Applies the brand colour (from the app config) to the window. */
    inner class BrandingHelper {
        fun applyBranding() {
            window.statusBarColor = config.AppConfig.getStatusBarColor()
        }
    }

    val brandingHelper = BrandingHelper()

    /** The header's background view (the title row). */
    val headerBackgroundView: View?
        get() = findViewById(R.id.homeTitle)

    /** Header text colour for the configured style: light text on a "dark" header. */
    fun applyHeaderStyle(style: String) {
        val color = if (style.equals("dark", ignoreCase = true)) android.graphics.Color.WHITE else android.graphics.Color.BLACK
        findViewById<TextView>(R.id.homeTitle)?.setTextColor(color)
        findViewById<TextView>(R.id.homeUserName)?.setTextColor(color)
    }

    /** Re-reads the user's details shown in the shell's header and the drawer's rows. */
    fun refreshNavigationItems() {
        findViewById<TextView>(R.id.homeUserName)?.text = UserPrefs.getUserName()
        drawer?.refresh()
    }

    /** Loads the home dashboard again (after the config or the connection changed), when it is the section shown. */
    fun reloadHomeContent() {
        if (supportFragmentManager.findFragmentById(R.id.homeContent) is HomeNewFragment) {
            supportFragmentManager.beginTransaction().replace(R.id.homeContent, HomeNewFragment()).commit()
        }
    }
}
