/*
 * Each test signs in through a shared AppDriver, reaches a screen by an internal link or a drawer
 * entry, presses its views, and polls with driver.await until the app catches up. Results are read
 * back from the screens and from the records the driver's fake server keeps in its store. signIn
 * must run before anything reads home, and close shuts the driver down after every test.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import app.deeplink.IntentFactory
import com.oblalin.aurora.commons.model.pulse_survey.SurveySection
import com.oblalin.aurora.survey.ui.EngagementSurveyQuestionFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SectionSurveyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.chats.ChatNotificationsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Through the screens: a sectioned survey opened from its link, answered (a file attached) and sent; the
 * survey banner; the chat notifications; sfcore feedback that fails to send. */
@RunWith(RobolectricTestRunner::class)
class SurveysTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own driver and
     * nothing carries over from one test to the next.
     */
    private val driver = AppDriver()
    /**
     * Set only by signIn; reading it before a sign-in throws UninitializedPropertyAccessException.
     */
    private lateinit var home: Activity

    @After
    fun close() = driver.close()

    /**
     * The default account opens the sfcore screens; tests that need the zeus screens pass a zeus
     * address instead.
     */
    private fun signIn(email: String = "ada@sfcore.example") {
        val screen = driver.signIn(email)
        home = screen
    }

    /** The page of the section with the given id, once its view is made. */
    private fun page(screen: PulseSurveyActivity, sectionId: String): View? =
        screen.supportFragmentManager.fragments.filterIsInstance<SectionSurveyFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<EngagementSurveyQuestionFragment>()
            ?.firstOrNull { @Suppress("DEPRECATION") it.arguments?.getParcelable<SurveySection>("sections")?.id == sectionId }?.view

    /**
     * A page's answer widgets are the direct children of its question container, so the tests pick
     * them out by type: RadioGroup, EditText or Button.
     */
    private fun answers(page: View) = page.findViewById<LinearLayout>(R.id.questionContainer).children

    @Test
    fun aSurveyLinkOpensTheSectionsARequiredAnswerIsAskedForAndTheAnswersAreSent() {
        signIn()
        // The link names survey instance s1, the same contentId the survey record is looked up by
        // at the end.
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"Survey","surveyInstanceID":"s1"}""", false, false)
        val screen = driver.next() as PulseSurveyActivity
        // page stays null until the pager has made that section's fragment and its view, so it is
        // only read inside driver.await.
        val work = driver.await { page(screen, "sec1") }
        // Pressing next with nothing answered must show the required error and leave the pager on
        // page 0.
        work.findViewById<View>(R.id.nextButton).performClick()
        assertEquals(View.VISIBLE, work.findViewById<View>(R.id.requiredError).visibility)
        val pager = screen.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(0, pager.currentItem)

        (answers(work).filterIsInstance<RadioGroup>().single().getChildAt(1) as RadioButton).isChecked = true
        work.findViewById<View>(R.id.nextButton).performClick()
        // Only after a valid answer does the pager move to index 1, the second section.
        driver.await { pager.currentItem == 1 }
        val team = driver.await { page(screen, "sec2") }
        answers(team).filterIsInstance<EditText>().single().setText("More coffee, please.")
        // "Week 1: kick-off" is 16 bytes, the size the stored attachment must report.
        val plan = java.io.File(screen.filesDir, "plan.txt").apply { writeText("Week 1: kick-off") }
        answers(team).filterIsInstance<android.widget.Button>().single().performClick()
        // Robolectric records the picker the attach button starts, and receiveResult answers it
        // with the file's uri as if a user had picked it.
        val pick = org.robolectric.Shadows.shadowOf(screen).nextStartedActivityForResult
        org.robolectric.Shadows.shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(plan)))
        // Waits until the upload is in the store and marked uploaded, then keeps its record for
        // the size and id checks.
        val attachment = driver.await { driver.server.store.list("surveyAttachments").firstOrNull()?.asJsonObject?.takeIf { it["uploaded"].asBoolean } }
        assertEquals(16, attachment["bytes"].asInt)
        // The upload's answer reaches the screen after the server has stored it: the button then names the file.
        driver.await { answers(team).filterIsInstance<android.widget.Button>().single().text == "plan.txt" }
        // Next on the last section sends the survey, and the activity then finishes.
        team.findViewById<View>(R.id.nextButton).performClick()
        driver.await { screen.isFinishing }

        // Exactly one submission must exist; its answers are matched by question id: sq1 the
        // option, sq2 the comment, sq3 the attachment id.
        val sent = driver.server.store.list("surveySubmissions").single().asJsonObject.getAsJsonArray("answers").map { it.asJsonObject }
        assertEquals("Right", sent.single { it["questionId"].asString == "sq1" }["selectedOption"].asString)
        assertEquals("More coffee, please.", sent.single { it["questionId"].asString == "sq2" }["comment"].asString)
        assertEquals(attachment["id"].asString, sent.single { it["questionId"].asString == "sq3" }["attachmentId"].asString)
        assertEquals(4, driver.server.store.find("surveys", "contentId", "s1")["surveyStatus"].asInt)
    }

    @Test
    fun theChatNotificationsScreenListsTheServersChatNotifications() {
        signIn("grace@zeus.example")
        // The zeus account's drawer has a Chats entry; the fragment is awaited because it attaches
        // to the host after the host starts.
        val host = driver.openDrawerEntry(home, "Chats") as FragmentActivity
        val screen = driver.await { host.supportFragmentManager.fragments.filterIsInstance<ChatNotificationsFragment>().firstOrNull() }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.chatList)
        // The first row exists only once the adapter has bound it; its single TextView holds
        // group, sender and message on separate lines.
        val row = driver.await { list.findViewHolderForAdapterPosition(0)?.itemView as TextView? }
        assertEquals("Design team\nGrace Hopper\nThe review moved to 3 pm", row.text.toString())
        // The people skeleton must be gone once the list is shown.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.sfSkeletonPeople).visibility)
    }

    @Test
    fun sfcoreFeedbackThatFailsToSendIsMarkedForResendingAndTheFailureIsShown() {
        signIn()
        val screen = driver.openDrawerEntry(home, "Help and feedback") as com.oblalin.aurora.sfcore.help.HelpFeedbackActivity
        screen.binding.feedbackTitle.setText("Search")
        screen.binding.message.setText("How do I find old posts?")
        // Waits for the send button to be enabled after both fields are filled, and only then
        // stops the server.
        driver.await { screen.binding.sendButton.isEnabled }
        // With the fake server stopped, the send cannot reach it.
        driver.server.stop()
        screen.binding.sendButton.performClick()
        // A wait of 15_000 gives the failed request time to end before showFeedbackSubmitSuccess
        // is read as true.
        driver.await(15_000) { screen.viewModel.repository.showFeedbackSubmitSuccess.value }
        // feedbackDataDirty set to true marks the feedback for resending; the false default
        // applies when the key is absent.
        assertTrue(app.prefs.AppPreferences.getInstance().preferences.getBoolean("feedbackDataDirty", false))
    }

    @Test
    fun theHelpScreensSurveyBannerShowsThePendingSurveyAndATapOpensIt() {
        // Puts the driver online before sign-in, so the banner can load the pending survey.
        driver.online()
        signIn("grace@zeus.example")
        val screen = driver.openDrawerEntry(home, "Help and feedback") as com.oblalin.aurora.zeus.help.HelpFeedbackActivity
        val banner = screen.binding.surveyAlertInHnF
        // Waits for the banner to be visible and for its count text to be filled, so the
        // assertions below read the loaded text.
        driver.await { banner.visibility == View.VISIBLE && banner.findViewById<TextView>(R.id.tvSurveyCount).text.isNotEmpty() }
        assertEquals("A Survey is Awaiting", banner.findViewById<TextView>(R.id.tvSurveyTitle).text.toString())
        assertEquals("Your Response", banner.findViewById<TextView>(R.id.tvSurveyCount).text.toString())
        // A tap on the container starts the survey, with contentId s1 and source alert_bar as
        // intent extras.
        banner.findViewById<View>(R.id.llAlertContainer).performClick()
        val survey = driver.next() as PulseSurveyActivity
        assertEquals("s1", survey.intent.getStringExtra("contentId"))
        assertEquals("alert_bar", survey.intent.getStringExtra("mix_panel_source"))
    }
}
