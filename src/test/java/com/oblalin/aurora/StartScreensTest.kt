/*
 * Drives the whole app under Robolectric through AppDriver to check where sign-in and a later
 * splash start lead when the server's org info or flags change, and what the sfcore and zeus home
 * shells' drawer entries open. Each test shapes data in driver.server.store before the sign-in or
 * launch that reads it. Afterwards it checks the store's request log, whose entries read "METHOD
 * path -> status". The local signIn drains leftover activity starts so that later driver.next and
 * openDrawerEntry calls see only screens started after it.
 */
package com.oblalin.aurora

import android.app.Activity
import android.widget.TextView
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
    /**
     * Holds the app, the server and its store for one test; JUnit makes a new test instance per
     * test method, so no test sees another's server data.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * The drawer and migration tests use this; the segmentation test calls driver.signIn directly,
     * since it checks the very screen sign-in ends on.
     */
    private fun signIn(email: String): Activity {
        val screen = driver.signIn(email)
        // Let the starts that earlier splashes still queue run out, then drop them.
        repeat(60) {
            // Sixty rounds of 50 ms of looper time plus 10 ms of real sleep advance the main
            // looper by about three seconds, letting delayed posts from earlier splashes fire.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            // The loop has an empty body because reading nextStartedActivity pops the intent from
            // the shadow's queue, so the condition alone drains every queued start.
            while (shadowOf(driver.app).nextStartedActivity != null) Unit
        }
        return screen
    }

    @Test
    fun withSegmentationInProgressOnTheServerAZeusSignInEndsOnTheSegmentationStatusScreen() {
        // Set on the stored orgInfo before sign-in, so the org info request made during sign-in
        // answers with the flag on.
        driver.server.store.`object`("orgInfo").addProperty("isSegmentationInProgress", true)
        val status = driver.signIn("grace@zeus.example")
        // The extra key is spelled exactly as the status screen reads it, with a lowercase first
        // "s" in "segmentation".
        assertTrue(status.intent.getBooleanExtra("issegmentationInProgress", false))
        assertEquals(status.getString(R.string.segmentation_in_progress_title), status.findViewById<TextView>(R.id.statusTitle).text.toString())
        assertTrue(driver.server.store.requests.contains("GET /v1/org/info -> 200"))
    }

    @Test
    fun withMigrationOnASignedInSfcoreUserGoesFromTheSplashToTheMigrationScreen() {
        // Signing in first leaves a session in the app, so the splash launched below takes the
        // signed-in path that reads the flags.
        signIn("ada@sfcore.example")
        // The flag service switches the tenant's migration on; the next start reads it.
        driver.server.store.`object`("flags").addProperty("odin_to_zeus_migration", true)
        driver.launch(SplashActivity::class.java)
        // The 15_000 bound gives the splash time to fetch flags before it starts the migration
        // screen; any other next screen fails the cast.
        val migration = driver.next(15_000) as MigrationActivity
        // Checks that the screen's factory can build its view model, not only that the activity
        // started.
        assertTrue(migration.viewModelFactory.create(com.oblalin.aurora.sfcore.migration.MigrationViewModel::class.java) != null)
        assertTrue(migration.binding.toolbar.completedMessage.isShown)
        assertEquals(migration.getString(R.string.migration_toolbar_message, config.appDisplayName()), migration.binding.toolbar.completedMessage.text.toString())
    }

    @Test
    fun theSfcoreDrawersQuestionsEntryOpensTheQuestionList() {
        val home = signIn("ada@sfcore.example")
        // The entry keeps the user in the home shell, whose class is asserted below; the question
        // list arrives as a fragment inside it.
        val shell = driver.openDrawerEntry(home, "Questions") as androidx.fragment.app.FragmentActivity
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java, shell.javaClass)
        driver.await { shell.supportFragmentManager.fragments.any { it is com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment } }
        // Waits for a successful questions fetch; startsWith allows query parameters after the
        // path.
        driver.await { driver.server.store.requests.any { it.startsWith("GET /v1/questions") && it.endsWith("200") } }
    }

    @Test
    fun theZeusDrawersPeopleEntryOpensThePeopleDirectory() {
        val home = signIn("grace@zeus.example")
        val shell = driver.openDrawerEntry(home, "People") as androidx.fragment.app.FragmentActivity
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java, shell.javaClass)
        // await hands back the fragment once it exists, so the cast on the next line is safe to
        // repeat in its polling block.
        val people = driver.await { shell.supportFragmentManager.fragments.firstOrNull { it is com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment } }
        // Polls until the directory's adapter holds the five rows the store serves; a null adapter
        // keeps the wait going.
        driver.await { (people as com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment).peopleListRecyclerView.adapter?.itemCount == 5 }
        assertTrue(driver.server.store.requests.contains("POST /v1/people/search -> 200"))
    }
}
