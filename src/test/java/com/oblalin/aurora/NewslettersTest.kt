/*
 * Drives the newsletter archive through the app's own screens under Robolectric. Each test signs
 * in through a shared AppDriver, opens the drawer's Newsletters entry and waits for the archive
 * fragment. It then acts on the fragment's RecyclerView and on the sort, filter and search sheets
 * that views on the activity open. Rows are read by forcing a measure and layout of the list and
 * gathering every text its attached children show. Results are checked both on screen and in the
 * fake server's store, whose collections a test may also change before the screens load.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.utility.newsletter.NewsletterArchiveListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The newsletter jobs: the newsletter archive of the drawer's Newsletters entry, its sort, date filter and search, and a newsletter opened from it. */
@RunWith(RobolectricTestRunner::class)
class NewslettersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver, and close() runs
     * after it.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    /** The newsletter archive that the drawer's Newsletters entry shows in [email]'s shell. */
    private fun archive(email: String): Pair<FragmentActivity, NewsletterArchiveListFragment> {
        val home = driver.openDrawerEntry(signIn(email), "Newsletters") as FragmentActivity
        // The await retries until the shell's fragment manager holds the archive fragment. The
        // shell is returned with it because the sort, filter and search views are looked up on the
        // activity, not in the fragment.
        return home to driver.await { home.supportFragmentManager.fragments.filterIsInstance<NewsletterArchiveListFragment>().firstOrNull() }
    }

    @Test
    fun aNewsletterTappedInTheArchiveShowsItsContentAndReportsItsOpen() {
        val list = archive("ada@sfcore.example").second.requireView().findViewById<RecyclerView>(R.id.newsletterList)
        // Rows load asynchronously, so the wait repeats the layout pass until the subject shows.
        // The click then goes to the whole child row whose texts include it.
        driver.await { rows(list).contains("Benefits enrolment") }
        (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains("Benefits enrolment") }.performClick()
        // driver.next() is the activity the tap started, and it must be the DetailActivity_All
        // host.
        val host = driver.next()
        assertEquals(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java, host.javaClass)
        val web = host.findViewById<WebView>(R.id.webView)
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the body is
        // checked as the data handed to the WebView.
        driver.await { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Enrolment opens on Monday") }
        // Opening also stores a newsletter event on the server. Waiting for exactly one event,
        // then reading its id, ties the report to the tapped row.
        driver.await { driver.server.store.list("newsletterEvents").size() == 1 }
        val event = driver.server.store.list("newsletterEvents")[0].asJsonObject
        assertEquals("nl-2", event.get("newsletterId").asString)
    }

    private fun rows(list: RecyclerView): List<String> {
        // An exact width and an AT_MOST height, followed by layout(), make the RecyclerView create
        // and bind the rows that fit. Without this pass, childCount may not reflect the adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // Texts are flattened across rows, so one row adds all its texts, empty ones included.
        // That is why a caller drops "" and repeats.
        return (0 until list.childCount).flatMap { Screens.texts(list.getChildAt(it)) }
    }

    /** Taps the [position]th option of the sort or filter sheet that is showing. */
    private fun pick(position: Int) {
        // getLatestDialog is the sheet that the sort or filter tap just showed.
        val sheet = ShadowDialog.getLatestDialog()
        val options = sheet.findViewById<RecyclerView>(R.id.optionList)
        // The options are laid out first, because findViewHolderForAdapterPosition returns null
        // for a position with no bound holder.
        rows(options)
        options.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theArchiveListsSortsFiltersByDateAndSearchesTheNewsletters() {
        // The seeded newsletters were sent 5, 40 and 400 days ago, so that "the last 30 days" keeps only the first.
        val daysAgo = mapOf("nl-1" to 5L, "nl-2" to 40L, "nl-3" to 400L)
        // Dates are rewritten relative to today before the archive loads, so the 30-day cut-off
        // holds on any run day. Records without sentAt are left alone, and getValue throws for any
        // dated record whose id is not in daysAgo.
        driver.server.store.list("newsletters").map { it.asJsonObject }.filter { it.has("sentAt") }.forEach {
            // LocalDate.toString gives yyyy-MM-dd, and a fixed 09:00 UTC time is appended. For
            // example, 40 days before 2024-03-15 gives 2024-02-04T09:00:00Z.
            it.addProperty("sentAt", java.time.LocalDate.now().minusDays(daysAgo.getValue(it.get("id").asString)).toString() + "T09:00:00Z")
        }
        val (home, archive) = archive("ada@sfcore.example")
        val list = archive.requireView().findViewById<RecyclerView>(R.id.newsletterList)
        driver.await { rows(list).contains("Annual review") }
        // The expected order matches newest first: 5, 40, then 400 days old. Empty texts and
        // repeats are removed before the first three are taken.
        assertEquals(listOf("December update", "Benefits enrolment", "Annual review"), rows(list).filter { it != "" }.distinct().take(3))
        // The wait ends once the sort view is shown, then the view is tapped.
        driver.await { home.findViewById<View>(R.id.newsletterSort).takeIf { it.isShown } }.performClick()
        pick(2) // subject, A to Z
        // Only the first text of the first row is checked, and it must be the subject first in A
        // to Z order.
        driver.await { rows(list).firstOrNull() == "Annual review" }
        home.findViewById<View>(R.id.newsletterFilter).performClick()
        pick(2) // the last 30 days
        // The date choice takes effect through the sheet's apply button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.applyButton).performClick()
        // The 400-day-old newsletter must leave while the 5-day-old one stays.
        driver.await { rows(list).none { it == "Annual review" } }
        assertTrue(rows(list).contains("December update"))
        home.findViewById<View>(R.id.newsletterSearch).performClick()
        val box = find(ShadowDialog.getLatestDialog().window!!.decorView) { it is EditText } as EditText
        box.setText("update")
        // Search is checked on the adapter: a count of 1 means only the subject containing the
        // typed word remains.
        driver.await { archive.observerAdapter!!.itemCount == 1 }
        assertEquals("December update", archive.observerAdapter!!.items[0].subject)
    }

    @Test
    fun aSearchWithoutResultsSaysSoAndOnceClosedTheArchiveShowsItsListAgain() {
        val (home, archive) = archive("ada@sfcore.example")
        val list = archive.requireView().findViewById<RecyclerView>(R.id.newsletterList)
        driver.await { rows(list).contains("Annual review") }
        home.findViewById<View>(R.id.newsletterSearch).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        (find(sheet.window!!.decorView) { it is EditText } as EditText).setText("nothing like this")
        val notice = archive.requireView().findViewById<View>(R.id.rLayoutNodataAvailable)
        // The no-data notice is part of the archive fragment's view and becomes visible once the
        // query matches nothing.
        driver.await { notice.visibility == View.VISIBLE }
        assertTrue(Screens.texts(notice).containsAll(listOf(home.getString(R.string.no_results), home.getString(R.string.cancel))))
        // Dismissing the search sheet must hide the notice again and bring back the full list.
        sheet.dismiss()
        driver.await { notice.visibility == View.GONE }
        assertTrue(rows(list).contains("Annual review"))
    }

    /**
     * Depth-first search: returns v if it passes, otherwise the first match among its children in
     * order, or null if nothing matches.
     */
    private fun find(v: View, test: (View) -> Boolean): View? = if (test(v)) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }
}
