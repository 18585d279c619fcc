/*
 * Opens the recognition hub dashboard for Grace, online, and checks its sections and the screens
 * they lead to. The dashboard's RecyclerView mixes sections by view type. The tests read 0 as the
 * wallet, 1 as my delegate awards, 2 as nominations, 4 as the award cards and 6 as recent winners.
 * section() finds and binds a section by that type. rows() waits for a section's nested list to
 * bind a given number of rows, and menu() drives a delegate award's popup menu. Results are
 * checked against the screens and the driver's server store.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recognition.adapters.AwardPreviewViewHolder
import app.recognition.adapters.ManageAwardHeaderViewHolder
import app.recognition.adapters.ManageAwardSectionViewHolder
import app.recognition.adapters.RewardWalletViewHolder
import com.oblalin.aurora.commons.model.LinkJson
import com.oblalin.aurora.recognition_hub.dashboard.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.PeerAwardDetailActivity
import com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment
import com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The recognition hub: the dashboard's other sections, as a recognition link opens it. */
@RunWith(RobolectricTestRunner::class)
class RecognitionDashboardSectionsTest {
    /**
     * One driver per test instance, closed after every test.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs Grace (app type 2) in as StartTest does, online and with rewards on; returns the home shell. */
    private fun signIn(): Activity {
        driver.online()
        val screen = driver.signIn("grace@zeus.example")
        return screen
    }

    /** Opens the dashboard from a recognition link, as the app does; returns its shell and list. */
    private fun openDashboard(): Pair<FragmentActivity, RecyclerView> {
        // Reaches the dashboard through the home shell's "Recognition" drawer entry. It then waits
        // for the RecognitionHubFragment, whose root view is the dashboard list.
        val shell = driver.openDrawerEntry(signIn(), "Recognition") as FragmentActivity
        val hub = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionHubFragment>().firstOrNull() }
        return shell to hub.requireView() as RecyclerView
    }

    /** The dashboard's holder of section [type], scrolled into view once the section shows. */
    private inline fun <reified H : RecyclerView.ViewHolder> section(list: RecyclerView, type: Int): H = driver.await {
        val adapter = list.adapter!!
        (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == type }?.let { p ->
            list.scrollToPosition(p)
            // A holder of another class also gives null here, rather than failing the cast.
            list.findViewHolderForAdapterPosition(p) as? H
        }
    }

    /** The row views of a section's nested list, once it holds [count] of them. */
    private fun rows(list: RecyclerView, count: Int): List<View> = driver.await {
        (0 until count).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.takeIf { it.size == count }
    }

    @Test
    fun theDashboardShowsTheWalletMyDelegateAwardsTheNominationsAndRecentWinnersWhichOpenTheirPeerAward() {
        val (_, list) = openDashboard()
        val wallet = section<RewardWalletViewHolder>(list, 0)
        // The wallet amount is read from the binding's bound wallet field. The binding is cast to
        // its generated Impl class to reach mWallet, and 500 points must be available to redeem.
        assertEquals(500, driver.await { (wallet.binding as hubbindings.RewardWalletBindingImpl).mWallet }.redeemable!!.available)
        val mine = section<AwardPreviewViewHolder>(list, 1)
        // The first text of each of the two delegate-award rows is the award's name.
        assertEquals(listOf("Team Player", "Innovator of the Year"), rows(mine.binding.recyclerView, 2).map { Screens.texts(it).first() })
        val nominations = section<ManageAwardHeaderViewHolder>(list, 2)
        // The single nomination row shows the "recognizing team" string.
        assertTrue(Screens.texts(rows(nominations.binding.rvItems, 1)[0]).contains(list.context.getString(R.string.recognizing_team)))
        val winners = section<ManageAwardSectionViewHolder>(list, 6)
        assertEquals("Recent winners", winners.binding.tvTitle.text.toString())
        val winner = rows(winners.binding.rvItems, 1)[0]
        // The row's texts are the assertion message, so a failure prints what the row did show.
        assertTrue(Screens.texts(winner).toString(), Screens.texts(winner).any { it.contains("Alan Turing") })
        winner.findViewById<View>(R.id.clickArea).performClick()
        val detail = driver.next() as PeerAwardDetailActivity
        // The award name and the winner's name share one text view, separated by a newline.
        driver.await { Screens.texts(detail).contains("Team Player\nAlan Turing") }
        // The peer award detail loads the act-1 activity from the server.
        assertTrue(driver.server.store.requests.contains("GET /v1/recognition/activities/act-1 -> 200"))
    }

    @Test
    fun theRecentWinnersViewAllListsTheWinnersAndAWinnersDetailShowsItsMessageAndDay() {
        val (shell, list) = openDashboard()
        section<ManageAwardSectionViewHolder>(list, 6).binding.tvViewAll.performClick()
        val all = driver.await { shell.supportFragmentManager.fragments
            .filterIsInstance<com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.RecentWinnersShowAllFragment>().firstOrNull() }
        val winner = rows(all.binding!!.recyclerView, 1)[0]
        assertTrue(Screens.texts(winner).toString(), Screens.texts(winner).any { it.contains("Alan Turing") })
        winner.findViewById<View>(R.id.clickArea).performClick()
        val detail = driver.next() as PeerAwardDetailActivity
        driver.await { Screens.texts(detail).contains("Thanks for the help with the release!") }
        // The winner's message and its day both show on the detail.
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("Dec 1, 2026"))
    }

    /** Taps the menu of my delegate award [position] in the dashboard and picks menu entry [entry] (0 personalise, 1 skip). */
    private fun menu(list: RecyclerView, position: Int, entry: Int) {
        val mine = section<AwardPreviewViewHolder>(list, 1)
        // Waits for position + 1 rows so that row position exists before tapping its menu icon.
        rows(mine.binding.recyclerView, position + 1)[position].findViewById<View>(R.id.menuIcon).performClick()
        // The menu counts only once the latest dialog is an AppCompat AlertDialog that is showing.
        val menu = driver.await { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing } }
        val items: ListView = menu.listView
        // Clicks the entry with a view taken from the menu's own adapter, as a real tap would
        // supply.
        items.performItemClick(items.adapter.getView(entry, null, items), entry, entry.toLong())
    }

    @Test
    fun aDelegateAwardsMenuSkipsItOnTheServerAndTheOtherIsPersonalisedFromIt() {
        val (_, list) = openDashboard()
        // Skips da-1, at position 0, which must mark it SKIPPED on the server and leave one row.
        menu(list, 0, 1)
        driver.await { driver.server.store.find("delegateAwards", "id", "da-1").get("status").asString == "SKIPPED" }
        driver.await { section<AwardPreviewViewHolder>(list, 1).binding.recyclerView.adapter?.itemCount == 1 }
        // Position 0 now holds da-2, so entry 0 starts the personalise flow for da-2.
        menu(list, 0, 0)
        val flow = driver.next() as GiveRecognitionAwardActivity
        assertEquals("da-2", flow.intent.getParcelableExtra<com.oblalin.aurora.commons.model.recognition_hub.DelegateItem>("delegateItem")!!.id)
        assertTrue(flow.intent.getBooleanExtra("personalizeAwardFlow", false))
    }

    @Test
    fun anAwardCardOfTheDashboardGivesThatAwardAsAPeerAwardWithItsMessageAndTheFeedHoldsIt() {
        val (_, list) = openDashboard()
        // View type 4's holder is read as a plain ViewHolder and searched for its rvAwards list of
        // award cards.
        val awards = section<RecyclerView.ViewHolder>(list, 4).itemView.findViewById<RecyclerView>(R.id.rvAwards)
        rows(awards, 1)[0].performClick()
        val flow = driver.next() as GivePeerToPeerAwardActivity
        driver.await { Screens.texts(flow).contains("Team Player") }
        flow.findViewById<EditText>(R.id.inputText).setText("Thanks for the review marathon")
        flow.findViewById<View>(R.id.btnGiveAward).performClick()
        driver.await { flow.isFinishing }
        // The give flow finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        // The new peer award is the last stored recognition activity and carries award aw-1 and
        // the typed message.
        val posted = driver.server.store.list("recognitionActivities").last() as com.google.gson.JsonObject
        assertEquals("aw-1", posted.getAsJsonObject("award").get("id").asString)
        assertEquals("Thanks for the review marathon", posted.get("message").asString)
    }

    @Test
    fun aRecentWinnersPeopleOpenTheRecipientsSheetNamedForTheAwardWhereTheOneFollowedIsUnfollowedAndRedrawn() {
        val (shell, list) = openDashboard()
        val winners = section<ManageAwardSectionViewHolder>(list, 6)
        rows(winners.binding.rvItems, 1)[0].findViewById<View>(R.id.peopleContainer).performClick()
        val sheet = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionPeopleListBottomSheetDialog>().firstOrNull() }
        // await hands back the sheet's list once its adapter holds the one recipient.
        val people = driver.await { sheet.binding?.recyclerView?.takeIf { it.adapter?.itemCount == 1 } }
        // The sheet title is the award name followed by the number of recipients in brackets.
        assertEquals("Team Player (1)", sheet.binding!!.titleText.text.toString())
        val row = rows(people, 1)[0]
        assertTrue(Screens.texts(row).contains("Alan Turing"))
        val follow = row.findViewById<android.widget.TextView>(R.id.btnFollow)
        assertEquals(shell.getString(R.string.following), follow.text.toString())
        follow.performClick()
        // The safe call keeps waiting while isFollowing is missing instead of throwing.
        driver.await { driver.server.store.find("recognitionPeople", "peopleId", "p-3").get("isFollowing")?.asBoolean == false }
        // The row is fetched again each time, so the check reads the rebound row after the follow
        // state changes.
        driver.await { rows(people, 1)[0].findViewById<android.widget.TextView>(R.id.btnFollow).text.toString() != shell.getString(R.string.following) }
    }

    @Test
    fun aRecipientWithATitleAndNoDepartmentShowsTheTitleAlone() {
        // The department is removed from the stored person before the dashboard loads, so the
        // sheet receives only the title.
        driver.server.store.find("recognitionPeople", "peopleId", "p-3").remove("department")
        val (shell, list) = openDashboard()
        val winners = section<ManageAwardSectionViewHolder>(list, 6)
        rows(winners.binding.rvItems, 1)[0].findViewById<View>(R.id.peopleContainer).performClick()
        val sheet = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionPeopleListBottomSheetDialog>().firstOrNull() }
        val people = driver.await { sheet.binding?.recyclerView?.takeIf { it.adapter?.itemCount == 1 } }
        assertEquals("Mathematician", rows(people, 1)[0].findViewById<android.widget.TextView>(R.id.txtPeopleDesignation).text.toString())
    }

    /** Opening the recipients sheet again starts no image loader of its own: its avatars load through the app's one. */
    @Test
    fun reopeningTheRecipientsSheetStartsNoNewImageLoaderThreads() {
        val (shell, list) = openDashboard()
        val winners = section<ManageAwardSectionViewHolder>(list, 6)
        // Opens the sheet, waits for its one row, dismisses it with back, and waits until the
        // fragment is gone.
        fun openSheet() {
            rows(winners.binding.rvItems, 1)[0].findViewById<View>(R.id.peopleContainer).performClick()
            val sheet = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionPeopleListBottomSheetDialog>().firstOrNull() }
            driver.await { sheet.binding?.recyclerView?.takeIf { it.adapter?.itemCount == 1 } }
            sheet.dialog!!.onBackPressed()
            driver.await { shell.supportFragmentManager.fragments.none { it is RecognitionPeopleListBottomSheetDialog } }
        }
        // The first open happens before counting, so any loader threads it starts are already in
        // before. The second open must then add none.
        openSheet()
        val before = driver.imageLoaderThreads()
        openSheet()
        assertEquals(before, driver.imageLoaderThreads())
    }

    @Test
    fun aPersonOfTheRecipientsSheetOpensTheirProfile() {
        val (shell, list) = openDashboard()
        val winners = section<ManageAwardSectionViewHolder>(list, 6)
        rows(winners.binding.rvItems, 1)[0].findViewById<View>(R.id.peopleContainer).performClick()
        val sheet = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionPeopleListBottomSheetDialog>().firstOrNull() }
        val people = driver.await { sheet.binding?.recyclerView?.takeIf { it.adapter?.itemCount == 1 } }
        rows(people, 1)[0].findViewById<View>(R.id.layoutPeople).performClick()
        val profile = driver.next()
        assertEquals("OtherProfile", profile.intent.getStringExtra("contentType"))
        assertEquals("p-3", profile.intent.getStringExtra("peopleId"))
        // Opening the profile leaves the person followed.
        assertTrue(driver.server.store.find("recognitionPeople", "peopleId", "p-3").get("isFollowing").asBoolean)
    }

    @Test
    fun onesOwnProfileOpensItsRecognitionTabWhichShowsTheRewardWallet() {
        val home = signIn()
        // The drawer entry named after the signed-in user opens her own profile.
        val profile = driver.openDrawerEntry(home, "Grace Hopper")
        driver.await { Screens.texts(profile).contains("Grace Hopper") }
        // The recognition tab is a child fragment of the profile's first fragment.
        val tab = driver.await { (profile as FragmentActivity).supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance<com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileRecognitionAwardFragment>()?.firstOrNull() }
        // Waits for the redeem-points layout to show, which means the wallet has loaded.
        driver.await { tab.view?.findViewById<View>(R.id.redeemPointLayout)?.visibility == View.VISIBLE }
        assertEquals(500, tab.binding!!.walletResponse!!.wallet!!.redeemable!!.available)
        assertTrue(Screens.texts(tab.requireView()).containsAll(listOf("500 points to redeem", "200 points to give")))
        // The tab must have requested the person's awards. The full request log is the failure
        // message.
        assertTrue(driver.server.store.requests.toString(), driver.server.store.requests.any { it.startsWith("GET /v1/recognition/people/") && it.contains("/awards -> 200") })
    }

    @Test
    fun theNominationsViewAllListsTheServersNominationsAndARowOpensTheNominationScreen() {
        val (shell, list) = openDashboard()
        section<ManageAwardHeaderViewHolder>(list, 2).binding.tvViewAll.performClick()
        val all = driver.await { shell.supportFragmentManager.fragments
            .filterIsInstance<com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.NominationColleagueShowAllFragment>().firstOrNull() }
        val row = driver.await { all.binding?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView }
        // The adapter's items must be exactly the server's one nomination, nom-1.
        assertEquals(listOf("nom-1"), all.adapter!!.items.map { it?.id })
        row.findViewById<View>(R.id.rootLayout).performClick()
        // Tapping the row's root layout opens the nomination screen.
        assertTrue(driver.next() is com.oblalin.aurora.recognition_hub.dashboard.activity.CollegueNominationActivity)
    }
}
