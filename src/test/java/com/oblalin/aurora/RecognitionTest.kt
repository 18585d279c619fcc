/*
 * Drives the recognition hub's give-award flows end to end under Robolectric, using AppDriver to
 * sign in, open screens and read the server's store and request log. Each test signs in, opens the
 * dashboard from the drawer and taps a delegate award to reach GiveRecognitionAwardActivity. It
 * then steps through the flow's pages with pick and next and checks what the store received.
 * openDashboard also stores the shell it opened in the shell field, which the first test reuses to
 * reopen the dashboard after giving an award, so shell must not be read before openDashboard has
 * run. The driver is closed after every test.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.recognition_hub.dashboard.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.ManageAwardListShowAllFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The give-award jobs of the recognition hub, from the shell's Recognition entry through the screens to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RecognitionTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own driver
     * and nothing carries over between tests.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs Ada (app type 1) in and returns the home shell. */
    private fun signIn(): Activity {
        // The driver is switched online before signing in, as every sign-in in these tests is.
        driver.online()
        return driver.signIn("ada@sfcore.example")
    }

    /** The shell that shows the dashboard. */
    private lateinit var shell: FragmentActivity

    /** Opens the recognition dashboard from the drawer of [home] (Ada's, signed in); returns its shell and list. */
    private fun openDashboard(home: Activity = signIn()): Pair<FragmentActivity, RecyclerView> {
        // The shell is kept in the field so a later openDashboard(shell) opens the drawer again
        // from the same activity. The cast throws if the entry opened something other than a
        // FragmentActivity.
        shell = driver.openDrawerEntry(home, "Recognition") as FragmentActivity
        // The block yields null until the hub fragment has been added, so the await keeps
        // retrying; its result is then used as non-null.
        val hub = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionHubFragment>().firstOrNull() }
        // The hub's root view is itself the RecyclerView of dashboard sections.
        return shell to hub.requireView() as RecyclerView
    }

    /** The dashboard's section of view type [type], scrolled into view once it shows. */
    private fun section(list: RecyclerView, type: Int): View = driver.await {
        // Scans adapter positions for the first one whose view type matches and scrolls to it so
        // it gets bound. In these tests type 1 holds the delegate awards and type 6 the activity
        // feed.
        val adapter = list.adapter!!
        (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == type }?.let { p ->
            list.scrollToPosition(p)
            // findViewHolderForAdapterPosition returns null until the scrolled-to position has
            // been laid out, so the await repeats until the row exists; a type that never appears
            // keeps the await waiting.
            list.findViewHolderForAdapterPosition(p)?.itemView
        }
    }

    /** The row views of a list, once it holds [count] of them. */
    private fun rows(list: RecyclerView, count: Int): List<View> = driver.await {
        (0 until count).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.takeIf { it.size == count }
    }

    /** Taps my delegate award Team Player (a DIRECT award) on the dashboard: its give-award flow. */
    private fun openGiveAward(): GiveRecognitionAwardActivity {
        val (_, list) = openDashboard()
        // The delegate section's inner list must show 2 rows before the first row's rootLayout is
        // tapped; driver.next() then returns the activity that tap started.
        rows(section(list, 1).findViewById(R.id.recyclerView), 2)[0].findViewById<View>(R.id.rootLayout).performClick()
        return driver.next() as GiveRecognitionAwardActivity
    }

    /** The list of the step now shown, once it holds [label]; taps that row. */
    private fun pick(flow: FragmentActivity, label: String) {
        // Several steps may use the same R.id.listView, so only visible fragments are searched,
        // and the await holds until the step holding the label is the one shown.
        val list = driver.await {
            flow.supportFragmentManager.fragments.filter { it.isVisible }.mapNotNull { it.view?.findViewById<ListView>(R.id.listView) }
                .firstOrNull { l -> (0 until (l.adapter?.count ?: 0)).any { l.adapter.getItem(it) == label } }
        }
        // Items are compared with == against the label, so this finds a row only if the adapter's
        // items equal the label string.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == label }
        // performItemClick fires the list's item-click listener with a freshly built row view,
        // which stands in for a real touch on that row.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    /** The rows of the list of the step now shown. */
    private fun rows(flow: FragmentActivity): List<Any?> =
        flow.supportFragmentManager.fragments.filter { it.isVisible }.mapNotNull { it.view?.findViewById<ListView>(R.id.listView) }
            .flatMap { l -> (0 until (l.adapter?.count ?: 0)).map { l.adapter.getItem(it) } }

    /**
     * Taps btnNext on the first visible fragment. first throws if no fragment is visible, so this
     * must only be called while a step is shown.
     */
    private fun next(flow: FragmentActivity) =
        flow.supportFragmentManager.fragments.first { it.isVisible }.requireView().findViewById<View>(R.id.btnNext).performClick()

    @Test
    fun givingAnAwardPostsItWithItsPeopleAndMessageAndItLeadsTheActivityFeed() {
        val flow = openGiveAward()
        // primaryAction starts the step flow; the first step lists the recipients.
        flow.findViewById<View>(R.id.primaryAction).performClick()
        pick(flow, "Alan Turing")
        next(flow)
        // The second step lists areas of expertise.
        pick(flow, "Android")
        next(flow)
        // btnGiveAward exists only once the final page is shown, so the test waits for it before
        // reading that page.
        val give = driver.await { flow.findViewById<View>(R.id.btnGiveAward) }
        assertEquals("Alan Turing", flow.findViewById<TextView>(R.id.recipientsText).text.toString())
        // Give stays disabled until the description has text, and becomes enabled as soon as
        // setText runs.
        assertTrue("Give waits for a message", !give.isEnabled)
        flow.findViewById<EditText>(R.id.descriptionEditText).setText("Thanks for carrying the launch")
        assertTrue(give.isEnabled)
        give.performClick()
        // Finishing with RESULT_OK is how the flow reports success back to the dashboard.
        driver.await { flow.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        // Newly posted activities are appended to recognitionActivities, so the last entry is the
        // one just given.
        val posted = driver.server.store.list("recognitionActivities").last() as JsonObject
        assertEquals("aw-1", posted.getAsJsonObject("award").get("id").asString)
        assertEquals("Thanks for carrying the launch", posted.get("message").asString)
        assertEquals("p-3", posted.getAsJsonArray("recipients")[0].asJsonObject.get("peopleId").asString)
        // Giving the award also moves the delegate award da-1 to AWARDED in the store.
        assertEquals("AWARDED", driver.server.store.find("delegateAwards", "id", "da-1").get("status").asString)
        val (_, list) = openDashboard(shell)
        // The seed's one activity and the award just given.
        val feed = rows(section(list, 6).findViewById(R.id.rvItems), 2).map { Screens.texts(it) }
        assertTrue(feed.toString(), feed.all { it.contains("Alan Turing") })
    }

    @Test
    fun theAwardDetailShowsTheAwardItsRulesAndWhoCanTakePart() {
        val flow = openGiveAward()
        // Request log entries have the form "METHOD path -> status"; the detail screen's texts are
        // read only after the award's GET has returned 200.
        driver.await { driver.server.store.requests.contains("GET /v1/recognition/awards/aw-1 -> 200") }
        val texts = Screens.texts(flow)
        assertTrue(texts.toString(), texts.containsAll(listOf("Team Player", "Everyone")))
        assertTrue(texts.toString(), texts.any { it.contains("lifts the whole team") })
        assertTrue(texts.toString(), texts.any { it.contains("Helped colleagues beyond their own role") })
    }

    @Test
    fun withValuesAttachedTheAwardFlowOffersTheCompanyValuesASearchNarrowsThemAndTheAwardGivenCarriesThoseChosen() {
        // Switching the config to ATTACH before the flow opens adds a company-value step between
        // the recipient and expertise steps.
        driver.server.store.`object`("recognitionConfig").addProperty("companyValueMode", "ATTACH")
        val flow = openGiveAward()
        flow.findViewById<View>(R.id.primaryAction).performClick()
        pick(flow, "Alan Turing")
        next(flow)
        // The first value is picked before searching; the posted values checked later show that
        // this choice survives the search.
        pick(flow, "Better together")
        assertEquals(setOf("Better together", "Customer first", "Own it"), rows(flow).toSet())
        val values = flow.supportFragmentManager.fragments.filterIsInstance<CompanyValueFragment>().single()
        values.binding!!.searchBarBinding.searchEditText.setText("own")
        // The search runs on the IME search action, not on the text change alone.
        values.binding!!.searchBarBinding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search for "own" narrows the three values to the single matching one.
        driver.await { rows(flow) == listOf("Own it") }
        pick(flow, "Own it")
        next(flow)
        pick(flow, "Android")
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/recognition/company-values -> 200") })
        next(flow)
        driver.await { flow.findViewById<EditText>(R.id.descriptionEditText) }.setText("Owned the release")
        flow.findViewById<View>(R.id.btnGiveAward).performClick()
        driver.await { flow.isFinishing }
        val posted = driver.server.store.list("recognitionActivities").last() as JsonObject
        // Both chosen values are posted, in the order they were picked.
        assertEquals(listOf("Better together", "Own it"), posted.getAsJsonArray("companyValues").map { it.asJsonObject.get("name").asString })
        assertEquals(listOf("Android"), posted.getAsJsonArray("expertise").map { it.asJsonObject.get("name").asString })
    }

    @Test
    fun aScheduledAwardOfTheDelegateListIsPersonalisedAndSentWithItsMessage() {
        val (shell, dashboard) = openDashboard()
        // secondText in the delegate section opens the full award list inside the same shell.
        section(dashboard, 1).findViewById<View>(R.id.secondText).performClick()
        val list = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<ManageAwardListShowAllFragment>().firstOrNull() }
        // The row at position 1 is scrolled into view and awaited, because it may not be bound
        // until then.
        val row = driver.await { list.binding!!.recyclerView.apply { scrollToPosition(1) }.findViewHolderForAdapterPosition(1)?.itemView }
        assertTrue(Screens.texts(row).contains("Innovator of the Year"))
        row.findViewById<View>(R.id.rootLayout).performClick()
        val flow = driver.next() as GiveRecognitionAwardActivity
        flow.findViewById<View>(R.id.primaryAction).performClick()
        // This flow asks for a personal message and sends with btnSendAward instead of the
        // description and Give button.
        driver.await { flow.findViewById<EditText>(R.id.personalMessageEditText) }.setText("Your idea saved us a week")
        flow.findViewById<View>(R.id.btnSendAward).performClick()
        driver.await { flow.isFinishing }
        val posted = driver.server.store.list("recognitionActivities").last() as JsonObject
        assertEquals("aw-2", posted.getAsJsonObject("award").get("id").asString)
        assertEquals("Your idea saved us a week", posted.get("message").asString)
        assertEquals("AWARDED", driver.server.store.find("delegateAwards", "id", "da-2").get("status").asString)
    }

    @Test
    fun anAwardTheServerRefusesIsReportedAndTheFlowStaysOpenWithNothingPosted() {
        val flow = openGiveAward()
        // The award is removed after its flow has already loaded, so the page opens normally but
        // the final post is refused.
        driver.server.store.remove("recognitionAwards", "id", "aw-1")
        val before = driver.server.store.list("recognitionActivities").size()
        flow.findViewById<View>(R.id.primaryAction).performClick()
        pick(flow, "Grace Hopper")
        next(flow)
        pick(flow, "Design")
        next(flow)
        driver.await { flow.findViewById<EditText>(R.id.descriptionEditText) }.setText("Thank you")
        flow.findViewById<View>(R.id.btnGiveAward).performClick()
        // The refusal shows up only as a toast with the server's message.
        driver.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "no such award" }
        assertTrue(!flow.isFinishing)
        assertTrue(flow.findViewById<View>(R.id.btnGiveAward).isEnabled)
        // The count taken before the attempt is unchanged, so a refused post leaves nothing behind
        // in the store.
        assertEquals(before, driver.server.store.list("recognitionActivities").size())
    }
}
