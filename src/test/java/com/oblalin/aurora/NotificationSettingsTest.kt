/*
 * Exercises the notification settings screen under Robolectric, with the fake server online before
 * each test. Each test signs in, opens the user's own profile, picks the Notifications option from
 * the profile's options dialog, and waits for the settings fragment's view to load. Switch states
 * are read by walking the view tree and keying each Switch by its String tag. Server state is read
 * straight from the store's notificationSettings object, grouped by channel, and the request log
 * shows which PUT was made and with what status.
 */
package com.oblalin.aurora

import android.view.View
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.oblalin.aurora.profile.ui.activity.ProfileSettingsActivity
import com.oblalin.aurora.profile.ui.fragment.NotificationSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The notification settings: the profile's options open the person's mobile, browser and e-mail settings, whose switches the server keeps. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * Runs before every test, so each sign-in happens with the network up.
     */
    @Before
    fun online() = driver.online()

    /** The own profile's options, then Notifications: the settings screen once its three groups show. */
    private fun openNotifications(profile: FragmentActivity): View {
        // The options show in an AlertDialog, and position 2, the third item, is the Notifications
        // option.
        profile.findViewById<View>(R.id.user_home_location).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        val settings = driver.next() as ProfileSettingsActivity
        return driver.await {
            // The wait ends only when the e-mail group's title shows, so the screen is not read
            // half built.
            settings.supportFragmentManager.fragments.filterIsInstance<NotificationSettingsFragment>().firstOrNull()?.view
                ?.takeIf { Screens.texts(it).contains("Email notifications") }
        }
    }

    /**
     * Reads one boolean under a channel object of the store. It throws if the channel or the key
     * is missing, since get returns null.
     */
    private fun stored(channel: String, key: String): Boolean =
        driver.server.store.`object`("notificationSettings").getAsJsonObject(channel).get(key).asBoolean

    /** Each switch's key and whether it is on. */
    private fun switches(screen: View): Map<String, Boolean> {
        // linkedMapOf keeps the walk's depth-first order. If a tag repeats, the last switch's
        // state wins.
        val out = linkedMapOf<String, Boolean>()
        fun walk(view: View) {
            // Every Switch must carry a String tag, or the cast throws.
            if (view is Switch) out[view.tag as String] = view.isChecked
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(screen)
        return out
    }

    @Test
    fun theProfilesOptionsShowTheServersSettingsAndASwitchIsKeptAndShownAtTheNextOpening() {
        val profile = driver.openOwnProfile(driver.signIn("grace@zeus.example"), "Grace Hopper")
        val screen = openNotifications(profile)
        // The texts are in tree order, and the same card title appears under more than one
        // channel.
        assertEquals(listOf("Mobile notifications", "Important", "Content marked as must read", "Alerts", "Profile", "Follows me",
            "Feed", "Posts to me", "Questions and answers", "New question",
            "Browser notifications", "Important", "Content marked as must read", "Profile", "Follows me", "Events", "Event invites",
            "Email notifications", "Email frequency: daily", "Important", "Content marked as must read", "Alerts", "Profile",
            "Someone follows me", "Feed", "Posts to me"), Screens.texts(screen))
        // Each key starts with its channel's prefix, and the values must match what the fake
        // server holds for this user.
        assertEquals(mapOf("mobileAppContentMarkedAsMustRead" to true, "mobileAppAlerts" to false, "mobileAppFollowsMe" to true,
            "mobileAppPostsToMe" to true, "mobileQnANewQuestion" to false, "browserMustRead" to true, "browserFollowsMe" to false,
            "browserEventInvite" to true, "emailContentMarkedAsMustRead" to true, "emailAlerts" to true, "emailFollowsMe" to true,
            "emailPostsToMe" to false), switches(screen))
        screen.findViewWithTag<Switch>("mobileAppFollowsMe").performClick()
        // The toggle is saved through a PUT for the mobile channel, and the stored value turns
        // false.
        driver.await { !stored("mobile", "mobileAppFollowsMe") }
        assertTrue(driver.server.store.requests.contains("PUT /v1/people/notification-settings/mobile -> 200"))
        (screen.context as ProfileSettingsActivity).finish()
        // Closing the screen and opening it again rebuilds it from the server, so the saved change
        // must show.
        val again = openNotifications(profile)
        assertFalse(switches(again).getValue("mobileAppFollowsMe"))
        assertTrue(switches(again).getValue("mobileAppPostsToMe"))
    }

    /** The core app (type 1) shows the mobile surveys card under the key "mobileSurveys": the server keeps it as the setting it names. */
    @Test
    fun theCoreAppsSurveysSwitchIsKeptAsTheMobileSurveysSetting() {
        val profile = driver.openOwnProfile(driver.signIn("ada@sfcore.example"), "Ada Lovelace")
        val screen = openNotifications(profile)
        assertTrue(Screens.texts(screen).containsAll(listOf("Mobile notifications", "Surveys", "Browser notifications", "Email notifications")))
        screen.findViewWithTag<Switch>("mobileSurveys").performClick()
        // The switch's tag and the stored key differ, and the wait checks the stored key.
        driver.await { !stored("mobile", "mobileAppSurveys") }
    }

    @Test
    fun aCardThatMayNotChangeIsDisabledAndASwitchTheServerRefusesShowsTheServersValueAgain() {
        val profile = driver.openOwnProfile(driver.signIn("grace@zeus.example"), "Grace Hopper")
        val screen = openNotifications(profile)
        // The e-mail mapper's important cards may not be changed; the other channels' may.
        assertFalse(screen.findViewWithTag<Switch>("emailContentMarkedAsMustRead").isEnabled)
        assertTrue(screen.findViewWithTag<Switch>("mobileAppContentMarkedAsMustRead").isEnabled)
        // The server no longer holds the setting: it refuses the change, and the card shows its last value.
        driver.server.store.`object`("notificationSettings").getAsJsonObject("mobile").remove("mobileAppPostsToMe")
        // With the key gone the server answers 400, as the next wait shows.
        screen.findViewWithTag<Switch>("mobileAppPostsToMe").performClick()
        driver.await { driver.server.store.requests.contains("PUT /v1/people/notification-settings/mobile -> 400") }
        // The refused tap turned the switch off, and the screen must put it back on.
        driver.await { screen.findViewWithTag<Switch>("mobileAppPostsToMe").isChecked }
    }
}
