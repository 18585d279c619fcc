package com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation

import android.os.Bundle
import android.widget.TextView
import app.ui.base.BaseActivity
import com.oblalin.aurora.R

/**
 * The status screen the splash opens instead of home: maintenance ("comingforMaintainance"),
 * segmentation in progress ("issegmentationInProgress") or failed ("segmentFailed").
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
        }
    }
}
