/*
 * Checks that survey banners on the zeus Help screen and on the sfcore file detail track the
 * pending survey count, including after a survey is submitted. pending sets a stored survey's
 * surveyStatus to 3, the status the listing and banner count. card and send drive the listing and
 * the survey screens, and row finds a file list entry by its text. After a submit the test hands
 * the survey's result to the listing by hand through the Robolectric shadow, then checks that the
 * listing and the banner have both updated.
 */
package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.pulse_survey.SurveySection
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment
import com.oblalin.aurora.survey.ui.EngagementSurveyQuestionFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SectionSurveyFragment
import com.oblalin.aurora.survey.ui.SurveyListingFragment
import com.oblalin.aurora.zeus.help.HelpFeedbackActivity
import holders.SurveyCardHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The zeus Help survey banner and its listing brought up to date after a submit; the sfcore file detail's banner. */
@RunWith(RobolectricTestRunner::class)
class SurveyBannerRefreshTest {
    /**
     * Each test method gets its own driver and store.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * With the store's own pending survey this gives two pending; a banner test sees "2 " plus the
     * pending text after one call.
     */
    private fun pending(id: String) = driver.server.store.find("surveys", "contentId", id).addProperty("surveyStatus", 3)

    /**
     * The count text reads "<n> " plus the pending text for several pending surveys and "Your
     * Response" for one.
     */
    private fun count(banner: View) = banner.findViewById<TextView>(R.id.tvSurveyCount).text.toString()

    /** The card [i] of a survey listing screen once it lists [n] surveys, scrolled to. */
    private fun card(listing: PulseSurveyActivity, n: Int, i: Int): SurveyCardHolder {
        // single() fails unless the listing holds exactly one listing fragment, whose root view is
        // the RecyclerView itself.
        val list = listing.supportFragmentManager.fragments.filterIsInstance<SurveyListingFragment>().single().requireView() as RecyclerView
        // Waiting for exactly n items keeps a stale list from passing, as after a submit when the
        // count drops from 2 to 1.
        driver.await { list.adapter?.itemCount == n }
        list.scrollToPosition(i)
        // The holder stays null until the scrolled row is laid out; await retries until it is
        // bound.
        return driver.await { list.findViewHolderForAdapterPosition(i) as SurveyCardHolder? }
    }

    /** Sends the survey shown, its sections in turn ([sectionIds]), the first one's question answered with its first option. */
    private fun send(survey: PulseSurveyActivity, vararg sectionIds: String) {
        // Section i is expected on pager page i, so the ids must be given in the order the survey
        // shows them.
        sectionIds.forEachIndexed { i, id ->
            driver.await { survey.findViewById<ViewPager2>(R.id.viewPager)?.currentItem == i }
            // Picks the question fragment whose "sections" argument has this id and returns its
            // view once it has been made.
            val page = driver.await {
                survey.supportFragmentManager.fragments.filterIsInstance<SectionSurveyFragment>().firstOrNull()
                    ?.childFragmentManager?.fragments?.filterIsInstance<EngagementSurveyQuestionFragment>()
                    ?.firstOrNull { @Suppress("DEPRECATION") it.arguments?.getParcelable<SurveySection>("sections")?.id == id }?.view
            }
            // Only the first section's question is answered; later sections are moved past with
            // Next unanswered.
            if (i == 0) {
                // Takes the first RadioGroup in the question container and checks its first
                // option.
                val group = page.findViewById<android.widget.LinearLayout>(R.id.questionContainer).children.filterIsInstance<RadioGroup>().first()
                (group.getChildAt(0) as RadioButton).isChecked = true
            }
            page.findViewById<View>(R.id.nextButton).performClick()
        }
        // The survey screen finishes itself after the last section's Next, which marks the send as
        // done.
        driver.await { survey.isFinishing }
    }

    @Test
    fun afterASubmitFromTheHelpBannersListingTheListingAndTheBannerShowTheOneSurveyLeft() {
        driver.online()
        pending("s2")
        val help = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Help and feedback") as HelpFeedbackActivity
        val banner = help.binding.surveyAlertInHnF
        // Two pending surveys: the count reads "2 " followed by the pending text.
        driver.await { banner.visibility == View.VISIBLE && count(banner) == "2 " + help.getString(R.string.pending_surveys_text) }

        // With several pending, tapping the count opens their listing rather than a single survey.
        banner.findViewById<View>(R.id.tvSurveyCount).performClick()
        val listing = driver.next() as PulseSurveyActivity
        // Card 1 of 2 is the survey whose only section is sec3.
        card(listing, 2, 1).binding.btnStart.performClick()
        val survey = driver.next() as PulseSurveyActivity
        send(survey, "sec3")
        // The submit moves the stored survey from status 3 to 4.
        assertEquals(4, driver.server.store.find("surveys", "contentId", "s2")["surveyStatus"].asInt)
        // The survey screen's result reaches the listing that opened it.
        shadowOf(listing).receiveResult(shadowOf(listing).nextStartedActivityForResult.intent, shadowOf(survey).resultCode, shadowOf(survey).resultIntent)

        // One card is left: the listing's own survey, its name followed by five spaces and its
        // "New" tag.
        assertEquals("Team pulse     New", card(listing, 1, 0).binding.txtSurveyName.text.toString())
        // With one pending survey left, the banner switches to the single-survey texts and stays
        // shown.
        driver.await { count(banner) == "Your Response" }
        assertEquals("A Survey is Awaiting", banner.findViewById<TextView>(R.id.tvSurveyTitle).text.toString())
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun theLastPendingSurveySubmittedFromTheBannerTakesTheBannerAway() {
        driver.online()
        val help = driver.openDrawerEntry(driver.signIn("grace@zeus.example"), "Help and feedback") as HelpFeedbackActivity
        val banner = help.binding.surveyAlertInHnF
        // Only the store's own pending survey is pending, so the banner shows the single-survey
        // text.
        driver.await { banner.visibility == View.VISIBLE && count(banner) == "Your Response" }

        // A tap on the container with one pending survey opens that survey directly.
        banner.findViewById<View>(R.id.llAlertContainer).performClick()
        val survey = driver.next() as PulseSurveyActivity
        send(survey, "sec1", "sec2")
        // Submitting the last pending survey hides the banner.
        driver.await { banner.visibility == View.GONE }
    }

    @Test
    fun aFileOpenedFromItsFolderShowsThePendingSurveysBannerWhichOpensTheirListing() {
        // This and the survey added below give three pending: s2, s3 and the store's own.
        pending("s2")
        driver.server.store.add("surveys", "contentId", JsonObject().apply {
            addProperty("contentId", "s3"); addProperty("name", "Benefits poll"); addProperty("surveyStatus", 3); addProperty("type", "PULSE")
        })
        val home = driver.signIn("ada@sfcore.example")
        // Waits until the app has stored an attachment type other than "none" before the Files
        // entry is opened.
        driver.await { app.prefs.AppPreferences.getAttachmentType() != "none" }
        val sources = driver.openDrawerEntry(home, "Files")
        // await hands back the cloud container only once it is shown, then it is clicked.
        driver.await { sources.findViewById<View>(R.id.layout_cloud_container).takeIf { it.isShown } }.performClick()
        driver.await { Screens.texts(sources).contains("Policies") }
        row(sources, "Policies").performClick()
        val folder = driver.next()
        driver.await { Screens.texts(folder).contains("Handbook.pdf") }
        row(folder, "Handbook.pdf").performClick()
        val detail = driver.next() as FragmentActivity
        driver.await { Screens.texts(detail).contains("Handbook.pdf") }
        val f = detail.supportFragmentManager.fragments.filterIsInstance<FileDetailFragment>().single()
        val banner = f.requireView().findViewById<View>(R.id.file_survey_alert)
        // Three pending surveys: the count reads "3 " followed by the pending text.
        driver.await { banner.visibility == View.VISIBLE && count(banner) == "3 " + f.getString(R.string.pending_surveys_text) }

        banner.findViewById<View>(R.id.tvSurveyCount).performClick()
        val listing = driver.next() as PulseSurveyActivity
        // Cutting each name at five spaces drops the tag; the three cards must list the surveys in
        // this order.
        assertEquals(listOf("Team pulse", "Onboarding check-in", "Benefits poll"), (0..2).map { card(listing, 3, it).binding.txtSurveyName.text.toString().substringBefore("     ") })
    }

    /** The row of a file list that names [text]. */
    private fun row(a: Activity, text: String): View {
        // Collects every RecyclerView under v, depth first, v itself before its children.
        fun find(v: View): List<RecyclerView> = (if (v is RecyclerView) listOf(v) else emptyList()) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList())
        // The first shown list that has rows is taken as the file list.
        val list = find(a.window.decorView).first { it.isShown && it.childCount > 0 }
        // Throws if no row's texts contain text, which fails the test at the missing row.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains(text) }
    }
}
