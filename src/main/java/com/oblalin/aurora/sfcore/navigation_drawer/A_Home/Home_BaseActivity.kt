package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.prefs.UserPrefs
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.NetworkActivity

/**
 * Home shell of the sfcore app type (app type 1). It sits on NetworkActivity, the base of the
 * commit's HomeBaseActivity, until HomeBaseActivity (home area) is in the build. Links open it with
 * "comingfrom" / "comingFromLink" and a load* extra naming the section to show; a progress view
 * stays up until the first section is ready or a deep link has been handled.
 */
class Home_BaseActivity : NetworkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_shell)
        findViewById<TextView>(R.id.homeUserName).text = UserPrefs.getUserName()
    }

    /** Hides the progress view shown while a deep link or the first section loads. */
    fun dismissProgress() {
        findViewById<View>(R.id.homeProgress)?.visibility = View.GONE
    }

    /** A section's fragment has its view: the loading progress goes away. */
    fun onFragmentViewCreated() {
        dismissProgress()
    }
}
