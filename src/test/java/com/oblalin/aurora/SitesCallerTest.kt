package com.oblalin.aurora

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The site calls carry the signed-in user's token, so the server records a follow for that user. */
@RunWith(RobolectricTestRunner::class)
class SitesCallerTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    private fun followers(siteId: String) = driver.server.store.list("siteMembers").map { it.asJsonObject }
        .filter { it.get("siteId").asString == siteId && it.get("role").asString == "follower" }.map { it.get("peopleId").asString }

    @Test
    fun aFollowFromTheSiteListIsRecordedForTheSignedInUser() {
        driver.server.store.list("sites").add(com.google.gson.JsonParser.parseString(
            """{"siteId":"s-3","title":"Book club","access":"public","categoryName":"Communities"}"""))
        val home = driver.openDrawerEntry(signIn("grace@zeus.example"), "Sites") as FragmentActivity
        val fragment = driver.await { home.supportFragmentManager.fragments.filterIsInstance<SiteListFragment>().firstOrNull() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.siteRecycler)
        driver.await { layout(list); (0 until list.childCount).any { Screens.texts(list.getChildAt(it)).contains("Book club") } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains("Book club") }
            .findViewById<View>(R.id.tv_follow_fav).performClick()
        driver.await { followers("s-3").isNotEmpty() }
        assertEquals(listOf("p-grace"), followers("s-3"))
    }

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
    }
}
