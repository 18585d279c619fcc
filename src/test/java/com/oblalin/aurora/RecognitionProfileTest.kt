/*
 * Opens a colleague's profile from the People directory and checks its recognition fragment: the
 * award count, the awards, the values with their counts, no wallet, View all awards and Recognize.
 * openDanasRecognition copies p-3's profile awards under p4 before sign-in, so Dana, requested as
 * p4, has p-3's awards. rows measures and lays each list out so that its children can be read.
 */
package com.oblalin.aurora

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileRecognitionAwardFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.recognition_hub.profile_awards.ui.SendRecognitionActivity
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ViewAllAwardActivity
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A colleague's recognition on their profile, reached through the shell's People entry: their awards and no wallet, all their awards, and Recognize. */
@RunWith(RobolectricTestRunner::class)
class RecognitionProfileTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The laid-out rows of a list. */
    private fun rows(list: RecyclerView): List<View> {
        // The list has no children until it is laid out. The 5000-pixel height gives room for the
        // rows, and only the laid-out children are returned.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Signs Grace in, opens People from the shell's drawer and Dana's profile from it; returns its recognition section. */
    private fun openDanasRecognition(): ProfileRecognitionAwardFragment {
        val awards = driver.server.store.`object`("profileAwards")
        // Dana's awards are requested under p4, so they are seeded as a copy of p-3's.
        awards.add("p4", awards.get("p-3").deepCopy())
        driver.online()
        val shell = driver.signIn("grace@zeus.example") as FragmentActivity
        val directory = driver.openDrawerEntry(shell, "People") as FragmentActivity
        val people = driver.await { directory.supportFragmentManager.fragments.filterIsInstance<PeopleTabFragment>().firstOrNull() }
        // rows runs on each try and lays the list out again as the directory loads.
        val dana = driver.await { rows(people.peopleListRecyclerView).firstOrNull { Screens.texts(it).contains("Dana Fischer") } }
        dana.performClick()
        val profile = driver.next() as FragmentActivity
        // The recognition fragment sits in the first fragment's child manager. A null userInfo
        // means the profile has not loaded yet.
        return driver.await { profile.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance<ProfileRecognitionAwardFragment>()?.firstOrNull()?.takeIf { it.userInfo != null } }
    }

    @Test
    fun aColleaguesRecognitionShowsTheirAwardsRecurringAwardsAndValuesWithTheirTotalAndNoWallet() {
        val tab = openDanasRecognition()
        // " (2)", with its leading space, is the count text for two awards.
        driver.await { tab.binding!!.awardCountText.text.toString() == " (2)" }
        driver.await { Screens.texts(tab.requireView()).containsAll(listOf("Team Player", "Innovator of the Year", "Better together")) }
        // The log entry ends with the status code, so this matches the whole entry exactly.
        assertTrue(driver.server.store.requests.contains("GET /v1/recognition/people/p4/awards -> 200"))
        // For a colleague, the redeem layout is hidden and no wallet request is made.
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.redeemPointLayout).visibility)
        assertTrue(driver.server.store.requests.none { it.startsWith("GET /v1/recognition/wallet") })
    }

    @Test
    fun eachValueOfAColleaguesRecognitionShowsHowOftenItWasGiven() {
        // Sets the first company value's count on p-3 before openDanasRecognition copies it to p4.
        driver.server.store.`object`("profileAwards").getAsJsonObject("p-3").getAsJsonArray("companyValues")[0].asJsonObject.addProperty("count", 3)
        val tab = openDanasRecognition()
        val value = driver.await { rows(tab.binding!!.companyValuesList).firstOrNull { Screens.texts(it).contains("Better together") } }
        // The count shows as its own text, " (3)".
        assertTrue(Screens.texts(value).contains(" (3)"))
    }

    @Test
    fun viewAllAwardsListsEveryAwardOfThePersonAndOneOpensThatAward() {
        val tab = openDanasRecognition()
        tab.requireView().findViewById<View>(R.id.viewAllAwardsButton).performClick()
        val all = driver.next() as ViewAllAwardActivity
        val list = all.findViewById<RecyclerView>(R.id.recyclerView)
        val cards = driver.await { rows(list).takeIf { it.size == 2 } }
        // The awards are expected in the order the server lists them.
        assertEquals(listOf("Team Player", "Innovator of the Year"), cards.map { it.findViewById<TextView>(R.id.txtAwardName).text.toString() })
        cards[0].performClick()
        val award = driver.next() as RecognitionBaseActivity
        // The award screen gets the award id and the person's id as string extras.
        assertEquals("aw-1", award.intent.getStringExtra("awardId"))
        assertEquals("p4", award.intent.getStringExtra("peopleId"))
    }

    @Test
    fun recognizeStartsThePeerAwardFlowFromThatPerson() {
        val tab = openDanasRecognition()
        tab.requireView().findViewById<View>(R.id.recognizeButton).performClick()
        // driver.next is taken twice in order: first SendRecognitionActivity, then the peer award
        // flow, with Dana as the recipient.
        driver.next() as SendRecognitionActivity
        val flow = driver.next() as GivePeerToPeerAwardActivity
        driver.await { flow.findViewById<TextView>(R.id.recipientsText).text.toString() == "Dana Fischer" }
    }
}
