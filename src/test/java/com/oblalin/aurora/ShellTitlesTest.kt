package com.oblalin.aurora

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each section of the sfcore shell shows its own title in the shell's title row, as the zeus shell does. */
@RunWith(RobolectricTestRunner::class)
class ShellTitlesTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun eachSectionOfTheSfcoreShellShowsItsOwnTitle() {
        driver.online()
        val home = driver.signIn("ada@sfcore.example")
        val title = home.findViewById<TextView>(R.id.homeTitle)
        for (entry in listOf("Feed", "Sites", "Events", "Must reads", "Questions", "Notifications", "Newsletters", "Recognition", "Reward store", "Home")) {
            assertEquals(home, driver.openDrawerEntry(home, entry))
            assertEquals(entry, title.text.toString())
        }
        // A category's page list (from its link) shows the category's name over the section, until it closes.
        app.deeplink.IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"CategoryPageList","siteID":"s-1","categoryID":"pc-1"}""", false, false)
        driver.await { title.text.toString() == "Guides" }
        val pages = driver.await { (home as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<v8.CategoryIntentFactory>().singleOrNull()?.view }
        // The list shows in the shell's content frame, under the title row.
        assertEquals(R.id.homeContent, (pages.parent as android.view.View).id)
        (home as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        driver.await { title.text.toString() == "Home" }
    }
}
