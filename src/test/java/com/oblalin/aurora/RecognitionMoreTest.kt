package com.oblalin.aurora

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileRecognitionAwardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** More recognition hub jobs (round 2), from a signed-in home shell through the screens to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RecognitionMoreTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs Ada (app type 1) in as StartTest does, with the network online and rewards on; returns the home shell. */
    private fun signIn(): FragmentActivity {
        val cm = driver.app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val screen = driver.signIn("ada@sfcore.example")
        app.events2.AppSettings.setIsRecognitionHubFeatureEnabled(true)
        app.events2.AppSettings.setIsRecognitionRewardRedemptionFlowEnabled(true)
        app.events2.AppSettings.setRecognitionRewardFlowEnabledFromAdmin(true)
        app.events2.AppSettings.setRecognitionUserReady(true)
        return screen as FragmentActivity
    }

    /** Opens the recognition tab of the profile of [peopleId] as the profile hosts it. */
    private fun profileTab(home: FragmentActivity, peopleId: String): ProfileRecognitionAwardFragment {
        val tab = ProfileRecognitionAwardFragment().apply { arguments = android.os.Bundle().apply { putString("peopleId", peopleId) } }
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    @Test
    fun onHerOwnProfileTheRecognitionTabShowsTheRewardWalletTheServerHolds() {
        val tab = profileTab(signIn(), "p-ada")
        val wallet = tab.requireView().findViewById<View>(R.id.redeemPointLayout)
        driver.await { wallet.visibility == View.VISIBLE }
        assertEquals(500, tab.binding!!.walletResponse!!.wallet!!.redeemable!!.available)
        assertTrue(driver.server.store.requests.contains("GET /v1/recognition/wallet -> 200"))
    }

    @Test
    fun onSomeoneElsesProfileTheWalletIsNeitherAskedForNorShown() {
        val home = signIn()
        fun walletCalls() = driver.server.store.requests.count { it.startsWith("GET /v1/recognition/wallet") }
        val before = walletCalls()
        val tab = profileTab(home, "p-3")
        driver.await { tab.binding!!.awardCountText.text.toString() == " (2)" }
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.redeemPointLayout).visibility)
        assertEquals(before, walletCalls())
    }
}
