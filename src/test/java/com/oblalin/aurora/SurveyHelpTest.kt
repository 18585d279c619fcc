/*
 * Checks that the zeus and sfcore help-and-feedback forms enable Send only once their fields are
 * filled, and that the server then stores topic, title, message and, for sfcore, research consent.
 * The form tests set fields one at a time and run driver.await { true } after each change, so that
 * pending work can update the button before its enabled state is read. The alert-banner tests wait
 * for the app's stored alert count before opening Help; then the banner shows and its tap opens a
 * sheet listing both unread alerts.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import com.oblalin.aurora.zeus.help.HelpFeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Surveys, help and feedback (with its alert banner), chats: through the screens, their view models and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SurveyHelpTest {
    /**
     * Each test method gets its own driver, server and store.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs in as StartTest does, so that the app holds a session pointing at the stand-in server. */
    private fun signIn(email: String): Activity {
        // Returns the screen sign-in ends on, which the tests pass to openDrawerEntry.
        return driver.signIn(email)
    }

    @Test
    fun helpFeedbackIsSentOnlyOnceTitleAndMessageAreFilledAndTheServerStoresIt() {
        val screen = driver.openDrawerEntry(signIn("grace@zeus.example"), "Help and feedback") as HelpFeedbackActivity
        val send = screen.binding.sendButton
        // The category is polled below because the spinner's selection reaches the view model
        // after this call returns.
        screen.binding.subjectSelectionDropdown.setSelection(1)
        driver.await { screen.viewModel.selectedCategory == 1 }
        screen.binding.feedbackTitle.setText("Login is slow")
        // Running pending work before reading isEnabled keeps the check from seeing the button's
        // state before the text change.
        driver.await { true }
        assertFalse(send.isEnabled)
        // A message of spaces counts as empty, so Send stays off.
        screen.binding.message.setText("   ")
        driver.await { true }
        assertFalse(send.isEnabled)
        screen.binding.message.setText("It takes a minute to sign in.")
        driver.await { send.isEnabled }
        send.performClick()
        // The screen finishes itself once the server answers; its result code and hidden progress
        // bar are checked after that.
        driver.await { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(View.GONE, screen.binding.progressBar.visibility)
        val stored = driver.server.store.list("feedback")
        // Exactly one stored entry shows a single click sent the form once.
        assertEquals(1, stored.size())
        val sent = stored[0].asJsonObject
        // Dropdown position 1 is stored as the topic "suggestion".
        assertEquals("suggestion", sent["helpTopics"].asString)
        assertEquals("Login is slow", sent["feedbackTitle"].asString)
        assertEquals("It takes a minute to sign in.", sent["feedbackMsg"].asString)
    }

    @Test
    fun theSfcoreFormSendsTopicTitleMessageAndResearchConsentToTheServer() {
        val screen = driver.openDrawerEntry(signIn("ada@sfcore.example"), "Help and feedback") as com.oblalin.aurora.sfcore.help.HelpFeedbackActivity
        val send = screen.binding.sendButton
        screen.binding.feedbackTitle.setText("Search")
        driver.await { true }
        // A title alone, with no topic or message, leaves Send off.
        assertFalse(send.isEnabled)
        screen.binding.subjectSelectionDropdown.setSelection(2)
        // Position 2 in the sfcore dropdown reads "Question" and is stored as "question".
        assertEquals("Question", screen.binding.subjectSelectionDropdown.selectedItem)
        assertEquals("Send", send.text.toString())
        screen.binding.emailProductResearch.isChecked = true
        screen.binding.message.setText("How do I find old posts?")
        driver.await { send.isEnabled }
        send.performClick()
        // This screen finishes on the click itself, while the server's copy arrives later and is
        // polled below.
        assertTrue(screen.isFinishing)
        val sent = driver.await { driver.server.store.list("feedback").firstOrNull()?.asJsonObject }
        assertEquals("question", sent["helpTopics"].asString)
        assertEquals("Search", sent["feedbackTitle"].asString)
        assertEquals("How do I find old posts?", sent["feedbackMsg"].asString)
        // The checked research box travels to the server as true.
        assertTrue(sent["emailProductResearch"].asBoolean)
    }

    @Test
    fun theZeusHelpScreensAlertBannerOpensTheUnreadAlerts() {
        driver.online()
        val home = signIn("grace@zeus.example")
        // Opening Help before the stored alert count reaches 2 could show the screen before the
        // alerts arrived.
        driver.await { app.prefs.UserPrefs.getAlertCount() == 2 }
        val screen = driver.openDrawerEntry(home, "Help and feedback") as HelpFeedbackActivity
        assertEquals(View.VISIBLE, screen.binding.alertBanner.visibility)
        screen.binding.alertBanner.performClick()
        val sheet = screen.alertsSheet
        // Waits until the sheet's dialog shows and its list holds both unread alert titles.
        driver.await { sheet.dialog.isShowing && Screens.texts(sheet.recyclerView).containsAll(listOf("Office closed on Friday", "New parking rules from Monday")) }
        assertEquals(screen.getString(R.string.title_unread_alerts), sheet.countText.text.toString())
    }

    @Test
    fun theSfcoreHelpScreensAlertBannerOpensTheUnreadAlerts() {
        driver.online()
        val home = signIn("ada@sfcore.example")
        driver.await { app.prefs.UserPrefs.getAlertCount() == 2 }
        val screen = driver.openDrawerEntry(home, "Help and feedback") as com.oblalin.aurora.sfcore.help.HelpFeedbackActivity
        assertEquals(View.VISIBLE, screen.binding.alertBanner.visibility)
        screen.binding.alertBanner.performClick()
        val sheet = screen.alertsSheet
        driver.await { sheet.dialog.isShowing && Screens.texts(sheet.recyclerView).containsAll(listOf("Office closed on Friday", "New parking rules from Monday")) }
    }
}
