/*
 * Signs in as a zeus account with the driver online and opens another person's profile. It then
 * checks that the expertise list has one row, holding the expertise name and its endorsement
 * count, and that the endorsement layout is visible.
 */
package com.oblalin.aurora

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The zeus profile's expertise section: a person's endorsed expertises from the server, each with its count. */
@RunWith(RobolectricTestRunner::class)
class ZeusProfileExpertiseTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * Each test starts with the driver online, before any sign-in.
     */
    @Before
    fun online() = driver.online()

    @Test
    fun anotherPersonsProfileListsTheirEndorsedExpertises() {
        val profile = driver.openProfile(driver.signIn("grace@zeus.example"), "Ana Lopez")
        val list = profile.findViewById<RecyclerView>(R.id.expertise_list)
        driver.await { list.adapter?.itemCount == 1 }
        // Measuring and laying out the list by hand at 1080 by 2000 px makes it create its rows,
        // so getChildAt(0) has a row to read.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertEquals(listOf("Public speaking", "1"), Screens.texts(list.getChildAt(0)))
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.userInfoEndrosementLayout).visibility)
    }
}
