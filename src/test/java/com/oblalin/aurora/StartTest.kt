/*
 * Checks sign-in from a cold splash start for each app type, the login form's refusals, and the
 * brand colour the server sends. The local signIn walks the screens in order: splash, login, the
 * email typed and continued, a second splash, then any further splashes until a non-splash screen,
 * which it returns. Tests change server data in driver.server.store before signing in and read its
 * request log after.
 */
package com.oblalin.aurora

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start jobs, from the launcher activity through App, the splash, sign-in and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        driver.launch(SplashActivity::class.java)
        // The first screen after a cold splash start with no session must be the login screen, or
        // the cast fails.
        val login = driver.next() as LoginActivity
        login.findViewById<EditText>(R.id.loginEmail).setText(email)
        login.findViewById<android.view.View>(R.id.loginContinue).performClick()
        // Continuing must restart the splash; asserting its class here makes a wrong route fail at
        // this step rather than at the home check.
        assertEquals(SplashActivity::class.java, driver.next(15_000).javaClass)
        var screen = driver.next(15_000)
        // The splash may start itself again before routing on, so any number of further splashes
        // is skipped.
        while (screen is SplashActivity) screen = driver.next(15_000)
        return screen
    }

    @Test
    fun aSignedOutUserSignsInAndReachesTheHomeShellOfTheirAppType() {
        val home = signIn("ada@sfcore.example")
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java, home.javaClass)
        // The request log records each call as "METHOD path -> status", so this proves the sign-in
        // call reached the server and succeeded.
        assertTrue(driver.server.store.requests.contains("POST /v1/auth/sign-in -> 200"))
    }

    @Test
    fun aUserWithoutAUserNameSignsInAndReachesTheHomeShell() {
        // The directory holds no user name for this user: the sign-in answer carries it as null.
        driver.server.store.find("users", "email", "ada@sfcore.example").remove("userName")
        val home = signIn("ada@sfcore.example")
        // Reaching the sfcore shell shows the null user name in the sign-in answer does not stop
        // the start.
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java, home.javaClass)
    }

    @Test
    fun aZeusUserReachesTheZeusHomeShell() {
        val home = signIn("grace@zeus.example")
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java, home.javaClass)
    }

    @Test
    fun theBrandColourTheServerSendsWithItsHashColoursTheScreens() {
        // The Help screen is opened from the zeus drawer; its toolbar takes the colour the server
        // sent.
        val help = driver.openDrawerEntry(signIn("grace@zeus.example"), "Help and feedback")
        val toolbar = help.findViewById<android.view.View>(R.id.toolbar)
        // The cast needs the toolbar background to be a plain ColorDrawable, and the colour must
        // equal the server's hash string parsed by Color.parseColor.
        assertEquals(android.graphics.Color.parseColor("#1B5FAA"), (toolbar.background as android.graphics.drawable.ColorDrawable).color)
    }

    @Test
    fun blankMalformedAndUnknownEmailsAreRefused() {
        driver.launch(SplashActivity::class.java)
        val login = driver.next() as LoginActivity
        val email = login.findViewById<EditText>(R.id.loginEmail)
        val error = login.findViewById<TextView>(R.id.loginError)
        val go = login.findViewById<android.view.View>(R.id.loginContinue)
        // An empty field is refused on the screen itself with the enter-email message.
        go.performClick()
        assertEquals(login.getString(R.string.login_enter_email), error.text.toString())
        email.setText("not-an-email")
        go.performClick()
        // A string with no valid email form gets its own message, checked before any request.
        assertEquals(login.getString(R.string.enter_valid_email), error.text.toString())
        email.setText("someone@unknown.example")
        go.performClick()
        // A well-formed email with an unknown domain needs the server's answer, which comes back
        // later, so the error text is polled.
        driver.await { error.text.toString() == login.getString(R.string.login_domain_not_found) }
        assertTrue(driver.server.store.requests.contains("POST /mobile/verify-domain -> 404"))
    }
}
