package com.oblalin.aurora

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.oblalin.aurora.recognition_hub.dashboard.activity.PeerAwardDetailActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.RecognitionHubFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An award post's options, from its detail opened from the dashboard's recent winners: delete with or without its points. */
@RunWith(RobolectricTestRunner::class)
class AwardPostDeleteTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Grace gave act-1 with 50 points; her dashboard opens its detail from the recent winners. */
    private fun openDetail(author: Boolean = true): Triple<FragmentActivity, RecyclerView, PeerAwardDetailActivity> {
        // The store is changed before sign-in, so the app loads the record with its author and
        // points already set.
        if (author) driver.server.store.find("recognitionActivities", "id", "act-1").apply {
            add("authoredBy", JsonObject().apply { addProperty("peopleId", "p-grace") })
            add("gifting", JsonObject().apply { addProperty("points", 50) })
        }
        driver.online()
        val shell = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Recognition") as FragmentActivity
        val list = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RecognitionHubFragment>().firstOrNull() }.requireView() as RecyclerView
        // The section of view type 6 holds the recent winners; its nested list is rvItems.
        val winners = driver.await {
            (0 until list.adapter!!.itemCount).firstOrNull { list.adapter!!.getItemViewType(it) == 6 }?.let { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it)?.itemView }
        }.findViewById<RecyclerView>(R.id.rvItems)
        // Opens the detail of the first recent winner.
        driver.await { winners.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(R.id.clickArea).performClick()
        return Triple(shell, list, driver.next() as PeerAwardDetailActivity)
    }

    /** Opens the detail's options, taps delete and, in the sheet that asks, picks [withoutPoints] or not and deletes. */
    private fun delete(detail: PeerAwardDetailActivity, withoutPoints: Boolean) {
        // The button is awaited until it is visible. For a non-author it stays GONE, which the
        // third test checks.
        driver.await { detail.binding.moreOptions.takeIf { it.visibility == View.VISIBLE } }.performClick()
        // The option tapped is the content's first TextView child or, in a bottom-sheet dialog,
        // the sheet's first child.
        val options = driver.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        (options.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as? android.widget.TextView
            ?: options.findViewById<android.view.ViewGroup>(com.google.android.material.R.id.design_bottom_sheet).getChildAt(0)).performClick()
        // The confirming sheet is a second dialog, so the options dialog is excluded by identity.
        val sheet = driver.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== options } }
        if (withoutPoints) sheet.findViewById<View>(R.id.linDeleteWithoutPoint).performClick()
        sheet.findViewById<View>(R.id.btnDeletePost).performClick()
        // The detail finishes after the delete, so the store is read only after that.
        driver.await { detail.isFinishing }
    }

    @Test
    fun itsAuthorDeletesTheAwardWithItsPointsAndTheRecentWinnersDropIt() {
        val (shell, list, detail) = openDetail()
        delete(detail, withoutPoints = false)
        assertNull(driver.server.store.find("recognitionActivities", "id", "act-1"))
        // The allowance of 200 plus the award's 50 returned points gives 250.
        assertEquals(250, driver.server.store.`object`("recognitionWallet").getAsJsonObject("allowance").get("available").asInt)
        // The detail's result code and intent are handed to the shell by hand, answering the
        // request the shell made when it opened the detail.
        shadowOf(shell).receiveResult(shadowOf(shell).nextStartedActivityForResult.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // Once the shell has handled the result, the dashboard shows no recent winners section.
        driver.await { (0 until list.adapter!!.itemCount).none { list.adapter!!.getItemViewType(it) == 6 } }
    }

    @Test
    fun deletedWithoutItsPointsTheAllowanceStays() {
        val (_, _, detail) = openDetail()
        delete(detail, withoutPoints = true)
        assertNull(driver.server.store.find("recognitionActivities", "id", "act-1"))
        // Without its points, the allowance stays at 200.
        assertEquals(200, driver.server.store.`object`("recognitionWallet").getAsJsonObject("allowance").get("available").asInt)
    }

    @Test
    fun anAwardSomeoneElseGaveOffersNoOptions() {
        val (_, _, detail) = openDetail(author = false)
        // Waiting for the award's text makes sure the detail has loaded before the hidden button
        // is checked.
        driver.await { Screens.texts(detail).contains("Team Player\nAlan Turing") }
        assertEquals(View.GONE, detail.binding.moreOptions.visibility)
    }
}
