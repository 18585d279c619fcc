/*
 * Exercises the recognition hub's nomination and peer-award screens under Robolectric, through a
 * shared AppDriver and its fake server. Nomination tests go from the home shell through the
 * drawer's Recognition entry to the hub's dashboard list. From there they open the nominations'
 * view all, then a nomination screen, and check both the views and what the server stored.
 * Peer-award tests skip the navigation: they push an internal link into the eventbus.ColorPalette
 * subject, which starts the award's screen. openNomination stores the list's activity in the
 * lateinit shell field, so a test that reads shell must call it first.
 */
package com.oblalin.aurora

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.gson.JsonObject
import com.oblalin.aurora.recognition_hub.dashboard.activity.CollegueNominationActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.PeerAwardDetailActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.NominationColleagueShowAllFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Round 3 of the recognition hub: nominating a colleague from the nominations' view all of the shell's Recognition entry, and a peer award opened from its link. */
@RunWith(RobolectricTestRunner::class)
class NominateTest {
    /**
     * Made afresh with each test instance and closed after each test.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs Ada (app type 1) in as StartTest does, with the network online; returns the home shell. */
    private fun signIn(): FragmentActivity {
        // The network is put online before sign-in, so the sign-in itself already runs with it.
        driver.online()
        val screen = driver.signIn("ada@sfcore.example")
        return screen as FragmentActivity
    }

    /** Opens the nominations' view all from the shell's Recognition entry: the shell and the list. */
    private fun openNominations(home: FragmentActivity): Pair<FragmentActivity, NominationColleagueShowAllFragment> {
        val shell = driver.openDrawerEntry(home, "Recognition") as FragmentActivity
        // The hub fragment's root view is itself the dashboard RecyclerView, and the cast relies
        // on that.
        val hub = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionHubFragment>().firstOrNull() }
        val dashboard = hub.requireView() as RecyclerView
        val nominations = driver.await {
            // Each retry scans the adapter for the first item whose view type is 2. It scrolls
            // there so a holder gets bound, and gives null until that holder exists.
            val adapter = dashboard.adapter!!
            (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == 2 }?.let { p ->
                dashboard.scrollToPosition(p)
                dashboard.findViewHolderForAdapterPosition(p)?.itemView
            }
        }
        // tvViewAll is looked up inside that dashboard row, not on the activity.
        nominations.findViewById<View>(R.id.tvViewAll).performClick()
        return shell to driver.await { shell.supportFragmentManager.fragments.filterIsInstance<NominationColleagueShowAllFragment>().firstOrNull() }
    }

    /** Taps the first nomination of the view all: the nomination screen; [shell] is the list's. */
    private lateinit var shell: FragmentActivity
    private fun openNomination(home: FragmentActivity): CollegueNominationActivity {
        val (host, list) = openNominations(home)
        // Kept so a test can hand the nomination's result back to the activity that started the
        // nomination for a result.
        shell = host
        // The tap goes to the rootLayout view inside the first row rather than to the item view
        // itself.
        driver.await { list.binding!!.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(R.id.rootLayout).performClick()
        return driver.next() as CollegueNominationActivity
    }

    /** The row of the colleague [name] in the nomination screen's list, once it shows. */
    private fun colleague(flow: Activity, name: String): View {
        // Only holders that are already bound count, so the wait keeps retrying until the
        // colleague's row has been laid out.
        val list = flow.findViewById<RecyclerView>(R.id.recyclerView)
        return driver.await {
            (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { Screens.texts(it).contains(name) }
        }
    }

    /** Opens the peer award act-1 from its link, as a recognition link or push opens it. */
    private fun openPeerAward(home: Activity): PeerAwardDetailActivity {
        // The link reaches the relay as JSON text naming the Recognition landing view and activity
        // act-1. instance!! requires the relay to exist by the time the user is signed in.
        eventbus.ColorPalette.instance!!.subject.onNext(eventbus.ColorPalette.InternalLinkEvent(home,
            """{"linkType":"Internal","landingView":"Recognition","subNavigation":"Recognition","recognitionId":"act-1"}"""))
        return driver.next() as PeerAwardDetailActivity
    }

    /**
     * Read from the store on each call, so every assertion sees the nominations posted so far.
     */
    private fun posted() = driver.server.store.list("nominationsPosted")

    @Test
    fun aColleaguePickedWithAMessageIsNominatedAndTheListCongratulates() {
        val home = signIn()
        val flow = openNomination(home)
        colleague(flow, "Ada Lovelace").performClick()
        val next = flow.findViewById<View>(R.id.nextButton)
        // Picking a colleague alone leaves Next disabled, and typing a message enables it.
        assertFalse("Next waits for a message", next.isEnabled)
        flow.findViewById<EditText>(R.id.messageInput).setText("She rewrote the build in a week")
        assertTrue(next.isEnabled)
        next.performClick()
        // The nomination is read from the store only after the screen finishes.
        driver.await { flow.isFinishing }
        val nomination = posted().last() as JsonObject
        assertEquals("p-1", nomination.get("peopleId").asString)
        assertEquals("Ada Lovelace", nomination.get("name").asString)
        assertEquals("She rewrote the build in a week", nomination.get("message").asString)
        // The request log records every call with its status, so this proves the moderation check
        // ran and answered 200.
        assertTrue(driver.server.store.requests.contains("POST /v1/moderation/check -> 200"))
        // Robolectric does not pass results between activities by itself. The test takes the
        // intent the list's activity started for a result and feeds it back with the flow's result
        // code and data, which leads to the congratulation toast.
        val asked = shadowOf(shell).nextStartedActivityForResult.intent
        shadowOf(shell).receiveResult(asked, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        driver.await { ShadowToast.getTextOfLatestToast() == home.getString(R.string.nomination_congratulation) }
    }

    @Test
    fun aFlaggedMessageAsksFirstAndIsSentOnlyWhenTheUserGoesOnAndNomineesCannotBePickedAgain() {
        val flow = openNomination(signIn())
        val grace = colleague(flow, "Grace Hopper")
        // A colleague shown at half opacity is one who cannot be picked. Tapping that row still
        // leaves Ada as the nominee, as the stored peopleId p-1 shows.
        assertEquals(0.5f, grace.alpha)
        grace.performClick()
        colleague(flow, "Ada Lovelace").performClick()
        flow.findViewById<EditText>(R.id.messageInput).setText("Not stupid at all, she fixed it")
        val next = flow.findViewById<View>(R.id.nextButton)
        next.performClick()
        val asked = driver.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } as AlertDialog? }
        // The dialog's message quotes the word the check flagged.
        assertEquals("Contains \"stupid\"", shadowOf(asked).message.toString())
        // The negative button goes back: nothing is posted and the screen stays open.
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(0, posted().size())
        assertFalse(flow.isFinishing)
        next.performClick()
        // A second Next shows a new dialog. It is told apart from the first by identity, since the
        // latest-dialog lookup could still return the old one.
        val again = driver.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it !== asked && it.isShowing } as AlertDialog? }
        // The positive button sends the nomination despite the flag.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.await { flow.isFinishing }
        assertEquals("p-1", (posted().last() as JsonObject).get("peopleId").asString)
    }

    @Test
    fun aPeerAwardOpensFromItsLinkWithItsAwardAndRecipientsAndTakesAComment() {
        val detail = openPeerAward(signIn())
        // The award and its recipient show as one text, with a newline between them.
        driver.await { Screens.texts(detail).contains("Team Player\nAlan Turing") }
        detail.postEditText.setText("Well deserved")
        detail.findViewById<View>(R.id.postButton).performClick()
        // A posted comment both clears the box and appears on screen, so the wait checks the two
        // together.
        driver.await { detail.postEditText.text.isEmpty() && Screens.texts(detail).contains("Well deserved") }
        val comment = driver.server.store.list("recognitionComments").last() as JsonObject
        assertEquals("act-1", comment.get("activityId").asString)
        assertEquals("Well deserved", comment.get("message").asString)
    }

    @Test
    fun anEmptyCommentIsRefusedAndShownAsAnErrorWithNothingStored() {
        val detail = openPeerAward(signIn())
        driver.await { Screens.texts(detail).contains("Team Player\nAlan Turing") }
        detail.findViewById<View>(R.id.postButton).performClick()
        // The home's unread-alerts sheet may be showing too: the error is the dialog that names it.
        driver.await { org.robolectric.shadows.ShadowDialog.getShownDialogs()
            .any { it.isShowing && Screens.texts(it.window!!.decorView).contains(detail.getString(2131952067)) } }
        // Nothing reaches the comments store after the refusal.
        assertEquals(0, driver.server.store.list("recognitionComments").size())
    }

    @Test
    fun pullingTheNominationsViewAllLoadsTheOpenNominationsFromTheServer() {
        val (shell, list) = openNominations(signIn())
        // A second nomination, a deep copy of nom-1 with a new id, goes straight into the store
        // after the list loaded, so only a reload can show it.
        driver.server.store.list("recognitionNominations").add(driver.server.store.find("recognitionNominations", "id", "nom-1").deepCopy().apply { addProperty("id", "nom-2") })
        // onRefresh is called directly, the same call the layout makes on a pull.
        list.binding!!.refreshLayout.onRefresh()
        driver.await { list.adapter!!.itemCount == 2 }
        // The adapter keeps the order in which the server lists the nominations.
        assertEquals(listOf("nom-1", "nom-2"), list.adapter!!.items.map { it?.id })
        val row = driver.await { list.binding!!.recyclerView.findViewHolderForAdapterPosition(1)?.itemView }
        assertTrue(Screens.texts(row).contains(shell.getString(R.string.recognizing_team)))
        assertTrue(driver.server.store.requests.contains("GET /v1/recognition/nominations -> 200"))
    }

    @Test
    fun aColleaguesPictureIsLoadedInTheNominationsColleagueList() {
        val (_, list) = openNominations(signIn())
        // Given now, so that only the nomination screen's colleague list shows it.
        driver.server.store.find("recognitionPeople", "peopleId", "p-1").addProperty("img", driver.server.url() + "/media/ada.jpg")
        driver.await { list.binding!!.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(R.id.rootLayout).performClick()
        colleague(driver.next(), "Ada Lovelace")
        // The picture is requested from the fake server's media path only after the colleague's
        // row shows.
        driver.await { driver.server.store.requests.any { it.startsWith("GET /media/ada.jpg") } }
    }

    @Test
    fun theNominationsViewAllIsBuiltAgainWhenItsScreenIsRecreated() {
        val (shell, _) = openNominations(signIn())
        // recreate() destroys this activity instance and builds a new one. The new one is found
        // among the resumed activities by its class.
        shell.recreate()
        driver.await { shell.isDestroyed }
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).first { it.javaClass == shell.javaClass } as FragmentActivity
        // The wait passes once the rebuilt activity's fragment manager holds the view all with its
        // view created.
        driver.await { again.supportFragmentManager.fragments.filterIsInstance<NominationColleagueShowAllFragment>().firstOrNull()?.view }
    }

    @Test
    fun aPullOnTheNominationsViewAllStopsItsSpinnerOnceTheyLoad() {
        val (_, list) = openNominations(signIn())
        driver.server.store.list("recognitionNominations").add(driver.server.store.find("recognitionNominations", "id", "nom-1").deepCopy().apply { addProperty("id", "nom-2") })
        // The user's pull: the spinner shows and the layout calls its listener.
        list.binding!!.refreshLayout.setRefreshing(true)
        list.binding!!.refreshLayout.onRefresh()
        driver.await { list.adapter!!.itemCount == 2 }
        // The spinner the test turned on must be turned off by the finished load.
        assertFalse(list.binding!!.refreshLayout.isRefreshing)
    }

    @Test
    fun aCheerOnAPeerAwardIsCountedByTheServerAndASecondTakesItBack() {
        val detail = openPeerAward(signIn())
        // The count starts at the server's value of 2.
        val count = detail.binding.cheerLayout.cheerCount
        driver.await { count.text.toString() == "2" }
        detail.binding.cheerLayout.cheerImageView.performClick()
        driver.await { count.text.toString() == "3" }
        // After the first tap, the stored activity marks the cheer as given.
        assertTrue(driver.server.store.find("recognitionActivities", "id", "act-1").getAsJsonObject("cheers").get("cheered").asBoolean)
        detail.binding.cheerLayout.cheerImageView.performClick()
        // A second tap takes the cheer back and the count returns to 2.
        driver.await { count.text.toString() == "2" }
    }
}
