package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sitesdashboard.SitesDashBoardActivity

/** The core site about page, and the profile's favourite and org chart. */
@RunWith(RobolectricTestRunner::class)
class SitesPeopleTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The people repositories kept for the process would call the previous test's server; the device is online. */
    @Before
    fun freshAndOnline() {
        com.oblalin.aurora.zeus.navigation_drawer.onboarding.RepositoryProvider::class.java.getDeclaredField("peopleRepository")
            .apply { isAccessible = true }.set(null, null)
        app.userinfo.network.UserInfoRepository.instance = null
        val cm = driver.app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    private fun profileOf(peopleId: String): DetailActivity_All = driver.launch(DetailActivity_All::class.java,
        Intent(driver.app, DetailActivity_All::class.java).putExtra("contentType", "OtherProfile").putExtra("peopleId", peopleId))

    private fun person(peopleId: String) = driver.server.store.find("peopleDirectory", "peopleId", peopleId)

    @Test
    fun theCoreSiteAboutPageShowsTheSitesMembersAndFollowers() {
        signIn("ada@sfcore.example")
        val dashboard = driver.launch(SitesDashBoardActivity::class.java,
            Intent(driver.app, SitesDashBoardActivity::class.java).putExtra("siteId", "s-1"))
        val about = com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment()
        dashboard.supportFragmentManager.beginTransaction().replace(R.id.content_wrap, about).commitNow()
        driver.await { Screens.texts(about.requireView()).containsAll(listOf("Members (1)", "Followers (1)")) }
        assertEquals(2, about.binding.listMemberFrameLayout.childCount)
        assertEquals(View.GONE, about.progressBar!!.visibility)
        assertTrue(driver.server.store.requests.contains("POST /v1/sites/about -> 200"))
    }

    @Test
    fun aPrivateSitesAboutPageCountsItsManagerAmongTheMembersAndShowsNoFollowers() {
        signIn("ada@sfcore.example")
        val dashboard = driver.launch(SitesDashBoardActivity::class.java,
            Intent(driver.app, SitesDashBoardActivity::class.java).putExtra("siteId", "s-2"))
        val about = com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment()
        dashboard.supportFragmentManager.beginTransaction().replace(R.id.content_wrap, about).commitNow()
        driver.await { Screens.texts(about.requireView()).contains("Members (1)") }
        assertTrue(Screens.texts(about.requireView()).contains("Followers"))
        assertEquals(0, about.binding.listFollowerFrameLayout.childCount)
    }

    @Test
    fun theProfileStarFavouritesAndUnfavouritesThePersonOnTheServer() {
        signIn("grace@zeus.example")
        val profile = profileOf("p1")
        driver.await { Screens.texts(profile).contains("Ana Lopez") }
        val fragment = profile.supportFragmentManager.fragments[0] as ProfileFragmentNew
        val star = profile.findViewById<View>(R.id.userHomeFavorites)
        assertEquals("disabled", star.tag)
        star.performClick()
        driver.await { person("p1").get("isFavorite").asBoolean }
        fragment.pullRefreshLayout!!.refreshListener!!.onRefresh()
        driver.await { star.tag == "enabled" }
        star.performClick()
        driver.await { !person("p1").get("isFavorite").asBoolean }
    }

    @Test
    fun withTheOrgsOrgChartSettingTheProfileShowsThePersonsManager() {
        driver.server.store.`object`("config").addProperty("isOrgChartEnabled", true)
        signIn("grace@zeus.example")
        val profile = profileOf("p4")
        driver.await { Screens.texts(profile).contains("Ben Okafor") }
        val fragment = profile.supportFragmentManager.fragments[0] as ProfileFragmentNew
        assertEquals(View.VISIBLE, fragment.orgChartSection!!.visibility)
        assertEquals("Ben Okafor", fragment.managerName!!.text.toString())
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/people/org-chart") })
    }

    @Test
    fun withoutTheOrgsOrgChartSettingTheProfileLeavesTheOrgChartHidden() {
        signIn("grace@zeus.example")
        val profile = profileOf("p4")
        driver.await { Screens.texts(profile).contains("Dana Fischer") }
        val fragment = profile.supportFragmentManager.fragments[0] as ProfileFragmentNew
        driver.await { fragment.profileData?.orgChartResult != null }
        assertEquals(View.GONE, fragment.orgChartSection!!.visibility)
        assertTrue(!Screens.texts(profile).contains("Ben Okafor"))
    }

    @Test
    fun aLanguagePickedFromTheServersChoicesIsSavedAndApplied() {
        signIn("grace@zeus.example")
        val settings = driver.launch(com.oblalin.aurora.profile.ui.activity.ProfileSettingsActivity::class.java,
            Intent(driver.app, com.oblalin.aurora.profile.ui.activity.ProfileSettingsActivity::class.java).putExtra("profile_id", "p-grace"))
        driver.await { settings.findViewById<View>(R.id.rlLanguage)?.hasOnClickListeners() == true && driver.server.store.requests.contains("GET /v1/settings/languages -> 200") }
        driver.await { true }
        settings.findViewById<View>(R.id.rlLanguage).performClick()
        val choices = driver.await { settings.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView) }
        choices.measure(0, 0); choices.layout(0, 0, 1080, 5000)
        (0 until choices.childCount).map { choices.getChildAt(it) }.first { Screens.texts(it).contains("French - French") }.performClick()
        settings.findViewById<View>(R.id.doneButton).performClick()
        driver.await { settings.findViewById<android.widget.TextView>(R.id.tvLanguageSelection).text.toString() == "French" }
        settings.findViewById<View>(R.id.textViewSaveChanges).performClick()
        assertEquals(java.util.Locale("fr", "FR"), com.oblalin.aurora.commons.utils.CommonUtils.getCurrentLocale(driver.app))
        assertEquals(java.util.Locale("fr", "FR"), java.util.Locale.getDefault())
        assertTrue(settings.isFinishing)
        com.oblalin.aurora.commons.utils.CommonUtils.setLocale(driver.app, "en_US")
    }
}
