/*
 * Tests the core site about page, a zeus profile's org chart and the profile language setting, all
 * online through the Before hook. coreAboutOf signs in as Ada, opens a site by title and waits for
 * its about fragment's view. The site tests read the page's texts, its member and follower frames,
 * and the member list fragment each header opens. The profile tests sign in as Grace: one checks
 * that the org chart stays GONE, the other walks the language picker through saving and then
 * restores en_US.
 */
package com.oblalin.aurora

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SiteMemberListFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The core site about page (its description, its headers' lists), a profile's org chart left hidden and the language setting (the profile's star and org chart: PeopleProfileTest). */
@RunWith(RobolectricTestRunner::class)
class SitesPeopleTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The device is online. */
    @Before
    fun online() = driver.online()

    /** Ada's core about page of the site titled [title], opened from the Sites entry. */
    private fun coreAboutOf(title: String): SitesDashBoardAboutFragment {
        val dashboard = driver.openSite(driver.signIn("ada@sfcore.example"), title)
        return driver.await { dashboard.supportFragmentManager.fragments.filterIsInstance<SitesDashBoardAboutFragment>().firstOrNull()?.takeIf { it.view != null } }
    }

    @Test
    fun theCoreSiteAboutPageShowsTheSitesMembersAndFollowers() {
        val about = coreAboutOf("Engineering")
        // The header labels carry the counts loaded from the server.
        driver.await { Screens.texts(about.requireView()).containsAll(listOf("Members (1)", "Followers (1)")) }
        // After the load the member frame holds exactly two child views.
        assertEquals(2, about.binding.listMemberFrameLayout.childCount)
        assertEquals(View.GONE, about.progressBar!!.visibility)
        // The about data is fetched by POST.
        assertTrue(driver.server.store.requests.contains("POST /v1/sites/about -> 200"))
    }

    /** The core about page shows the site's description; its members and followers headers list them. */
    @Test
    fun theCoreAboutPageShowsTheDescriptionAndItsHeadersListTheMembersAndFollowers() {
        val about = coreAboutOf("Engineering")
        driver.await { Screens.texts(about.requireView()).containsAll(listOf("Where the engineers share their work", "Members (1)", "Followers (1)")) }
        val activity = about.requireActivity()
        // The last list fragment is taken because the followers list is added after the members
        // list has been popped. The root view must be a RecyclerView or the cast throws, and
        // takeIf keeps waiting while it has no rows.
        fun listed(): List<String> = driver.await {
            activity.supportFragmentManager.fragments.filterIsInstance<SiteMemberListFragment>().lastOrNull()?.view
                ?.let { rowTexts(it as androidx.recyclerview.widget.RecyclerView) }?.takeIf { it.isNotEmpty() }
        }
        about.binding.membersHeader.performClick()
        assertEquals(listOf("Ana Lopez"), listed())
        activity.onBackPressedDispatcher.onBackPressed()
        // The test waits until the members list is gone, so the next lastOrNull cannot return its
        // stale rows.
        driver.await { activity.supportFragmentManager.fragments.none { it is SiteMemberListFragment } }
        about.binding.followersHeader.performClick()
        assertEquals(listOf("Ben Okafor"), listed())
    }

    @Test
    fun aPrivateSitesAboutPageCountsItsManagerAmongTheMembersAndShowsNoFollowers() {
        val about = coreAboutOf("Design Guild")
        driver.await { Screens.texts(about.requireView()).contains("Members (1)") }
        // The header reads just "Followers", with no count.
        assertTrue(Screens.texts(about.requireView()).contains("Followers"))
        // The follower frame has no children.
        assertEquals(0, about.binding.listFollowerFrameLayout.childCount)
    }

    @Test
    fun withoutTheOrgsOrgChartSettingTheProfileLeavesTheOrgChartHidden() {
        val profile = driver.openProfile(driver.signIn("grace@zeus.example"), "Dana Fischer")
        driver.await { Screens.texts(profile).contains("Dana Fischer") }
        // The cast fails if the first fragment is not ProfileFragmentNew.
        val fragment = profile.supportFragmentManager.fragments[0] as ProfileFragmentNew
        // The hidden state is checked only after the org chart data has arrived, not before it
        // loads.
        driver.await { fragment.profileData?.orgChartResult != null }
        assertEquals(View.GONE, fragment.orgChartSection!!.visibility)
        assertTrue(!Screens.texts(profile).contains("Ben Okafor"))
    }

    @Test
    fun aLanguagePickedFromTheServersChoicesIsSavedAndApplied() {
        val profile = driver.openOwnProfile(driver.signIn("grace@zeus.example"), "Grace Hopper")
        profile.findViewById<View>(R.id.user_edit_profile).performClick()
        val settings = driver.next() as com.oblalin.aurora.profile.ui.activity.ProfileSettingsActivity
        // The screen has its choices once the server's languages have reached its view model.
        val model = driver.languageTimezoneModel(settings)
        driver.await { settings.findViewById<View>(R.id.rlLanguage)?.hasOnClickListeners() == true && model.languageData.value != null }
        settings.findViewById<View>(R.id.rlLanguage).performClick()
        val choices = driver.await { settings.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView) }
        // measure(0, 0) passes UNSPECIFIED specs. The 1080 by 5000 layout creates child views for
        // the rows so they can be searched.
        choices.measure(0, 0); choices.layout(0, 0, 1080, 5000)
        (0 until choices.childCount).map { choices.getChildAt(it) }.first { Screens.texts(it).contains("French - French") }.performClick()
        settings.findViewById<View>(R.id.doneButton).performClick()
        driver.await { settings.findViewById<android.widget.TextView>(R.id.tvLanguageSelection).text.toString() == "French" }
        settings.findViewById<View>(R.id.textViewSaveChanges).performClick()
        // Saving sets both the app's locale and the JVM-wide default locale to fr_FR.
        assertEquals(java.util.Locale("fr", "FR"), com.oblalin.aurora.commons.utils.CommonUtils.getCurrentLocale(driver.app))
        assertEquals(java.util.Locale("fr", "FR"), java.util.Locale.getDefault())
        assertTrue(settings.isFinishing)
        // Locale.getDefault is global to the JVM, so en_US is restored to keep later tests out of
        // French.
        com.oblalin.aurora.commons.utils.CommonUtils.setLocale(driver.app, "en_US")
    }
}
