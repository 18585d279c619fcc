/*
 * Signs in as a sfcore or zeus user and walks each home shell's drawer. It checks the exact list
 * of rows and that every entry opens its section or screen with seeded data, that sign-out leads
 * back to sign-in, and that org flags add or remove entries. It also checks that internal links,
 * an https intranet link and a recognition push land on the right section and shell. setUp reports
 * a running task and goes online before each test. signIn then drains the screens queued by the
 * splashes, so driver.next and the started-activity queue only see screens started later. drawer,
 * open, section and follow wrap the repeated steps.
 */
package com.oblalin.aurora

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.RemoteMessage
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment
import com.oblalin.aurora.recognition_hub.reward.store.RewardStoreFragment
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home shells' drawer reaches every area from the start; landing views and intranet links open their sections. */
@RunWith(RobolectricTestRunner::class)
class HomeShellsTest {
    private val driver = AppDriver()
    /**
     * The sfcore and zeus shells share the simple name Home_BaseActivity, so the full class names
     * tell them apart.
     */
    private val sfcoreShell = com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java
    private val zeusShell = com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java

    @After
    fun close() = driver.close()

    /** The app runs in a task, online. */
    @Before
    fun setUp() {
        // The ActivityManager shadow reports one running task with SplashActivity on top.
        val task = android.app.ActivityManager.RunningTaskInfo().apply { numActivities = 1; topActivity = android.content.ComponentName(driver.app, SplashActivity::class.java) }
        shadowOf(driver.app.getSystemService(android.app.ActivityManager::class.java)).setTasks(listOf(task))
        driver.online()
    }

    /** Signs in and lets the screens that the sign-in's splashes still queue run out. */
    private fun signIn(email: String): Activity {
        val screen = driver.signIn(email)
        // Sixty rounds each run 50 ms of main-looper time (3 s in all) and sleep 10 ms of real
        // time, letting background work post back.
        repeat(60) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            // Empties the queue of started activities, so screens started by the splashes are not
            // taken for ones started later.
            while (shadowOf(driver.app).nextStartedActivity != null) Unit
        }
        return screen
    }

    /** The drawer's rows as opened from the toolbar control: their texts, top to bottom. */
    private fun drawer(shell: Activity): List<String> {
        // The drawer is opened from the toolbar control, as a user would.
        shell.findViewById<View>(R.id.drawerButton).performClick()
        val list = shell.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.navigationRecyclerView)
        // The list is measured at 800 wide and up to 10,000 high and laid out, so every row exists
        // as a child; an unlaid-out RecyclerView has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 800, 10_000)
        // Each row may give several texts, and they are joined in order from top to bottom.
        return (0 until list.childCount).flatMap { Screens.texts(list.getChildAt(it)) }
    }

    /** Taps the drawer row [entry] and waits until the screen it leads to shows [text] (in one of its texts). */
    private fun open(shell: Activity, entry: String, text: String): Activity {
        val screen = driver.openDrawerEntry(shell, entry)
        // A partial match is enough, since a text such as a welcome line only has to contain text.
        driver.await { Screens.texts(screen).any { text in it } }
        return screen
    }

    /**
     * Waits until the shell hosts a fragment of type F and returns the first one found.
     */
    private inline fun <reified F : Fragment> section(shell: Activity): F =
        driver.await { (shell as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull() }

    /** Sign out returns to the sign-in, and the next start asks for it again. */
    private fun signOut(shell: Activity) {
        var screen = driver.openDrawerEntry(shell, "Sign out")
        // Signing out first shows the splash screen.
        assertEquals(SplashActivity::class.java, screen.javaClass)
        // The loop skips any number of splash screens until the next screen is the sign-in.
        while (screen is SplashActivity) screen = driver.next()
        assertEquals(LoginActivity::class.java, screen.javaClass)
        driver.launch(SplashActivity::class.java)
        // A fresh launch must ask for sign-in again, so the sign-out has persisted.
        assertEquals(LoginActivity::class.java, driver.next().javaClass)
    }

    @Test
    fun theSfcoreDrawerOpensEachAreaWithTheSeedsDataItsHeaderTheProfileAndSignOutAsksForTheSignInAgain() {
        val home = signIn("ada@sfcore.example")
        assertEquals(sfcoreShell, home.javaClass)
        // The header row holds the user's name once the profile has loaded, so the row list is
        // polled for it.
        driver.await { "Ada Lovelace" in drawer(home) }
        // The drawer must match this list exactly, in order, from the header through to the
        // version row.
        assertEquals(listOf("Ada Lovelace", "Dashboard", "Home", "Feed", "Sites", "People", "Events", "Must reads", "Questions", "Notifications",
            "Newsletters", "Recognition", "Reward store", "Search", "Files", "Surveys", "Help and feedback", "Sign out", "App version 5.3.3 (530030)"), drawer(home))
        open(home, "Feed", "Welcome to the new intranet feed!").also { section<FeedFragment>(it) }
        open(home, "Sites", "Engineering").also { section<com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment>(it) }
        open(home, "Events", "Town hall").also { section<com.oblalin.aurora.sfcore.navigation_drawer.events.EventsTabsFragment>(it) }
        open(home, "Must reads", "Holiday schedule").also { section<com.oblalin.aurora.zeus.mustread.MustReadFragment>(it) }
        open(home, "Questions", "How do I book a meeting room?").also { section<com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment>(it) }
        open(home, "Notifications", "A new event was published").also { section<com.oblalin.aurora.zeus.notification.NotificationListFragment>(it) }
        open(home, "Newsletters", "Annual review").also { section<com.oblalin.aurora.utility.newsletter.NewsletterArchiveListFragment>(it) }
        // People opens in the zeus shell even from the sfcore drawer.
        val people = open(home, "People", "Ana Lopez")
        assertEquals(zeusShell, people.javaClass)
        section<PeopleTabFragment>(people)
        section<RecognitionHubFragment>(driver.openDrawerEntry(home, "Recognition"))
        section<RewardStoreFragment>(driver.openDrawerEntry(home, "Reward store"))
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity::class.java, driver.openDrawerEntry(home, "Search").javaClass)
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing::class.java, driver.openDrawerEntry(home, "Files").javaClass)
        open(home, "Surveys", "Two minutes, please.")
        assertEquals(com.oblalin.aurora.sfcore.help.HelpFeedbackActivity::class.java, driver.openDrawerEntry(home, "Help and feedback").javaClass)
        // Tapping the header row opens the user's own profile.
        val profile = open(home, "Ada Lovelace", "Engineer - Research")
        assertEquals("SelfProfile", profile.intent.getStringExtra("contentType"))
        open(home, "Dashboard", "Our new hires").also { section<com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment>(it) }
        // Sign-out comes last because it ends the session the other steps use.
        signOut(home)
    }

    @Test
    fun theZeusDrawerOpensEachAreaWithTheSeedsDataAndSignsOut() {
        val home = signIn("grace@zeus.example")
        assertEquals(zeusShell, home.javaClass)
        driver.await { "Grace Hopper" in drawer(home) }
        // The zeus drawer has Chats but not Events, Questions, Newsletters or Files.
        assertEquals(listOf("Grace Hopper", "Dashboard", "Home", "Feed", "Sites", "People", "Must reads", "Notifications", "Recognition", "Reward store", "Search", "Surveys",
            "Chats", "Help and feedback", "Sign out", "App version 5.3.3 (530030)"), drawer(home))
        open(home, "Feed", "Welcome to the new intranet feed!").also { section<FeedFragment>(it) }
        open(home, "Sites", "Engineering").also { section<com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment>(it) }
        open(home, "People", "Eli Cohen").also { section<PeopleTabFragment>(it) }
        // The toolbar shows the people title while the People section is open.
        assertEquals(home.getString(R.string.people_title_tab), home.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        open(home, "Must reads", "Holiday schedule").also { section<com.oblalin.aurora.zeus.mustread.MustReadFragment>(it) }
        // Each section shows its own title, not the one of the section before.
        assertEquals(home.getString(R.string.drawer_must_reads), home.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        open(home, "Notifications", "A new event was published").also { section<com.oblalin.aurora.zeus.notification.NotificationListFragment>(it) }
        open(home, "Recognition", "Team Player").also { section<RecognitionHubFragment>(it) }
        section<RewardStoreFragment>(driver.openDrawerEntry(home, "Reward store"))
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity::class.java, driver.openDrawerEntry(home, "Search").javaClass)
        open(home, "Surveys", "Two minutes, please.")
        open(home, "Chats", "Design team")
        assertEquals(com.oblalin.aurora.zeus.help.HelpFeedbackActivity::class.java, driver.openDrawerEntry(home, "Help and feedback").javaClass)
        val profile = open(home, "Grace Hopper", "Admiral - Navy")
        assertEquals("SelfProfile", profile.intent.getStringExtra("contentType"))
        open(home, "Dashboard", "Onboarding guide").also { section<com.oblalin.aurora.zeus.home.fragment.HomeNewFragment>(it) }
        signOut(home)
    }

    @Test
    fun anAreaTheOrgSwitchesOffHasNoEntryAndOnceSwitchedOnItsEntryOpensIt() {
        // The config turns the feed and Q&A off and the flags turn recognition off, all before
        // sign-in.
        driver.server.store.`object`("config").apply { addProperty("isFeedOn", false); addProperty("isQuestionAnswerEnabled", false) }
        driver.server.store.`object`("flags").addProperty("recognition_enabled", false)
        val home = signIn("ada@sfcore.example")
        val off = drawer(home)
        // Every entry that is switched off, and enterprise search which is not yet switched on,
        // must be missing; the failure message shows the rows.
        assertTrue(off.toString(), listOf("Feed", "Questions", "Recognition", "Reward store", "Enterprise search").none { it in off })
        // The org's flags switch recognition and enterprise search on; the flags come in as the app starts.
        driver.server.store.`object`("flags").apply { addProperty("recognition_enabled", true); addProperty("Enterprise_Search_MFE", true) }
        // A fresh launch fetches the flags again, so the changed flags take effect.
        driver.launch(SplashActivity::class.java)
        var shell = driver.next(15_000)
        // Splash screens are skipped with 15 seconds allowed for each, until the shell appears.
        while (shell is SplashActivity) shell = driver.next(15_000)
        driver.await { drawer(shell).containsAll(listOf("Recognition", "Reward store", "Enterprise search")) }
        section<RecognitionHubFragment>(driver.openDrawerEntry(shell, "Recognition"))
        section<RewardStoreFragment>(driver.openDrawerEntry(shell, "Reward store"))
        assertEquals(com.oblalin.aurora.enterprise_search.view.EnterpriseSearchBaseActivity::class.java, driver.openDrawerEntry(shell, "Enterprise search").javaClass)
    }

    /** Opens [link] as the app opens the links of its content (App's internal-link relay); returns the screen it starts. */
    private fun follow(from: Activity, link: String): Activity {
        // The event is pushed on ColorPalette's subject, and !! fails if no instance exists.
        eventbus.ColorPalette.instance!!.subject.onNext(eventbus.ColorPalette.InternalLinkEvent(from, link))
        return driver.next()
    }

    @Test
    fun eachLandingViewOfALinkOrAPushShowsItsSectionInTheShellThatGetsIt() {
        val home = signIn("ada@sfcore.example")
        // Maps each internal link to the fragment the sfcore shell must host after it is followed.
        val sections = mapOf(
            """{"linkType":"Internal","landingView":"HomeFeed"}""" to FeedFragment::class.java,
            """{"linkType":"Internal","landingView":"Sites"}""" to com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment::class.java,
            """{"linkType":"Internal","landingView":"Events","peopleID":""}""" to com.oblalin.aurora.sfcore.navigation_drawer.events.EventsTabsFragment::class.java,
            """{"linkType":"Internal","landingView":"MustReads","peopleID":""}""" to com.oblalin.aurora.zeus.mustread.MustReadFragment::class.java,
            """{"linkType":"Internal","landingView":"questions"}""" to com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment::class.java,
            """{"linkType":"Internal","landingView":"Notifications"}""" to com.oblalin.aurora.zeus.notification.NotificationListFragment::class.java,
            """{"linkType":"Internal","landingView":"Newsletter","subNavigation":"Newsletters"}""" to com.oblalin.aurora.utility.newsletter.NewsletterArchiveListFragment::class.java)
        // Each link must open the sfcore shell, and the link is used as the failure message.
        for ((link, fragment) in sections) {
            val shell = follow(home, link)
            assertEquals(link, sfcoreShell, shell.javaClass)
            // Waits until the fragment of the expected class is attached.
            driver.await { (shell as FragmentActivity).supportFragmentManager.fragments.any { fragment.isInstance(it) } }
        }
        // The people directory opens in the drawer shell that has its search bar and filters.
        val shell = follow(home, """{"linkType":"Internal","landingView":"PeopleList"}""")
        // A second screen follows: the zeus shell with the people tab, started after the sfcore
        // shell returned by follow.
        section<PeopleTabFragment>(driver.next().also { assertEquals(zeusShell, it.javaClass) })
        assertEquals(sfcoreShell, shell.javaClass)
        // Recognition links land through navigateToLandingView on the recognition hub and the reward store.
        section<RecognitionHubFragment>(follow(home, """{"linkType":"Internal","landingView":"Recognition","subNavigation":"Recognition"}"""))
        section<RewardStoreFragment>(follow(home, """{"linkType":"Internal","landingView":"Rewards-store"}""").also { assertEquals(zeusShell, it.javaClass) })
        // The recognition push of the sfcore app opens its shell on the hub.
        Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(RemoteMessage(mapOf(
            "notificationType" to "recognition_hub", "category" to "allowance_refresh", "notificationText" to "Your allowance was refreshed", "notificationId" to "n-9")))
        // Delivering the push must post exactly one notification.
        val notification = shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        // Sending the content intent starts the screen the push leads to.
        notification.contentIntent.send()
        section<RecognitionHubFragment>(driver.next().also { assertEquals(sfcoreShell, it.javaClass) })
    }

    @Test
    fun anHttpsIntranetLinkToAPageOpensThePage() {
        val home = signIn("ada@sfcore.example")
        // The link uses the host of the stored base URL with a site page path, so it counts as an
        // intranet address.
        val address = "https://" + Uri.parse(app.prefs.UserPrefs.getBaseUrl()).host + "/site/s-1/page/pg-1"
        val handler = follow(home, """{"linkType":"External","linkURL":"$address"}""")
        // The external link is first handled by DeepLinkHandlerActivity, which then starts the
        // page.
        assertEquals(com.oblalin.aurora.deeplink.DeepLinkHandlerActivity::class.java, handler.javaClass)
        val page = driver.next()
        assertEquals("PageDetail", page.intent.getStringExtra("contentType"))
        driver.await { Screens.texts(page).contains("Welcome to the intranet") }
        // Once the page has started, the handler screen is finishing.
        assertTrue(handler.isFinishing)
    }
}
