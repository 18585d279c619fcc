package com.oblalin.aurora

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreBrand
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreItem
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem
import com.oblalin.aurora.recognition_hub.reward.RewardStoreCheckoutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reward store jobs: checkout against the wallet's points, with the stand-in server holding orders and balance. */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun walletPoints(): Int =
        driver.server.store.`object`("recognitionWallet").getAsJsonObject("redeemable").get("available").asInt

    private fun orders() = driver.server.store.list("rewardOrders").map { it as JsonObject }

    /** Signs Ada in as StartTest does, so that the session holds the backend's base URL. */
    private fun signIn() {
        val screen = driver.signIn("ada@sfcore.example")
    }

    /** Opens checkout as the store's tap does: the chosen reward under the "reward_data" extra. */
    private fun checkout(brand: String, ruid: String, name: String, points: Int, amount: Double): RewardStoreCheckoutActivity {
        val reward = RewardStoreParentItem(RewardStoreBrand(name = brand),
            arrayListOf(RewardStoreItem(ruid, name, "USD", amount, points)))
        signIn()
        val intent = Intent(driver.app, RewardStoreCheckoutActivity::class.java).putExtra("reward_data", reward)
        return driver.launch(RewardStoreCheckoutActivity::class.java, intent)
    }

    @Test
    fun redeemingARewardTakesItsPointsOffTheWalletAndTheServerHoldsTheOrder() {
        val screen = checkout("Coffee House", "R-COF-25", "Coffee House $25", 250, 25.0)
        assertEquals("Coffee House $25", screen.findViewById<TextView>(R.id.checkoutRewardName).text.toString())
        assertEquals("250 pts", screen.findViewById<TextView>(R.id.checkoutRewardPrice).text.toString())
        screen.findViewById<EditText>(R.id.checkoutEmail).setText("ada@example.com")
        screen.findViewById<View>(R.id.checkoutRedeem).performClick()
        val status = screen.findViewById<TextView>(R.id.checkoutStatus)
        driver.await { status.text.toString() == "COMPLETED" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.checkoutResend).visibility)
        assertEquals(250, walletPoints())
        val order = orders().single { it.get("ruid").asString == "R-COF-25" }
        assertEquals("ada@example.com", order.get("emailAddress").asString)
        assertEquals(250, order.get("points").asInt)

        screen.findViewById<View>(R.id.checkoutResend).performClick()
        driver.await { orders().single { it.get("ruid").asString == "R-COF-25" }.get("resendCount").asInt == 1 }
    }

    @Test
    fun aRewardDearerThanTheWalletIsRefusedAndNothingIsTaken() {
        val before = orders().size
        val screen = checkout("City Rail", "R-RAIL-100", "City Rail $100", 1000, 100.0)
        screen.findViewById<EditText>(R.id.checkoutEmail).setText("ada@example.com")
        screen.findViewById<View>(R.id.checkoutRedeem).performClick()
        val status = screen.findViewById<TextView>(R.id.checkoutStatus)
        driver.await { status.text.isNotBlank() }
        assertTrue(status.text.toString(), status.text.toString() != "COMPLETED")
        assertTrue(screen.findViewById<View>(R.id.checkoutResend).visibility != View.VISIBLE)
        assertEquals(500, walletPoints())
        assertEquals(before, orders().size)
        assertTrue(driver.server.store.requests.any { it.startsWith("POST /v1/recognition/reward-store/redeem -> 400") })
    }

}
