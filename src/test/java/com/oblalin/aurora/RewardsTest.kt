/*
 * Covers the reward path from one's own profile, where the tenant's flags show the awards and the
 * wallet, through the wallet's redeem into the store, then checkout and redemption. ownProfile
 * signs the user in, delivers an endorsement push to the messaging service and opens its
 * notification to reach the profile. openStore continues from there through the wallet to the
 * grid, and checkout opens one reward. walletPoints and orders read the server's store directly,
 * so each test checks the balance and orders that a redeem leaves behind.
 */
package com.oblalin.aurora

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.oblalin.aurora.firebase.SimpplrFcmService
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileRecognitionAwardFragment
import com.oblalin.aurora.recognition_hub.reward.RewardStoreCheckoutActivity
import com.oblalin.aurora.recognition_hub.reward.store.RewardStoreFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The reward jobs from the start: the tenant's feature flags (the server's) show the awards and the wallet on
 * one's own profile, the wallet's redeem opens the store, a reward opens checkout, where a denomination is picked
 * and redeemed against the wallet's points, the stand-in server holding orders and balance.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * Reads the redeemable balance; it starts at 500, as the refused-redeem test confirms.
     */
    private fun walletPoints(): Int =
        driver.server.store.`object`("recognitionWallet").getAsJsonObject("redeemable").get("available").asInt

    private fun orders() = driver.server.store.list("rewardOrders").map { it as JsonObject }

    /** Grace signs in (online); an endorsement push arrives and its tap opens her own profile, shown once her name is. */
    private fun ownProfile(): FragmentActivity {
        driver.online()
        driver.signIn("grace@zeus.example")
        // The push is delivered straight to the messaging service created by Robolectric; the
        // endorse type and the profile id decide where its notification leads.
        Robolectric.setupService(SimpplrFcmService::class.java).deliver(RemoteMessage(mapOf("notificationType" to "endorse",
            "people_Id" to "p-grace", "notificationText" to "Ana endorsed you", "notificationId" to "n-endorse")))
        val nm = driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification must be posted; sending its content intent stands in for the
        // user tapping it.
        driver.await { shadowOf(nm).allNotifications.singleOrNull() }.contentIntent.send()
        var profile = driver.next()
        // Other activities may start before the profile, so next is called until
        // DetailActivity_All appears.
        while (profile !is com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All) profile = driver.next()
        driver.await { Screens.texts(profile).contains("Grace Hopper") }
        return profile as FragmentActivity
    }

    /** The profile's recognition section, if it has one. */
    private fun awards(profile: FragmentActivity): ProfileRecognitionAwardFragment? = profile.supportFragmentManager.fragments
        .firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<ProfileRecognitionAwardFragment>()?.firstOrNull()

    /** From her profile's wallet, the redeem opens the store; returns its grid once the rewards are listed. */
    private fun openStore(): RecyclerView {
        val profile = ownProfile()
        val wallet = driver.await { awards(profile)?.view?.findViewById<View>(R.id.redeemPointLayout) }
        // The wallet is present before it is shown, so the test waits for it to be VISIBLE before
        // tapping.
        driver.await { wallet.visibility == View.VISIBLE }
        wallet.performClick()
        val shell = driver.next() as FragmentActivity
        val store = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RewardStoreFragment>().firstOrNull() }
        val grid = driver.await { store.view?.findViewById<RecyclerView>(R.id.rewardsRecyclerView) }
        // The store is returned only once both rewards are listed.
        driver.await { grid.adapter!!.itemCount == 2 }
        return grid
    }

    /** Taps the reward at [position] of the grid: its checkout. */
    private fun checkout(grid: RecyclerView, position: Int): RewardStoreCheckoutActivity {
        driver.await { grid.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        return driver.next() as RewardStoreCheckoutActivity
    }

    @Test
    fun theTenantsFlagsShowTheWalletOnOnesProfileAndItsRedeemOpensTheStore() {
        val grid = openStore()
        assertTrue(Screens.texts(grid).containsAll(listOf("Coffee House", "Book Corner")))
        // The flags come from the server's evaluations endpoint, which must have answered 200.
        assertTrue(driver.server.store.requests.contains("GET /api/1.0/client/env/evaluations -> 200"))
    }

    @Test
    fun withRecognitionSwitchedOffByTheTenantsFlagsTheProfileShowsNoAwards() {
        // Turning recognition off in the server's flags before sign-in must keep the section from
        // appearing.
        driver.server.store.`object`("flags").addProperty("recognition_enabled", false)
        val profile = ownProfile()
        // Absence cannot be awaited, so 20 empty awaits give the profile time to add the section
        // before the check.
        repeat(20) { driver.await<Boolean> { true } }
        assertNull(awards(profile))
    }

    @Test
    fun theUserPicksADenominationAndRedeemingItTakesItsPointsOffTheWallet() {
        val screen = checkout(openStore(), 0)
        val name = screen.findViewById<TextView>(R.id.checkoutRewardName)
        // The checkout opens on the first denomination, $10.
        assertEquals("Coffee House $10", name.text.toString())
        val denominations = screen.findViewById<RecyclerView>(R.id.checkoutDenominations)
        assertEquals(listOf("USD 10.00 (100 pts)", "USD 25.00 (250 pts)"), Screens.texts(denominations))
        // Picking the second denomination changes the name and price to $25 and 250 pts.
        driver.await { denominations.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        assertEquals("Coffee House $25", name.text.toString())
        assertEquals("250 pts", screen.findViewById<TextView>(R.id.checkoutRewardPrice).text.toString())
        screen.findViewById<EditText>(R.id.checkoutEmail).setText("grace@example.com")
        screen.findViewById<View>(R.id.checkoutRedeem).performClick()
        val status = screen.findViewById<TextView>(R.id.checkoutStatus)
        driver.await { status.text.toString() == "COMPLETED" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.checkoutResend).visibility)
        // The $25 denomination costs 250 pts, so the wallet goes from 500 to 500 − 250 = 250.
        assertEquals(250, walletPoints())
        // The order is found by the ruid of the picked denomination, and must be the only one with
        // it.
        val order = orders().single { it.get("ruid").asString == "R-COF-25" }
        assertEquals("grace@example.com", order.get("emailAddress").asString)
        assertEquals(250, order.get("points").asInt)

        screen.findViewById<View>(R.id.checkoutResend).performClick()
        // Resending raises the same order's resendCount from 0 to 1.
        driver.await { orders().single { it.get("ruid").asString == "R-COF-25" }.get("resendCount").asInt == 1 }
    }

    @Test
    fun aRewardDearerThanTheWalletIsRefusedAndNothingIsTaken() {
        val grid = openStore()
        // The prepaid chip leaves one reward, City Rail $100, which costs more than the wallet
        // holds.
        grid.rootView.findViewById<View>(R.id.prepaidCardsFilter).performClick()
        driver.await { grid.adapter!!.itemCount == 1 }
        val before = orders().size
        val screen = checkout(grid, 0)
        assertEquals("City Rail $100", screen.findViewById<TextView>(R.id.checkoutRewardName).text.toString())
        screen.findViewById<EditText>(R.id.checkoutEmail).setText("grace@example.com")
        screen.findViewById<View>(R.id.checkoutRedeem).performClick()
        val status = screen.findViewById<TextView>(R.id.checkoutStatus)
        // The wait is for any status text, since a refusal may not read COMPLETED.
        driver.await { status.text.isNotBlank() }
        assertTrue(status.text.toString(), status.text.toString() != "COMPLETED")
        assertTrue(screen.findViewById<View>(R.id.checkoutResend).visibility != View.VISIBLE)
        assertEquals(500, walletPoints())
        assertEquals(before, orders().size)
        // The server answers the redeem with 400; the balance stays 500 and no order is added.
        assertTrue(driver.server.store.requests.any { it.startsWith("POST /v1/recognition/reward-store/redeem -> 400") })
    }
}
