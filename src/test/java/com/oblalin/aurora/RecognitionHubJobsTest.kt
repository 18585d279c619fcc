/*
 * Drives the recognition hub end to end under Robolectric through AppDriver. Each test may first
 * edit the fake server's store, then sign Grace in, open the Recognition drawer entry and reach a
 * dashboard section by its adapter view type. The helpers share one pattern: a lookup block yields
 * null until the screen is ready, and that block is passed to driver.await. Taps start activities
 * that driver.next hands back, and the tests check the intent extras those activities carry or the
 * JSON last stored under recognitionActivities. Every test that edits the store does so before the
 * dashboard is opened.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.LinkJson
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.recognition_hub.dashboard.activity.CollegueNominationActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.NominationDetailsActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.ManageAwardListShowAllFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.RecognizeColleaguesShowAllFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.RecognizeWithAwardShowAllFragment
import com.oblalin.aurora.recognition_hub.reward.store.RewardStoreFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The recognition hub's handlers, show-all lists, nomination status and peer award flow, from a recognition link. */
@RunWith(RobolectricTestRunner::class)
class RecognitionHubJobsTest {
    /**
     * JUnit creates a new instance of the class for each test, so every test gets its own driver.
     */
    private val driver = AppDriver()

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun close() = driver.close()

    /** Signs Grace (app type 2) in, online and with rewards on, and opens the dashboard from a recognition link. */
    private fun openDashboard(): Pair<FragmentActivity, RecyclerView> {
        driver.online()
        val home = driver.signIn("grace@zeus.example")
        val shell = driver.openDrawerEntry(home, "Recognition") as FragmentActivity
        // The hub fragment may not be attached yet when the drawer entry returns, so firstOrNull
        // yields null until it is.
        val hub = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionHubFragment>().firstOrNull() }
        // The hub's root view is itself the RecyclerView of sections, and the cast fails if it is
        // anything else.
        return shell to hub.requireView() as RecyclerView
    }

    /** The dashboard's section of view type [type], scrolled into view once it shows. */
    private fun section(list: RecyclerView, type: Int): View = driver.await {
        // The adapter is read inside the block on each try, and the !! throws while the list has
        // none.
        val adapter = list.adapter!!
        (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == type }?.let { p ->
            list.scrollToPosition(p)
            // A holder exists only once the scrolled-to position is laid out, so this is null on
            // early tries. The tests use type 0 for the wallet, 1 for delegate awards, 2 for
            // nominations, 4 for awards and 5 for teammates.
            list.findViewHolderForAdapterPosition(p)?.itemView
        }
    }

    /** The row views of a list, once it holds [count] of them. */
    private fun rows(list: RecyclerView, count: Int): List<View> = driver.await {
        (0 until count).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.takeIf { it.size == count }
    }

    /** Taps the row labelled [label] of a list view once it shows it. */
    private fun pick(list: ListView, label: String) {
        // Finds the first position whose item equals the label, for example "View status" in a row
        // menu. A null adapter gives a count of 0 and so a null position.
        val position = driver.await { (0 until (list.adapter?.count ?: 0)).firstOrNull { list.adapter.getItem(it) == label } }
        // performItemClick needs a row view, so one is built from the adapter rather than taken
        // from the list's laid-out children.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    /** Picks entry [label] of the menu dialog now shown. */
    private fun menuEntry(label: String) {
        // Only the latest dialog is taken, and only if it is an appcompat AlertDialog that is
        // still showing, so an earlier, dismissed menu is never picked.
        val menu = driver.await { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }
        pick(menu.listView, label)
    }

    /** The nominees a nomination status screen lists, once it lists [count]. */
    private fun nominees(status: Activity, count: Int): List<Any?> = driver.await {
        // Items are compared as they are, so the tests expect plain names such as "Grace Hopper".
        // takeIf rejects a list that has only partly loaded.
        status.findViewById<ListView>(R.id.nomineesList).adapter?.let { a -> (0 until a.count).map { a.getItem(it) } }?.takeIf { it.size == count }
    }

    /**
     * Reads the newest entry under recognitionActivities. Each call rereads the store, so two
     * calls in one test see the same last entry.
     */
    private fun posted() = driver.server.store.list("recognitionActivities").last() as JsonObject

    @Test
    fun anOpenNominationsViewStatusAndEditPersonalizationOpenTheirScreensFromTheManageAwardList() {
        // Marks da-2 OPEN so that its row menu offers the nomination entries. Row 1 of the manage
        // list is expected to be da-2, as the flow opened from it carries that id.
        driver.server.store.find("delegateAwards", "id", "da-2").addProperty("status", "OPEN")
        val (shell, list) = openDashboard()
        // secondText on the delegate-awards section opens the full manage list inside the same
        // shell.
        section(list, 1).findViewById<View>(R.id.secondText).performClick()
        val manage = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<ManageAwardListShowAllFragment>().firstOrNull() }
        // The same menuIcon view is tapped again after the status screen, to open the second menu.
        val menuIcon = rows(manage.binding!!.recyclerView, 2)[1].findViewById<View>(R.id.menuIcon)
        menuIcon.performClick()
        menuEntry("View status")
        // The cast fails the test if a different screen was started.
        val status = driver.next() as NominationDetailsActivity
        assertEquals(listOf("Grace Hopper", "Alan Turing"), nominees(status, 2))
        assertTrue(Screens.texts(status).containsAll(listOf("Innovator of the Year", "Status: OPEN", "Nominated so far: 2")))
        // Unlike the next test, which also sets isNomination, Nominate is expected to stay hidden
        // here.
        assertEquals(View.GONE, status.findViewById<View>(R.id.btnNominate).visibility)
        menuIcon.performClick()
        menuEntry("Edit personalization")
        val flow = driver.next() as GiveRecognitionAwardActivity
        assertEquals("da-2", flow.intent.getParcelableExtra<DelegateItem>("delegateItem")!!.id)
        // The read defaults to false, so only an explicit true extra passes.
        assertTrue(flow.intent.getBooleanExtra("personalizeAwardFlow", false))
    }

    @Test
    fun nominateOnAnOpenNominationOpensItsStatusWhoseNominateStartsTheNomination() {
        // With both OPEN and isNomination set, the row's menu offers Nominate.
        driver.server.store.find("delegateAwards", "id", "da-2").apply { addProperty("status", "OPEN"); addProperty("isNomination", true) }
        val (_, list) = openDashboard()
        // The row here comes from the dashboard's own delegate-awards list, not from the show-all
        // list.
        rows(section(list, 1).findViewById(R.id.recyclerView), 2)[1].findViewById<View>(R.id.menuIcon).performClick()
        menuEntry("Nominate")
        val status = driver.next() as NominationDetailsActivity
        // Visibility is waited on rather than asserted once, since the button may show only after
        // the status loads.
        val nominate = driver.await { status.findViewById<View>(R.id.btnNominate).takeIf { it.visibility == View.VISIBLE } }
        nominate.performClick()
        // The nomination screen gets the item under nominationItem, whereas the status screens get
        // it under delegateItem.
        assertEquals("da-2", (driver.next() as CollegueNominationActivity).intent.getParcelableExtra<DelegateItem>("nominationItem")!!.id)
    }

    @Test
    fun aNominationCardOfTheDashboardStartsNominatingAColleagueForIt() {
        val (_, list) = openDashboard()
        // Section 2 holds a single card, for nom-1.
        rows(section(list, 2).findViewById(R.id.rvItems), 1)[0].performClick()
        val flow = driver.next() as CollegueNominationActivity
        assertEquals("nom-1", flow.intent.getParcelableExtra<DelegateItem>("nominationItem")!!.id)
    }

    @Test
    fun aNominationCardShowsItsAwardAndStatusAndAClosedRoundsCardOpensItsStatusNotTheNomination() {
        // Closing nom-1 changes where its card leads: to the status screen instead of to
        // nominating.
        driver.server.store.find("recognitionNominations", "id", "nom-1").addProperty("status", "CLOSED")
        val (_, list) = openDashboard()
        val card = rows(section(list, 2).findViewById(R.id.rvItems), 1)[0]
        // The message argument prints the card's texts if the check fails.
        assertTrue(Screens.texts(card).toString(), Screens.texts(card).containsAll(listOf("Innovator of the Year", "Status: CLOSED")))
        card.performClick()
        assertEquals("nom-1", (driver.next() as NominationDetailsActivity).intent.getParcelableExtra<DelegateItem>("delegateItem")!!.id)
    }

    @Test
    fun aNominationStatusLinkShowsTheNomineesAndOffersNominate() {
        val home = driver.signIn("grace@zeus.example")
        // Opens the status screen straight from a link's landing view and subNavigation, without
        // the dashboard. awardId aw-2 leads to nomination nom-1, as the request check below shows.
        helpers.AppUtils.navigateToLandingView(LinkJson().apply { landingView = "Recognition"; subNavigation = "Nomination_Award_Status"; awardId = "aw-2" }, home)
        val status = driver.next() as NominationDetailsActivity
        assertEquals(listOf("Grace Hopper", "Alan Turing"), nominees(status, 2))
        assertTrue(Screens.texts(status).containsAll(listOf("Innovator of the Year", "Status: OPEN", "Nominate")))
        // Logged requests begin with the method and path, so startsWith ignores whatever follows.
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/recognition/nominations/nom-1/nominees") })
    }

    @Test
    fun aTeammateCardStartsThePeerAwardFlowFromThatPersonWhoGetsTheAwardPicked() {
        val (_, list) = openDashboard()
        // The teammate cards are found by text, so their order does not matter.
        val card = rows(section(list, 5).findViewById(R.id.rvTeammates), 2).first { Screens.texts(it).contains("Ada Lovelace") }
        card.performClick()
        val flow = driver.next() as GivePeerToPeerAwardActivity
        // The recipient is expected to be prefilled from the tapped card.
        driver.await { flow.findViewById<TextView>(R.id.recipientsText).text.toString() == "Ada Lovelace" }
        // The award is chosen by its label. Innovator of the Year is posted as aw-2.
        pick(flow.findViewById(R.id.awardPicker), "Innovator of the Year")
        flow.findViewById<EditText>(R.id.inputText).setText("For the engine notes")
        flow.findViewById<View>(R.id.btnGiveAward).performClick()
        // The posted body is read only once the activity is finishing.
        driver.await { flow.isFinishing }
        assertEquals("aw-2", posted().getAsJsonObject("award").get("id").asString)
        // p-1 is the people id posted for Ada.
        assertEquals("p-1", posted().getAsJsonArray("recipients")[0].asJsonObject.get("peopleId").asString)
    }

    @Test
    fun anAwardCardOpensTheFlowForThatAwardWhereItsRecipientsArePicked() {
        val (_, list) = openDashboard()
        // Section 4's first award card is posted as aw-1.
        rows(section(list, 4).findViewById(R.id.rvAwards), 1)[0].performClick()
        val flow = driver.next() as GivePeerToPeerAwardActivity
        driver.await { Screens.texts(flow).contains("Team Player") }
        // Typing "alan" into the search leaves Alan Turing in peopleList to pick.
        flow.findViewById<EditText>(R.id.peopleSearch).setText("alan")
        pick(flow.findViewById(R.id.peopleList), "Alan Turing")
        assertEquals("Alan Turing", flow.findViewById<TextView>(R.id.recipientsText).text.toString())
        flow.findViewById<EditText>(R.id.inputText).setText("Thanks for the proof")
        flow.findViewById<View>(R.id.btnGiveAward).performClick()
        driver.await { flow.isFinishing }
        assertEquals("aw-1", posted().getAsJsonObject("award").get("id").asString)
        // Comparing the whole mapped list checks that exactly one recipient, p-3, was sent.
        assertEquals(listOf("p-3"), posted().getAsJsonArray("recipients").map { it.asJsonObject.get("peopleId").asString })
    }

    @Test
    fun thePeerAwardFlowsAtFocusesTheMessageItsPlusOffersAttachmentsAndItsFeedTypeSharesTheAwardInASitesFeed() {
        val (_, list) = openDashboard()
        rows(section(list, 5).findViewById(R.id.rvTeammates), 2).first { Screens.texts(it).contains("Ada Lovelace") }.performClick()
        val flow = driver.next() as GivePeerToPeerAwardActivity
        // Only the focus move is checked for the mention icon.
        flow.findViewById<View>(R.id.tvMentionIcon).performClick()
        assertTrue(flow.findViewById<View>(R.id.inputText).hasFocus())
        flow.findViewById<View>(R.id.plusIcon).performClick()
        val options = driver.await { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }
        // The first option is checked against the string resource rather than literal text.
        assertEquals(flow.getString(R.string.attach_photo), options.listView.adapter.getItem(0))
        // Dismissed so that the later dialog lookups and taps reach the activity.
        options.dismiss()
        val feedType = flow.findViewById<TextView>(R.id.feedType)
        assertEquals("Home feed", feedType.text.toString())
        feedType.performClick()
        // Feed selection and site search are found by tag. Position 1 of the feed list leads on to
        // site search, and position 1 of the site list is the site shown as Marketing and posted
        // as s-2.
        val selection = driver.await { flow.supportFragmentManager.findFragmentByTag("recognition_share_feed_type") as? feed.selection.FeedSelectionFragment }
        driver.await { selection.binding!!.recyclerView.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        val sites = driver.await { flow.supportFragmentManager.findFragmentByTag("recognition_site_search")
            as? com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search.SelectSiteFragment }
        driver.await { sites.binding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        // Next is tapped only once it is enabled.
        driver.await { sites.binding.btnNext.isEnabled }
        sites.binding.btnNext.performClick()
        driver.await { feedType.text.toString() == "Marketing" }
        // The award is picked after the feed change, and the recipient is expected to be kept.
        pick(flow.findViewById(R.id.awardPicker), "Team Player")
        driver.await { flow.findViewById<TextView>(R.id.recipientsText).text.toString() == "Ada Lovelace" }
        flow.findViewById<EditText>(R.id.inputText).setText("Thanks for the launch plan")
        flow.findViewById<View>(R.id.btnGiveAward).performClick()
        driver.await { flow.isFinishing }
        // The chosen site travels as siteId in the posted body.
        assertEquals("s-2", posted().get("siteId").asString)
    }

    @Test
    fun theColleaguesViewAllShowsEachTeammatesNameTitleAndDepartmentAndATapRecognizesThem() {
        val (shell, list) = openDashboard()
        // View all on section 5 opens the full colleague list, with three rows against the two
        // cards on the dashboard.
        section(list, 5).findViewById<View>(R.id.tvViewAll).performClick()
        val all = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognizeColleaguesShowAllFragment>().firstOrNull() }
        val alan = rows(all.binding!!.recyclerView, 3).first { Screens.texts(it).contains("Alan Turing") }
        // Title and department are shown as separate texts on the row.
        assertTrue(Screens.texts(alan).containsAll(listOf("Mathematician", "Research")))
        alan.performClick()
        val flow = driver.next() as GivePeerToPeerAwardActivity
        driver.await { flow.findViewById<TextView>(R.id.recipientsText).text.toString() == "Alan Turing" }
    }

    @Test
    fun anAwardOfTheAwardsViewAllOpensThePeerFlowForThatAwardListedOnce() {
        // Adds da-9 as a copy of da-1 that carries the same award, so two delegate awards share
        // one award and the list must show two distinct awards, not three.
        driver.server.store.list("delegateAwards").add(driver.server.store.find("delegateAwards", "id", "da-1").deepCopy().apply { addProperty("id", "da-9") })
        val (shell, list) = openDashboard()
        section(list, 4).findViewById<View>(R.id.tvViewAll).performClick()
        val all = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognizeWithAwardShowAllFragment>().firstOrNull() }
        val awards = rows(all.binding!!.recyclerView, 2)
        // Counting on the adapter rather than the visible rows catches a duplicate even if it is
        // off screen.
        assertEquals(2, all.adapter!!.itemCount)
        awards.first { Screens.texts(it).contains("Team Player") }.performClick()
        val flow = driver.next() as GivePeerToPeerAwardActivity
        driver.await { Screens.texts(flow).contains("Team Player") }
        // The award picker stays hidden because the award came with the tap.
        assertEquals(View.GONE, flow.findViewById<View>(R.id.awardPicker).visibility)
    }

    @Test
    fun theWalletShowsItsPointsAndAllowanceAndItsRedeemOpensTheRewardStore() {
        val (shell, list) = openDashboard()
        val wallet = section(list, 0)
        // The points texts are awaited, since they may fill in after the section shows.
        driver.await { Screens.texts(wallet).containsAll(listOf("500 points to redeem", "200 points to give")) }
        // Waits until redeemPoints has a click listener, so the tap is not made before the button
        // is wired.
        driver.await { wallet.findViewById<View>(R.id.redeemPoints).takeIf { it.hasOnClickListeners() } }.performClick()
        driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RewardStoreFragment>().firstOrNull() }
    }

    @Test
    fun aRecognitionPushOpensTheDelegateAwardsAtTheAwardItNames() {
        driver.signIn("grace@zeus.example")
        // Idles the main looper 40 times for 50 ms each, two seconds in all, draining started
        // activities each time. That way driver.next later sees only what the notification opens.
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); while (shadowOf(driver.app).nextStartedActivity != null) Unit }
        // Creates the service through Robolectric and passes it a RemoteMessage built from the
        // data map. objectId da-2 names the delegate award.
        org.robolectric.Robolectric.setupService(com.oblalin.aurora.firebase.SimpplrFcmService::class.java).deliver(com.google.firebase.messaging.RemoteMessage(mapOf(
            "notificationType" to "recognition_hub", "category" to "award_to_give", "objectId" to "da-2",
            "notificationText" to "Innovator of the Year is yours to give", "notificationId" to "n9")))
        val notification = driver.await { shadowOf(driver.app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.firstOrNull() }
        // Sending the content intent starts the screen as a tap on the notification would.
        notification.contentIntent.send()
        val shown = driver.next() as FragmentActivity
        val manage = driver.await { shown.supportFragmentManager.fragments.filterIsInstance<ManageAwardListShowAllFragment>().firstOrNull() }
        // Position 1 is the row checked next, which shows da-2's award.
        assertEquals(1, manage.requireArguments().getInt("NOTIFICATION_POSITION"))
        assertTrue(Screens.texts(rows(manage.binding!!.recyclerView, 2)[1]).contains("Innovator of the Year"))
    }
}
