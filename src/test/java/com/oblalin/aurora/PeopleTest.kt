/*
 * Covers the people and profile screens of the signed-in app end to end against the driver's fake
 * server. It browses, pages, filters and searches the directory, visits another person's profile
 * and follows them, and changes one's own profile with a new cover image and an about text. It
 * also checks the endorsement list and the time zone and theme settings. Most tests sign in, open
 * a screen through the driver and wait with driver.await for a view or the store to reach a state.
 * They then read the store's records or request log to check what reached the server.
 */
package com.oblalin.aurora

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.oblalin.aurora.profile.ui.activity.ProfileSettingsActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The people and profile jobs: the zeus people directory, the profile, profile settings and the theme setting. */
@RunWith(RobolectricTestRunner::class)
class PeopleTest {
    /**
     * JUnit makes a new instance per test, so no driver state carries over from one test to the
     * next.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Robolectric's network has no capabilities until given; the app asks for internet before it calls the server. */
    @Before
    fun online() = driver.online()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    /** The names the list's rows show, once laid out. */
    /** Grace's profile settings, from her profile's edit control, once they have their time zone choices. */
    private fun openTimezoneSettings(): ProfileSettingsActivity {
        // Grace's own profile, reached through the driver under her shown name.
        val profile = driver.openOwnProfile(signIn("grace@zeus.example"), "Grace Hopper")
        profile.findViewById<View>(R.id.user_edit_profile).performClick()
        // The edit control starts the settings screen; driver.next() hands it back, and any other
        // activity makes this cast fail.
        val settings = driver.next() as ProfileSettingsActivity
        // The screen has its choices once the server's time zones have reached its view model.
        val model = driver.languageTimezoneModel(settings)
        // Both the row's click listener and the view model's time zone data are polled in one
        // wait, so callers can tap rlTimezone and search the choices at once.
        driver.await { settings.findViewById<View>(R.id.rlTimezone)?.hasOnClickListeners() == true && model.timezoneData.value != null }
        return settings
    }

    private fun names(list: RecyclerView): List<String> {
        // measure(0, 0) asks with unspecified specs, then layout fixes a 1080 by 5000 px box, so
        // rows bind as children until 5000 px are filled; rows beyond that are not read.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // Each row's texts are flattened into one list, so a row with two texts adds two entries,
        // as the expertise row reading Kotlin and 2 does in the last test.
        return (0 until list.childCount).flatMap { Screens.texts(list.getChildAt(it)) }
    }

    @Test
    fun theDirectoryListsSearchesAndATapOpensTheProfile() {
        val home = driver.openDrawerEntry(signIn("grace@zeus.example"), "People") as FragmentActivity
        val people = driver.await { home.supportFragmentManager.fragments.filterIsInstance<PeopleTabFragment>().firstOrNull() }
        val list = people.peopleListRecyclerView
        // Five people are seeded; the names are compared only once the adapter holds all of them.
        driver.await { list.adapter!!.itemCount == 5 }
        assertEquals(listOf("Ana Lopez", "Ben Okafor", "Chen Wei", "Dana Fischer", "Eli Cohen"), names(list))
        // Only the text changes and no search action is sent, so the list must narrow on the text
        // change itself.
        people.searchEditTextPeopleTab.setText("dana")
        driver.await { names(list) == listOf("Dana Fischer") }
        list.getChildAt(0).performClick()
        val profile = driver.next()
        // The row must open DetailActivity_All, matched by exact class, so even a subclass would
        // fail.
        assertEquals(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java, profile.javaClass)
        // Title and department, then a line break and the city, must be one text on the profile.
        driver.await { Screens.texts(profile).contains("Engineer - Engineering\nBerlin") }
        assertTrue(Screens.texts(profile).contains("Dana Fischer"))
        // contains needs the whole entry, method, path and status, so a query string on the path
        // would miss.
        assertTrue(driver.server.store.requests.contains("POST /v1/people/search -> 200"))
    }

    @Test
    fun theDirectoryPagesAtTheEndAndFiltersByAChipsValue() {
        // Fifteen records, z10 to z24, join the five seeded people, twenty in all.
        for (i in 10..24) driver.server.store.list("peopleDirectory").add(com.google.gson.JsonObject().apply {
            addProperty("peopleId", "z$i"); addProperty("id", "z$i"); addProperty("name", "Zed Person $i"); addProperty("title", "Analyst")
        })
        val home = driver.openDrawerEntry(signIn("grace@zeus.example"), "People") as FragmentActivity
        val people = driver.await { home.supportFragmentManager.fragments.filterIsInstance<PeopleTabFragment>().firstOrNull() }
        val list = people.peopleListRecyclerView
        // The first load shows 16 of the 20; the other four must come from paging.
        driver.await { list.adapter!!.itemCount == 16 }
        // A 400 px tall list is shorter than its rows, so the large scroll, which RecyclerView
        // stops at the end, reaches the last row and must bring in the last four.
        list.measure(0, 0); list.layout(0, 0, 1080, 400); list.scrollBy(0, 10_000)
        driver.await { list.adapter!!.itemCount == 20 }
        val chips = people.horizontalFilterRecyclerView
        val expertise = people.getString(R.string.expertise)
        driver.await { names(chips).contains(expertise) }
        (0 until chips.childCount).map { chips.getChildAt(it).findViewById<TextView>(R.id.txtLabel) }.first { it.text == expertise }.performClick()
        val values = people.filtersDataRecyclerview
        // The expertise values come in this order, so index 1 below is Kotlin.
        driver.await { names(values) == listOf("Illustration", "Kotlin", "Logistics", "Public speaking") }
        values.getChildAt(1).performClick()
        // None of the fifteen added records has an expertise, so Kotlin leaves Dana Fischer alone.
        driver.await { names(list) == listOf("Dana Fischer") }
    }

    @Test
    fun aSearchThatMatchesNobodyShowsTheEmptyState() {
        val home = driver.openDrawerEntry(signIn("grace@zeus.example"), "People") as FragmentActivity
        val people = driver.await { home.supportFragmentManager.fragments.filterIsInstance<PeopleTabFragment>().firstOrNull() }
        driver.await { people.peopleListRecyclerView.adapter!!.itemCount == 5 }
        people.searchEditTextPeopleTab.setText("nobody here")
        // The wait is on the empty state; the count check after it shows the adapter holds no
        // rows, not just hidden ones.
        driver.await { people.emptyStateLayout.visibility == View.VISIBLE }
        assertEquals(0, people.peopleListRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun anotherPersonsProfileShowsTheirHeaderEndorsementsAndPostsAndFollowReachesTheServer() {
        val profile = driver.openProfile(signIn("grace@zeus.example"), "Ana Lopez")
        driver.await { Screens.texts(profile).contains("Ana Lopez is endorsed for Public speaking") }
        val texts = Screens.texts(profile)
        // texts.toString() is the failure message, so a miss prints every text the profile shows.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ana Lopez", "Communications Lead - Communications\nMadrid")))
        driver.await { Screens.texts(profile).contains("Brand voice guidelines") }
        profile.findViewById<View>(R.id.textFollow).performClick()
        // The follow tap must set isFollowing on the stored p1 record; the wait polls the store,
        // not the screen.
        driver.await { driver.server.store.find("peopleDirectory", "peopleId", "p1").get("isFollowing").asBoolean }
        // After a single follow the stored follower count reads 1.
        assertEquals(1, driver.server.store.find("peopleDirectory", "peopleId", "p1").get("followerCount").asInt)
    }

    @Test
    fun onesOwnProfileShowsTheCallerAndAPickedCoverImageIsUploadedAndShown() {
        // Her own name in the drawer opens her profile; the wait is for her header text.
        val profile = driver.openDrawerEntry(signIn("grace@zeus.example"), "Grace Hopper")
        driver.await { Screens.texts(profile).contains("Admiral - Navy") }
        assertTrue(Screens.texts(profile).contains("Grace Hopper"))
        profile.findViewById<View>(R.id.widget_profile_banner_cover).performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        // The shadow hands back the intent the profile started, which receiveResult below uses to
        // find its request code.
        val picker = org.robolectric.Shadows.shadowOf(profile).nextStartedActivityForResult
        val picked = java.io.File(driver.app.cacheDir, "cover.png")
        // A real 40 by 20 PNG is written to the cache, so the app can open the returned file Uri
        // and upload it.
        java.io.FileOutputStream(picked).use { android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        org.robolectric.Shadows.shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picked)))
        // The upload is done once the store holds exactly one cover image.
        driver.await { driver.server.store.list("coverImages").size() == 1 }
        val id = driver.server.store.list("coverImages")[0].asJsonObject.get("id").asString
        // The user's coverImageFile must point at that upload's id.
        assertEquals(id, driver.server.store.find("users", "email", "grace@zeus.example").getAsJsonObject("coverImageFile").get("fileId").asString)
        val fragment = (profile as FragmentActivity).supportFragmentManager.fragments[0] as com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
        // The profile fragment must end up holding the same id.
        driver.await { fragment.coverImageId == id }
    }

    @Test
    fun aTimeZonePickedFromTheServersChoicesIsSavedAndApplied() {
        val settings = openTimezoneSettings()
        settings.findViewById<View>(R.id.rlTimezone).performClick()
        val choices = driver.await { settings.findViewById<RecyclerView>(R.id.recyclerView) }
        settings.findViewById<EditText>(R.id.searchEditText).setText("Kolkata")
        // Typing Kolkata leaves a single choice, read in the list's own wording.
        assertEquals(listOf("India Standard Time (Asia/Kolkata) - GMT+05:30"), names(choices))
        choices.getChildAt(0).performClick()
        settings.findViewById<View>(R.id.doneButton).performClick()
        // The selection row shows only the chosen zone's offset.
        driver.await { settings.findViewById<TextView>(R.id.tvTimezoneSelection).text.toString() == "GMT+05:30" }
        settings.findViewById<View>(R.id.textViewSaveChanges).performClick()
        // Read right after the save tap, without a wait.
        assertEquals("Asia/Kolkata", app.events2.AppSettings.getUserTimezoneIso())
        // Save also closes the settings screen.
        assertTrue(settings.isFinishing)
        // The choices came from the server, as this logged request shows.
        assertTrue(driver.server.store.requests.contains("GET /v1/settings/timezones -> 200"))
    }

    @Test
    fun aTimeZonePickedThenPickedBackToTheCurrentOneIsNotSaved() {
        val settings = openTimezoneSettings()
        // The current zone is read before any pick; it serves both as a search term and as the
        // expected result.
        val current = app.events2.AppSettings.getUserTimezoneIso()
        for (zone in listOf("Kolkata", current)) {
            settings.findViewById<View>(R.id.rlTimezone).performClick()
            val choices = driver.await { settings.findViewById<RecyclerView>(R.id.recyclerView) }
            settings.findViewById<EditText>(R.id.searchEditText).setText(zone)
            // Each term must narrow the choices to one row before that row is tapped.
            driver.await { names(choices).size == 1 }
            choices.getChildAt(0).performClick()
            settings.findViewById<View>(R.id.doneButton).performClick()
            // Waits for the chooser to close before the next round opens it again.
            driver.await { settings.findViewById<RecyclerView>(R.id.recyclerView) == null }
        }
        settings.findViewById<View>(R.id.textViewSaveChanges).performClick()
        // Picking Kolkata and then the current zone leaves the stored zone unchanged after save.
        assertEquals(current, app.events2.AppSettings.getUserTimezoneIso())
    }

    @Test
    fun theProfilesOptionsOpenTheThemeSettingWhichSavesAndAppliesTheChosenMode() {
        val profile = driver.openOwnProfile(signIn("grace@zeus.example"), "Grace Hopper")
        profile.findViewById<View>(R.id.user_home_location).performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        val settings = driver.next() as ProfileSettingsActivity
        assertTrue(Screens.texts(settings).containsAll(listOf("System default", "Light", "Dark")))
        settings.findViewById<View>(R.id.theme_text_dark).performClick()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.theme_tick_dark).visibility)
        assertEquals(View.INVISIBLE, settings.findViewById<View>(R.id.theme_tick_default).visibility)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // After the dark choice the stored theme mode reads 2.
        assertEquals(2, app.prefs.AppPreferences.getThemeMode())
        // A second of pending main-looper work must not reset the night mode.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The next start (a new process follows the system until its first screen reads the stored choice) is dark again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        driver.launch(com.oblalin.aurora.splash.SplashActivity::class.java)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The next test starts as a new process does, following the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun theOwnProfilesAboutSectionOpensTheAboutEditorWhoseSaveReachesTheServerAndShowsOnTheProfile() {
        val profile = driver.openOwnProfile(signIn("ada@sfcore.example"), "Ada Lovelace")
        val section = profile.findViewById<View>(R.id.userInfoCustomFieldLayout)
        // The about section shows only once the profile has loaded, so it is tapped only after
        // that.
        driver.await { section.visibility == View.VISIBLE }
        section.performClick()
        // The editor is a ProfileFragment added to the profile activity; its view is null until it
        // is created, which the wait covers.
        val editor = driver.await { profile.supportFragmentManager.fragments
            .filterIsInstance<com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragment>().firstOrNull()?.view }
        editor.findViewById<EditText>(R.id.aboutInput).setText("Writes the first programs.")
        editor.findViewById<View>(R.id.aboutSave).performClick()
        // The saved text must reach the myProfile object in the store.
        driver.await { driver.server.store.`object`("myProfile").get("about").asString == "Writes the first programs." }
        // The users record for ada must carry the same text.
        assertEquals("Writes the first programs.", driver.server.store.find("users", "email", "ada@sfcore.example").get("about").asString)
        driver.await { profile.findViewById<TextView>(R.id.add_about).text.toString() == "Writes the first programs." }
        // After the save the editor fragment is removed, leaving the profile.
        driver.await { profile.supportFragmentManager.fragments.none { it is com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragment } }
    }

    @Test
    fun aProfilesEndorsementsOpenTheFullListOfTheExpertisesEndorsed() {
        val profile = driver.openProfile(signIn("grace@zeus.example"), "Dana Fischer")
        val endorsed = profile.findViewById<TextView>(R.id.endorsement)
        // Dana's endorsement line must name Kotlin before it is tapped.
        driver.await { endorsed.text.contains("Kotlin") }
        endorsed.performClick()
        val expertise = driver.await { profile.supportFragmentManager.fragments
            .filterIsInstance<com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseFragment>().firstOrNull()?.view }
        val rows = expertise.findViewById<RecyclerView>(R.id.recycler_view)
        // One row, whose two texts read Kotlin and 2, flattened in order by names().
        driver.await { names(rows) == listOf("Kotlin", "2") }
    }
}
