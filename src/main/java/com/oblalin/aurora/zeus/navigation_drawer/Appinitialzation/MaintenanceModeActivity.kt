package com.oblalin.aurora.zeus.navigation_drawer.Appinitialzation

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionClickListener
import com.oblalin.aurora.splash.SplashActivity

/**
 * The zeus app's status screen; the same states as the sfcore one, opened with "from_login".
 */
class MaintenanceModeActivity : com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity() {

    /** The refresh button and the progress bar shown on it while reloading. */
    class Views(val refreshButton: Button, val refreshButtonProgressbar: ProgressBar)

    val binding by lazy { Views(findViewById(R.id.refreshButton), findViewById(R.id.refreshButtonProgressbar)) }

    /** Reloads the app from its start (splash and login), which checks the maintenance state again. */
    inner class Reloader {
        fun reload() {
            startActivity(Intent(this@MaintenanceModeActivity, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
    }

    val loginViewModelLazy = lazy { Reloader() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.refreshButton.setOnClickListener(WriteQuestionClickListener(this, 10))
    }
}
