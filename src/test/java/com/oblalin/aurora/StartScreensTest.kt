package com.oblalin.aurora

import android.app.Activity
import android.widget.TextView
import com.oblalin.aurora.sfcore.Application.ApplicationUtil
import com.oblalin.aurora.sfcore.migration.MigrationActivity
import com.oblalin.aurora.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start jobs: the segmentation status screen that the server's org info leads to, the migration screen and the home shells' drawers. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        ApplicationUtil.loggingOut = false
        val screen = driver.signIn(email)
        // Let the starts that earlier splashes still queue run out, then drop them.
        repeat(60) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            while (shadowOf(driver.app).nextStartedActivity != null) Unit
        }
        return screen
    }

    @Test
    fun withSegmentationInProgressOnTheServerAZeusSignInEndsOnTheSegmentationStatusScreen() {
        driver.server.store.`object`("orgInfo").addProperty("isSegmentationInProgress", true)
        val status = driver.signIn("grace@zeus.example")
        assertTrue(status.intent.getBooleanExtra("issegmentationInProgress", false))
        assertEquals(status.getString(R.string.segmentation_in_progress_title), status.findViewById<TextView>(R.id.statusTitle).text.toString())
        assertTrue(driver.server.store.requests.contains("GET /v1/org/info -> 200"))
    }

    @Test
    fun withMigrationOnASignedInSfcoreUserGoesFromTheSplashToTheMigrationScreen() {
        signIn("ada@sfcore.example")
        app.events2.AppSettings.getMainPrefs().edit().putBoolean("isMigrationEnabled", true).apply()
        driver.launch(SplashActivity::class.java)
        val migration = driver.next(15_000) as MigrationActivity
        assertTrue(migration.viewModelFactory.create(com.oblalin.aurora.sfcore.migration.MigrationViewModel::class.java) != null)
        assertTrue(migration.binding.toolbar.completedMessage.isShown)
        assertEquals(migration.getString(R.string.migration_toolbar_message, config.appDisplayName()), migration.binding.toolbar.completedMessage.text.toString())
    }

    /** Taps the drawer entry that shows [name] and creates the home shell that it starts. */
    private fun openDrawerEntry(home: Activity, name: String): androidx.fragment.app.FragmentActivity {
        val list = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.navigationRecyclerView)
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 800, 2000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains(name) }.performClick()
        return driver.next() as androidx.fragment.app.FragmentActivity
    }

    @Test
    fun theSfcoreDrawersQuestionsEntryOpensTheQuestionList() {
        val home = signIn("ada@sfcore.example")
        val shell = openDrawerEntry(home, "Questions")
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java, shell.javaClass)
        driver.await { shell.supportFragmentManager.fragments.any { it is com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment } }
        driver.await { driver.server.store.requests.any { it.startsWith("GET /v1/questions") && it.endsWith("200") } }
    }

    @Test
    fun theZeusDrawersPeopleEntryOpensThePeopleDirectory() {
        val home = signIn("grace@zeus.example")
        val shell = openDrawerEntry(home, "People")
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java, shell.javaClass)
        val people = driver.await { shell.supportFragmentManager.fragments.firstOrNull { it is com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment } }
        driver.await { (people as com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment).peopleListRecyclerView.adapter?.itemCount == 5 }
        assertTrue(driver.server.store.requests.contains("POST /v1/people/search -> 200"))
    }
}
