package com.oblalin.aurora

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.oblalin.aurora.recognition_hub.dashboard.activity.recognition.GivePeerToPeerAwardActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment
import com.oblalin.aurora.recognition_hub.reward.AttachRewardPointFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reward points with a peer award: the flow's points step, and the points going with the award out of the allowance. */
@RunWith(RobolectricTestRunner::class)
class AwardRewardPointsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Grace opens the peer award flow from the dashboard's Team Player card and picks Alan. */
    private fun openFlow(): GivePeerToPeerAwardActivity {
        driver.online()
        val shell = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Recognition") as FragmentActivity
        val list = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionHubFragment>().firstOrNull() }.requireView() as RecyclerView
        // The nested rvAwards list sits in the section of view type 4, which is scrolled to so its
        // view holder is bound.
        val awards = driver.await {
            (0 until list.adapter!!.itemCount).firstOrNull { list.adapter!!.getItemViewType(it) == 4 }?.let { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it)?.itemView }
        }.findViewById<RecyclerView>(R.id.rvAwards)
        driver.await { awards.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        val flow = driver.next() as GivePeerToPeerAwardActivity
        flow.findViewById<EditText>(R.id.peopleSearch).setText("alan")
        val people = flow.findViewById<ListView>(R.id.peopleList)
        // Searching "alan" narrows the people list. A null or empty adapter counts as 0, so await
        // polls until the name shows.
        val alan = driver.await { (0 until (people.adapter?.count ?: 0)).firstOrNull { people.adapter.getItem(it) == "Alan Turing" } }
        people.performItemClick(people.adapter.getView(alan, null, people), alan, alan.toLong())
        flow.findViewById<EditText>(R.id.inputText).setText("Thanks for the proof")
        return flow
    }

    /** Opens the points step and taps the tile of [amount]; back to the award with done. */
    private fun attach(flow: GivePeerToPeerAwardActivity, amount: String) {
        flow.findViewById<View>(R.id.i43_rewardPoints).performClick()
        // The step is the fragment added under this tag, and it is awaited until it is present.
        val step = driver.await { flow.supportFragmentManager.findFragmentByTag("recognition_reward_points") as? AttachRewardPointFragment }
        val tiles = step.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Tiles are matched by the text they show, not by position. Only view holders already
        // bound are searched.
        driver.await { (0 until (tiles.adapter?.itemCount ?: 0)).mapNotNull { tiles.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { Screens.texts(it).contains(amount) } }.performClick()
        // The done button is found by its string; !! fails the test when the step shows no such
        // text.
        withText(step.requireView(), flow.getString(R.string.i43_points_done))!!.performClick()
        // A null lookup means the step was removed and the flow is back in front.
        driver.await { flow.supportFragmentManager.findFragmentByTag("recognition_reward_points") == null }
    }

    /**
     * A depth-first search that returns the first TextView whose text is exactly [text], or null
     * when none matches.
     */
    private fun withText(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    /**
     * The last stored activity is taken as the one this test posted.
     */
    private fun posted() = driver.server.store.list("recognitionActivities").last() as JsonObject
    private fun allowance() = driver.server.store.`object`("recognitionWallet").getAsJsonObject("allowance").get("available").asInt

    @Test
    fun thePointsPickedGoWithTheAwardAndTheAllowanceDropsByThem() {
        val flow = openFlow()
        attach(flow, "50")
        // After a tile is attached, the control's label shows the amount in points.
        assertEquals("50 points", flow.findViewById<TextView>(R.id.i43_rewardPoints).text.toString())
        flow.findViewById<View>(R.id.btnGiveAward).performClick()
        driver.await { flow.isFinishing }
        assertEquals(50, posted().getAsJsonObject("gifting").get("points").asInt)
        // 200 available minus the 50 points attached leaves 150.
        assertEquals(150, allowance())
    }

    @Test
    fun aTileBeyondTheAllowanceIsNotAttached() {
        val flow = openFlow()
        // 500 is more than the 200 available.
        attach(flow, "500")
        // The label stays "Add points", so no points were attached.
        assertEquals("Add points", flow.findViewById<TextView>(R.id.i43_rewardPoints).text.toString())
        flow.findViewById<View>(R.id.btnGiveAward).performClick()
        driver.await { flow.isFinishing }
        // The award carries no gifting object and the allowance stays at 200.
        assertEquals(false, posted().has("gifting"))
        assertEquals(200, allowance())
    }

    @Test
    fun withRewardPointsOffTheFlowOffersNoPointsStep() {
        // Both flags are turned off before sign-in, so the app loads them already off.
        driver.server.store.`object`("recognitionConfig").getAsJsonObject("rewardConfig").addProperty("enabled", false)
        driver.server.store.`object`("appConfig").getAsJsonObject("result").addProperty("isRewardEnabled", false)
        val flow = openFlow()
        assertEquals(View.GONE, flow.findViewById<View>(R.id.i43_rewardPoints).visibility)
    }
}
