package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import app.core.FeedEventDispatcher
import app.core.LogoutEventRelay
import app.core.RestartApplicationModel
import app.core.RestartEventRelay
import com.oblalin.aurora.sfcore.Application.ApplicationUtil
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

/** Start jobs 1, 4 and 7: App's relays, the status screens and sign-out / clear data. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        ApplicationUtil.loggingOut = false // a process-wide flag that an earlier test's sign-out left set
        val screen = driver.signIn(email)
        // Screens that earlier splashes still queue: let their delayed starts run out, then drop them.
        repeat(60) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            while (shadowOf(driver.app).nextStartedActivity != null) Unit
        }
        return screen
    }

    private fun nextIntent(): Intent = driver.await { shadowOf(driver.app).nextStartedActivity }

    @Test
    fun anEventOnTheRestartRelayStartsTheSplashInANewTask() {
        RestartEventRelay.instance!!.dispatch(RestartApplicationModel(appUpdate = true))
        val intent = nextIntent()
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        assertTrue(intent.getBooleanExtra("appUpdate", false))
    }

    @Test
    fun maintenanceOnTheServerSendsASignedInUserFromTheSplashToTheStatusScreen() {
        signIn("grace@zeus.example")
        // A migrated install (nothing in the commit sets this): the splash then waits for the org info.
        app.events2.AppSettings.getMainPrefs().edit().putBoolean("isMigrationCompleted", true).apply()
        driver.server.store.`object`("orgInfo").addProperty("isMaintenanceModeEnabled", true)
        driver.launch(SplashActivity::class.java)
        val intent = nextIntent()
        val status = com.oblalin.aurora.zeus.navigation_drawer.Appinitialzation.MaintenanceModeActivity::class.java
        assertEquals(status.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("comingforMaintainance", false))
        assertEquals("splash", intent.getStringExtra("comingfrom"))
        assertTrue(driver.launch(status, intent).findViewById<android.view.View>(R.id.refreshButton).isShown)
    }

    @Test
    fun signingOutClearsTheSessionAndStartsTheSplashThatGoesToLogin() {
        signIn("ada@sfcore.example")
        assertTrue(!AppConfig.getSessionToken().isNullOrEmpty())
        LogoutEventRelay.instance!!.emitLogout()
        val splash = nextIntent()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertTrue(AppConfig.getSessionToken().isNullOrEmpty())
        driver.launch(SplashActivity::class.java, splash)
        assertEquals(LoginActivity::class.java, driver.next().javaClass)
    }

    @Test
    fun clearingDataOfAZeusUserStartsTheSplashSignedOut() {
        signIn("grace@zeus.example")
        FeedEventDispatcher.getInstance().emitTrue()
        val splash = nextIntent()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        driver.launch(SplashActivity::class.java, splash)
        assertEquals(LoginActivity::class.java, driver.next().javaClass)
    }
}
