/*
 * Tests app-level flows: the restart relay, the maintenance and forced-update status screens
 * switched by flags in the stub server's store, and sign-out or data clearing leading back to
 * login. signIn runs settle after the driver's sign-in. settle advances the main looper and drains
 * the app's queue of started activities, so leftover splash starts are not read as the next
 * screen. refresh skips any SplashActivity between the status screen's refresh and the screen it
 * reaches.
 */
package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import app.core.FeedEventDispatcher
import app.core.LogoutEventRelay
import app.core.RestartApplicationModel
import app.core.RestartEventRelay
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.splash.SplashActivity
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start jobs: App's relays, the maintenance and update screens that the server's answers lead to, and sign-out / clear data. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity = driver.signIn(email).also { settle() }

    /** Screens that earlier splashes still queue: lets their delayed starts run out, then drops them. */
    private fun settle() = repeat(60) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(10)
        // Each nextStartedActivity call removes one queued intent, so the loop ends when the queue
        // is empty.
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
    }

    private fun nextIntent(): Intent = driver.await { shadowOf(driver.app).nextStartedActivity }

    @Test
    fun anEventOnTheRestartRelayStartsTheSplashInANewTask() {
        RestartEventRelay.instance!!.dispatch(RestartApplicationModel(appUpdate = true))
        val intent = nextIntent()
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        // The flags must match exactly, so any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        assertTrue(intent.getBooleanExtra("appUpdate", false))
    }

    /** Taps the status screen's refresh and returns the first screen after the splash that it starts. */
    private fun refresh(status: Activity): Activity {
        status.findViewById<android.view.View>(R.id.refreshButton).performClick()
        var screen = driver.next(15_000)
        // Any number of splash screens may come before the real destination.
        while (screen is SplashActivity) screen = driver.next(15_000)
        return screen
    }

    @Test
    fun withMaintenanceOnTheServerAZeusSignInEndsOnTheStatusScreenWhoseRefreshGoesHomeOnceItIsOver() {
        driver.online()
        val org = driver.server.store.`object`("orgInfo")
        // The flag is set on the store's orgInfo object before sign-in.
        org.addProperty("isMaintenanceModeEnabled", true)
        val status = driver.signIn("grace@zeus.example")
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.Appinitialzation.MaintenanceModeActivity::class.java, status.javaClass)
        assertTrue(status.intent.getBooleanExtra("comingforMaintainance", false))
        assertEquals(status.getString(R.string.maintenance_title), status.findViewById<android.widget.TextView>(R.id.statusTitle).text.toString())
        // The flag is cleared before the refresh, so the refresh finds maintenance over and goes
        // home.
        org.addProperty("isMaintenanceModeEnabled", false)
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java, refresh(status).javaClass)
    }

    @Test
    fun withMaintenanceInTheSfcoreOrgConfigTheSignInEndsOnTheStatusScreen() {
        // For sfcore the maintenance flag lives in the config object, not in orgInfo.
        driver.server.store.`object`("config").addProperty("isMaintenanceModeEnabled", true)
        val status = driver.signIn("ada@sfcore.example")
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity::class.java, status.javaClass)
        assertEquals(status.getString(R.string.maintenance_title), status.findViewById<android.widget.TextView>(R.id.statusTitle).text.toString())
        driver.server.store.`object`("config").addProperty("isMaintenanceModeEnabled", false)
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java, refresh(status).javaClass)
    }

    @Test
    fun aForcedUpdateFromTheServerShowsTheUpdateScreenUntilTheServerNoLongerAsksForIt() {
        val update = driver.server.store.`object`("appUpdate")
        // A force updateType makes the sign-in end on the update screen.
        update.addProperty("updateType", "force")
        update.addProperty("latestBuildVersion", 530100)
        val status = driver.signIn("ada@sfcore.example")
        assertEquals(status.getString(R.string.update_required_title), status.findViewById<android.widget.TextView>(R.id.statusTitle).text.toString())
        update.addProperty("updateType", "none")
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java, refresh(status).javaClass)
        // One update check comes from sign-in and one from the refresh.
        assertEquals(2, driver.server.store.requests.count { it == "POST /mobile/app-update/check -> 200" })
    }

    @Test
    fun signingOutClearsTheSessionAndStartsTheSplashThatGoesToLogin() {
        signIn("ada@sfcore.example")
        assertTrue(!AppConfig.getSessionToken().isNullOrEmpty())
        LogoutEventRelay.instance!!.emitLogout()
        val splash = nextIntent()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // The token is already cleared when the splash intent is read.
        assertTrue(AppConfig.getSessionToken().isNullOrEmpty())
        // The splash is started with the very intent the logout produced.
        driver.launch(SplashActivity::class.java, splash)
        // The sfcore sign-out also restarts the app from its launcher: that splash leads to login too.
        var screen = driver.next()
        while (screen is SplashActivity) screen = driver.next()
        assertEquals(LoginActivity::class.java, screen.javaClass)
    }

    @Test
    fun signingOutAgainAfterSigningBackInAsksForTheSignInAgain() {
        // This runs two rounds of sign-in and sign-out from the drawer, settling after each one.
        repeat(2) { driver.openDrawerEntry(signIn("ada@sfcore.example"), "Sign out"); settle() }
        driver.launch(SplashActivity::class.java)
        assertEquals(LoginActivity::class.java, driver.next().javaClass)
    }

    @Test
    fun clearingDataOfAZeusUserStartsTheSplashSignedOut() {
        signIn("grace@zeus.example")
        // Per the class comment, this is the clear-data trigger for the signed-in zeus user.
        FeedEventDispatcher.getInstance().emitTrue()
        val splash = nextIntent()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        driver.launch(SplashActivity::class.java, splash)
        assertEquals(LoginActivity::class.java, driver.next().javaClass)
    }
}
