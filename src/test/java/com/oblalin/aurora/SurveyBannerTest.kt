package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.IntentFactory
import com.oblalin.aurora.commons.model.pulse_survey.SurveySection
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.survey.ui.EngagementSurveyQuestionFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SectionSurveyFragment
import com.oblalin.aurora.survey.ui.SurveyListingFragment
import holders.SurveyCardHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The survey banner: a pending survey shows it on the file detail screen; a tap opens that survey, or,
 * with several pending, their listing, whose cards open a survey. */
@RunWith(RobolectricTestRunner::class)
class SurveyBannerTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs in as ada (sfcore), opens the file f-1 through its link and returns its detail screen, once loaded. */
    private fun openFileDetail(): FileDetailFragment {
        driver.launch(SplashActivity::class.java)
        val login = driver.next() as LoginActivity
        login.findViewById<EditText>(R.id.loginEmail).setText("ada@sfcore.example")
        login.findViewById<View>(R.id.loginContinue).performClick()
        var home = driver.next(15_000)
        while (home is SplashActivity) home = driver.next(15_000)
        IntentFactory.openInternalLink(home, """{"linkType":"Internal","landingView":"FileDetail","fileID":"f-1","provider":"intranet"}""", false, false)
        val detail = driver.next()
        driver.await { Screens.texts(detail).contains("Handbook.pdf") }
        return (detail as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FileDetailFragment>().single()
    }

    /**
     * From the file's screen the user opens the survey listing (its link): the active surveys it fetches post their
     * pending count on the survey bus, and the file's banner shows; the listing is closed again.
     */
    private fun banner(f: FileDetailFragment): View {
        IntentFactory.openInternalLink(f.requireActivity(), """{"linkType":"Internal","landingView":"Surveys"}""", false, false)
        val listing = driver.next() as PulseSurveyActivity
        val banner = f.requireView().findViewById<View>(R.id.file_survey_alert)
        driver.await { banner.visibility == View.VISIBLE && banner.findViewById<TextView>(R.id.tvSurveyCount).text.isNotEmpty() }
        listing.finish()
        // The texts are set on the listing's thread just before its last visibility post: let that post run too.
        Thread.sleep(100)
        driver.await { true }
        return banner
    }

    /** The page of the survey's section with the given id, once its view is made. */
    private fun page(screen: PulseSurveyActivity, sectionId: String): View? =
        screen.supportFragmentManager.fragments.filterIsInstance<SectionSurveyFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<EngagementSurveyQuestionFragment>()
            ?.firstOrNull { @Suppress("DEPRECATION") it.arguments?.getParcelable<SurveySection>("sections")?.id == sectionId }?.view

    @Test
    fun theBannerOfTheOnePendingSurveyOpensThatSurveyOnATap() {
        val f = openFileDetail()
        val banner = banner(f)
        assertEquals("A Survey is Awaiting", banner.findViewById<TextView>(R.id.tvSurveyTitle).text.toString())
        assertEquals("Your Response", banner.findViewById<TextView>(R.id.tvSurveyCount).text.toString())

        banner.findViewById<View>(R.id.llAlertContainer).performClick()
        val survey = driver.next() as PulseSurveyActivity
        assertEquals("alert_bar", survey.intent.getStringExtra("mix_panel_source"))
        val work = driver.await { page(survey, "sec1") }
        assertTrue(Screens.texts(work).any { it.startsWith("How is your workload?") })
        assertTrue(driver.server.store.requests.contains("GET /v1/surveys/s1 -> 200"))
    }

    @Test
    fun theBannerOfSeveralPendingSurveysOpensTheirListingWhoseCardOpensASurvey() {
        driver.server.store.find("surveys", "contentId", "s2").addProperty("surveyStatus", 3)
        val f = openFileDetail()
        val banner = banner(f)
        assertEquals("2 " + f.getString(R.string.pending_surveys_text), banner.findViewById<TextView>(R.id.tvSurveyCount).text.toString())

        banner.findViewById<View>(R.id.tvSurveyCount).performClick()
        val listing = driver.next() as PulseSurveyActivity
        assertEquals("surveyAlerts", listing.supportFragmentManager.fragments.filterIsInstance<SurveyListingFragment>().single().comingFrom)
        val list = listing.supportFragmentManager.fragments.filterIsInstance<SurveyListingFragment>().single().requireView() as RecyclerView
        val cards = driver.await { (0..1).map { list.findViewHolderForAdapterPosition(it) as SurveyCardHolder? }.takeIf { it.all { c -> c != null } } }
        assertTrue(cards[0]!!.binding.txtSurveyName.text.startsWith("Team pulse"))
        assertEquals("Onboarding check-in", cards[1]!!.binding.txtSurveyName.text.toString())
        assertEquals(f.getString(R.string.btn_fill), cards[1]!!.binding.btnStart.text.toString())
        assertEquals("Ends on Mar 10, 2025", cards[1]!!.binding.txtSurveyEnddate.text.toString())

        cards[1]!!.binding.btnStart.performClick()
        val survey = driver.next() as PulseSurveyActivity
        val start = driver.await { page(survey, "sec3") }
        assertTrue(Screens.texts(start).any { it.startsWith("Did you get your laptop on day one?") })
    }

    @Test
    fun closingTheBannerHidesItAndTheSurveyListingOpenedAgainShowsIt() {
        val f = openFileDetail()
        val banner = banner(f)
        banner.findViewById<View>(R.id.ivClose).performClick()
        driver.await { banner.visibility == View.GONE }
        assertTrue(f.requireContext().getSharedPreferences("survey", 0).getLong("surveyAlertLastDismissed", 0) > 0)

        // The listing, opened again, posts its pending count: the banner shows again.
        banner(f)
    }
}
