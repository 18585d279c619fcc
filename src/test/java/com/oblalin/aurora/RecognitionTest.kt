package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.recognition_hub.dashboard.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileRecognitionAwardFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.ManageAwardListShowAllFragment
import com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The recognition hub jobs, from a signed-in home shell through the screens to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RecognitionTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The device is online: its active network has internet (the screens check this before loading). */
    private fun online() {
        val cm = driver.app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Signs Ada (app type 1) in as StartTest does and returns the home shell. */
    private fun signIn(): Activity {
        online()
        return driver.signIn("ada@sfcore.example")
    }

    /** Opens the give-award flow as a delegate row of the feed does, for the server's delegate award [id]. */
    private fun openGiveAward(id: String = "da-1"): GiveRecognitionAwardActivity {
        val home = signIn()
        val item = Gson().fromJson(driver.server.store.find("delegateAwards", "id", id), DelegateItem::class.java)
        FeedNavigator.openDelegate(home, item)
        return driver.next() as GiveRecognitionAwardActivity
    }

    /** The list of the step now shown, once it holds [label]; taps that row. */
    private fun pick(flow: FragmentActivity, label: String) {
        val list = driver.await {
            flow.supportFragmentManager.fragments.filter { it.isVisible }.mapNotNull { it.view?.findViewById<ListView>(R.id.listView) }
                .firstOrNull { l -> (0 until (l.adapter?.count ?: 0)).any { l.adapter.getItem(it) == label } }
        }
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == label }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    /** The rows of the list of the step now shown. */
    private fun rows(flow: FragmentActivity): List<Any?> =
        flow.supportFragmentManager.fragments.filter { it.isVisible }.mapNotNull { it.view?.findViewById<ListView>(R.id.listView) }
            .flatMap { l -> (0 until (l.adapter?.count ?: 0)).map { l.adapter.getItem(it) } }

    private fun next(flow: FragmentActivity) =
        flow.supportFragmentManager.fragments.first { it.isVisible }.requireView().findViewById<View>(R.id.btnNext).performClick()

    @Test
    fun givingAnAwardPostsItWithItsPeopleAndMessageAndItLeadsTheActivityFeed() {
        val flow = openGiveAward()
        flow.findViewById<View>(R.id.primaryAction).performClick()
        pick(flow, "Alan Turing")
        next(flow)
        pick(flow, "Android")
        next(flow)
        val give = driver.await { flow.findViewById<View>(R.id.btnGiveAward) }
        assertEquals("Alan Turing", flow.findViewById<TextView>(R.id.recipientsText).text.toString())
        assertTrue("Give waits for a message", !give.isEnabled)
        flow.findViewById<EditText>(R.id.descriptionEditText).setText("Thanks for carrying the launch")
        assertTrue(give.isEnabled)
        give.performClick()
        driver.await { flow.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        val posted = driver.server.store.list("recognitionActivities").last() as JsonObject
        assertEquals("aw-1", posted.getAsJsonObject("award").get("id").asString)
        assertEquals("Thanks for carrying the launch", posted.get("message").asString)
        assertEquals("p-3", posted.getAsJsonArray("recipients")[0].asJsonObject.get("peopleId").asString)
        assertEquals("AWARDED", driver.server.store.find("delegateAwards", "id", "da-1").get("status").asString)
        val hub = RecognitionHubViewModel()
        hub.getActivityList(true, false)
        val top = driver.await { hub.activityList.value?.firstOrNull() }
        assertEquals("Team Player", top.award?.awardName)
        assertEquals(listOf("Alan Turing"), top.recipients?.map { it.name })
    }

    @Test
    fun theAwardDetailShowsTheAwardItsRulesAndWhoCanTakePart() {
        val flow = openGiveAward()
        driver.await { driver.server.store.requests.contains("GET /v1/recognition/awards/aw-1 -> 200") }
        val texts = Screens.texts(flow)
        assertTrue(texts.toString(), texts.containsAll(listOf("Team Player", "Everyone")))
        assertTrue(texts.toString(), texts.any { it.contains("lifts the whole team") })
        assertTrue(texts.toString(), texts.any { it.contains("Helped colleagues beyond their own role") })
    }

    @Test
    fun withValuesAttachedTheAwardFlowOffersTheCompanyValuesASearchNarrowsThemAndTheAwardGivenCarriesThoseChosen() {
        driver.server.store.`object`("recognitionConfig").addProperty("companyValueMode", "ATTACH")
        val flow = openGiveAward()
        flow.findViewById<View>(R.id.primaryAction).performClick()
        pick(flow, "Alan Turing")
        next(flow)
        pick(flow, "Better together")
        assertEquals(setOf("Better together", "Customer first", "Own it"), rows(flow).toSet())
        val values = flow.supportFragmentManager.fragments.filterIsInstance<CompanyValueFragment>().single()
        values.binding!!.searchBarBinding.searchEditText.setText("own")
        values.binding!!.searchBarBinding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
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
        assertEquals(listOf("Better together", "Own it"), posted.getAsJsonArray("companyValues").map { it.asJsonObject.get("name").asString })
        assertEquals(listOf("Android"), posted.getAsJsonArray("expertise").map { it.asJsonObject.get("name").asString })
    }

    @Test
    fun aProfilesRecognitionTabShowsTheirAwardsRecurringAwardsAndValuesWithTheirTotal() {
        val home = signIn() as FragmentActivity
        val tab = ProfileRecognitionAwardFragment().apply { arguments = android.os.Bundle().apply { putString("peopleId", "p-3") } }
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val count = tab.requireView().findViewById<TextView>(R.id.awardCountText)
        driver.await { count.text.toString() == " (2)" }
        driver.await { Screens.texts(tab.requireView()).containsAll(listOf("Team Player", "Innovator of the Year", "Better together")) }
        assertTrue(driver.server.store.requests.contains("GET /v1/recognition/people/p-3/awards -> 200"))
    }

    @Test
    fun theRecipientsSheetListsTheAwardsPeopleAndFollowsOneAndUnfollowsTheOneFollowed() {
        val home = signIn() as FragmentActivity
        val sheet = RecognitionPeopleListBottomSheetDialog().apply {
            arguments = android.os.Bundle().apply {
                putParcelable("award_detail", AwardDetail().apply { awardName = "Team Player" })
                putStringArrayList("data", arrayListOf("p-2", "p-3"))
            }
        }
        sheet.show(home.supportFragmentManager, "recipients")
        val list = driver.await { sheet.binding?.recyclerView?.takeIf { it.adapter?.itemCount == 2 } }
        assertEquals("Team Player (2)", sheet.binding!!.titleText.text.toString())
        fun followButton(name: String) = driver.await { (0..1).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { Screens.texts(it).contains(name) }?.findViewById<TextView>(R.id.btnFollow) }
        fun following(id: String) = driver.server.store.find("recognitionPeople", "peopleId", id).get("isFollowing")?.asBoolean
        followButton("Grace Hopper").performClick()
        driver.await { following("p-2") == true }
        followButton("Alan Turing").performClick()
        driver.await { following("p-3") == false }
    }

    @Test
    fun aScheduledAwardOfTheDelegateListIsPersonalisedAndSentWithItsMessage() {
        val home = signIn() as FragmentActivity
        val awards = arrayListOf(Gson().fromJson(driver.server.store.find("delegateAwards", "id", "da-2"), DelegateItem::class.java))
        val list = ManageAwardListShowAllFragment().apply { arguments = android.os.Bundle().apply { putParcelableArrayList("award_list", awards) } }
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val row = driver.await { list.binding!!.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        assertTrue(Screens.texts(row).contains("Innovator of the Year"))
        row.findViewById<View>(R.id.rootLayout).performClick()
        val flow = driver.next() as GiveRecognitionAwardActivity
        flow.findViewById<View>(R.id.primaryAction).performClick()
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
        driver.server.store.remove("recognitionAwards", "id", "aw-1")
        val before = driver.server.store.list("recognitionActivities").size()
        flow.findViewById<View>(R.id.primaryAction).performClick()
        pick(flow, "Grace Hopper")
        next(flow)
        pick(flow, "Design")
        next(flow)
        driver.await { flow.findViewById<EditText>(R.id.descriptionEditText) }.setText("Thank you")
        flow.findViewById<View>(R.id.btnGiveAward).performClick()
        driver.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "no such award" }
        assertTrue(!flow.isFinishing)
        assertTrue(flow.findViewById<View>(R.id.btnGiveAward).isEnabled)
        assertEquals(before, driver.server.store.list("recognitionActivities").size())
    }
}
