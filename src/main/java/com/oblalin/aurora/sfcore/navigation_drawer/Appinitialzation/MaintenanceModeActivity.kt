package com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation

import android.os.Bundle
import android.widget.TextView
import app.ui.base.BaseActivity
import com.oblalin.aurora.R

/**
 * The status screen the splash opens instead of home: maintenance ("comingforMaintainance"),
 * segmentation in progress ("issegmentationInProgress") or failed ("segmentFailed"), or a required
 * app update ("forceUpdate"); its refresh starts the app again from the splash.
 */
open class MaintenanceModeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_mode)
        val title = findViewById<TextView>(R.id.statusTitle)
        val message = findViewById<TextView>(R.id.statusMessage)
        when {
            intent.getBooleanExtra("comingforMaintainance", false) -> {
                title.setText(R.string.maintenance_title)
                message.setText(R.string.maintenance_message)
            }
            intent.getBooleanExtra("issegmentationInProgress", false) -> {
                title.setText(R.string.segmentation_in_progress_title)
                message.setText(R.string.segmentation_in_progress_message)
            }
            intent.getBooleanExtra("segmentFailed", false) -> {
                title.setText(R.string.segmentation_failed_title)
                message.setText(R.string.segmentation_failed_message)
            }
            intent.getBooleanExtra("forceUpdate", false) -> {
                title.setText(R.string.update_required_title)
                message.setText(R.string.update_required_message)
            }
        }
        // Refresh starts the app again from the splash, which asks the server for the status once more.
        findViewById<android.view.View>(R.id.refreshButton).setOnClickListener {
            startActivity(android.content.Intent(this, com.oblalin.aurora.splash.SplashActivity::class.java)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
    }
}
