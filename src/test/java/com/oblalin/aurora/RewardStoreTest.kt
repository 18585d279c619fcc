/*
 * Tests the store's grid, wallet sheet and category chip, reaching the store by stepping through
 * the splash and login screens by hand instead of through driver.signIn. openStore leaves the test
 * on the store fragment of the home shell, and both tests then wait for the 2 rewards of the saved
 * country before acting. rowTexts scrolls each row into view and gathers its texts.
 */
package com.oblalin.aurora

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.recognition_hub.reward.RewardStoreCheckoutActivity
import com.oblalin.aurora.recognition_hub.reward.store.RewardStoreFragment
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The reward store jobs: the store's grid and wallet, from a signed-in home shell to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RewardStoreTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs Ada in (as StartTest does) and opens the store in her home shell. */
    private fun openStore(): RewardStoreFragment {
        driver.online()
        // The splash leads to the login screen, where the email is entered and continue is tapped.
        driver.launch(SplashActivity::class.java)
        val login = driver.next() as LoginActivity
        login.findViewById<EditText>(R.id.loginEmail).setText("ada@sfcore.example")
        login.findViewById<View>(R.id.loginContinue).performClick()
        var home = driver.next(15_000)
        // Further SplashActivity screens may come before the home shell, so next is called until
        // something else appears.
        while (home is SplashActivity) home = driver.next(15_000)
        val shell = driver.openDrawerEntry(home, "Reward store") as FragmentActivity
        // The await holds until the store fragment has been added to the shell.
        val store = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RewardStoreFragment>().firstOrNull() }
        return store
    }

    private fun rowTexts(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).flatMap { i ->
            list.scrollToPosition(i)
            driver.await { list.findViewHolderForAdapterPosition(i) }
            Screens.texts(list.findViewHolderForAdapterPosition(i)!!.itemView)
        }

    @Test
    fun theStoreListsTheCountrysGiftCardsShowsTheWalletAndATapOpensCheckout() {
        val store = openStore()
        val grid = store.requireView().findViewById<RecyclerView>(R.id.rewardsRecyclerView)
        driver.await { grid.adapter!!.itemCount == 2 }
        // The grid order is the server's: position 0 is Coffee House and position 1 is Book
        // Corner.
        assertEquals(listOf("Coffee House", "Book Corner"), rowTexts(grid))
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/recognition/reward-store/rewards -> 200") })

        // The wallet must have loaded before the points layout is tapped, or its sheet could not
        // show the balance.
        driver.await { driver.server.store.requests.contains("GET /v1/recognition/wallet -> 200") }
        repeat(3) { driver.await<Boolean> { true } }
        store.requireView().findViewById<View>(R.id.pointsLayout).performClick()
        // Tapping the points layout opens a dialog that shows the wallet balance.
        val sheet = ShadowDialog.getLatestDialog()
        driver.await { sheet.isShowing }
        assertEquals("500", sheet.findViewById<TextView>(R.id.pointsText).text.toString())
        sheet.dismiss()

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val checkout = driver.next() as RewardStoreCheckoutActivity
        // Checkout's name combines the reward with its default denomination.
        assertEquals("Book Corner $50", checkout.findViewById<TextView>(R.id.checkoutRewardName).text.toString())
    }

    @Test
    fun aCategoryChipListsOnlyTheRewardsOfItsType() {
        val store = openStore()
        val grid = store.requireView().findViewById<RecyclerView>(R.id.rewardsRecyclerView)
        driver.await { grid.adapter!!.itemCount == 2 }
        // The prepaid chip leaves only the one reward of that type.
        store.requireView().findViewById<View>(R.id.prepaidCardsFilter).performClick()
        driver.await { grid.adapter!!.itemCount == 1 }
        assertEquals(listOf("City Rail"), rowTexts(grid))
        // At least 2 rewards GETs are logged, so the chip fetches a new list from the server
        // instead of only hiding rows.
        assertTrue(driver.server.store.requests.count { it.startsWith("GET /v1/recognition/reward-store/rewards -> 200") } >= 2)
    }
}
