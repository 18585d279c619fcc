package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.prefs.UserPrefs
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment

/**
 * Home shell of the sfcore app type (app type 1), on the commit's HomeBaseActivity (alerts sheet,
 * help feedback); it shows the home dashboard (HomeNewFragment). Links open it with
 * "comingfrom" / "comingFromLink" and a load* extra naming the section to show; a progress view
 * stays up until the first section is ready or a deep link has been handled.
 */
class Home_BaseActivity : HomeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_shell)
        findViewById<TextView>(R.id.homeUserName).text = UserPrefs.getUserName()
        com.oblalin.aurora.commons.navigation_drawer.adapter.HomeDrawer(this, findViewById(R.id.homeDrawer), findViewById(R.id.navigationRecyclerView), listOf(
            Triple(R.string.drawer_home, R.drawable.ic_pin_favourites_dashbaord_dark, "startDashboard"),
            Triple(R.string.drawer_questions, R.drawable.ic_search_question, "loadQuestionList"),
            Triple(R.string.drawer_must_reads, R.drawable.ic_bookmark_enabled, "loadMustRead")))
        if (savedInstanceState == null) {
            val section = if (intent.getBooleanExtra("loadQuestionList", false))
                com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment()
            else if (intent.getBooleanExtra("loadMustRead", false)) com.oblalin.aurora.zeus.mustread.MustReadFragment() else HomeNewFragment()
            supportFragmentManager.beginTransaction().replace(R.id.homeContent, section).commit()
        }
    }

    /** Hides the progress view shown while a deep link or the first section loads. */
    fun dismissProgress() {
        findViewById<View>(R.id.homeProgress)?.visibility = View.GONE
    }

    /** A section's fragment has its view: the loading progress goes away. */
    fun onFragmentViewCreated() {
        dismissProgress()
    }

    /** Applies the brand colour (from the app config) to the window. */
    inner class BrandingHelper {
        fun applyBranding() {
            window.statusBarColor = config.AppConfig.getStatusBarColor()
        }
    }

    val brandingHelper = BrandingHelper()

    /** The header's background view (the title row). */
    val headerBackgroundView: View?
        get() = findViewById(R.id.homeTitle)

    /** Header text colour for the configured style: light text on a "dark" header. */
    fun applyHeaderStyle(style: String) {
        val color = if (style.equals("dark", ignoreCase = true)) android.graphics.Color.WHITE else android.graphics.Color.BLACK
        findViewById<TextView>(R.id.homeTitle)?.setTextColor(color)
        findViewById<TextView>(R.id.homeUserName)?.setTextColor(color)
    }

    /** Re-reads the user's details shown in the shell's header. */
    fun refreshNavigationItems() {
        findViewById<TextView>(R.id.homeUserName)?.text = UserPrefs.getUserName()
    }

    /** Loads the home dashboard again (after the config or the connection changed). */
    fun reloadHomeContent() {
        supportFragmentManager.beginTransaction().replace(R.id.homeContent, HomeNewFragment()).commit()
    }
}
