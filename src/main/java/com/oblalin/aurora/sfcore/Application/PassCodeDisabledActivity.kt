/*
 * Shows the passcode-disabled screen. onCreate inflates the layout, hides the loading area, shows
 * the title and message, and colors the status bar from AppConfig. Pressing back dispatches a
 * FINISH event on the home activity bus before the activity closes, and onDestroy drops the logo
 * and window references. The lifecycle overrides are final, so subclasses cannot replace them.
 */
package com.oblalin.aurora.sfcore.Application

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bus.HomeActivityEvent
import bus.HomeActivityEventBus
import com.oblalin.aurora.commons.eventbus.HomeActivityBus
import com.oblalin.aurora.sfcore.R
import config.AppConfig
import logging.Logger

open class PassCodeDisabledActivity : AppCompatActivity() {
    var loadingLayout: RelativeLayout? = null
    var contentLayout: RelativeLayout? = null
    var logoImage: ImageView? = null
    var statusBarWindow: Window? = null
    var titleText: TextView? = null
    var messageText: TextView? = null

    /**
     * The FINISH event is dispatched before super closes this activity. If the bus does not exist
     * yet, it is created with double-checked locking.
     */
    final override fun onBackPressed() {
        if (HomeActivityEventBus.instance == null) {
            synchronized(HomeActivityEventBus::class.java) {
                if (HomeActivityEventBus.instance == null) {
                    HomeActivityEventBus.instance = HomeActivityEventBus()
                }
            }
        }
        HomeActivityEventBus.instance!!
            .dispatch(HomeActivityEvent(HomeActivityBus.Type.FINISH))
        super.onBackPressed()
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passcode_disabled_layout)

        loadingLayout = findViewById<RelativeLayout>(R.id.passcodeDisabledLoadingLayout)
        logoImage = findViewById<ImageView>(R.id.passcodeDisabledLogoImageView)
        contentLayout = findViewById<RelativeLayout>(R.id.passcodeDisabledContentLayout)
        titleText = findViewById<TextView>(R.id.passcodeDisabledTitleText)
        messageText = findViewById<TextView>(R.id.passcodeDisabledMessageText)

        // Each view must exist in the layout; if an id is missing, the !! throws.
        loadingLayout!!.visibility = View.GONE
        contentLayout!!.visibility = View.VISIBLE
        titleText!!.visibility = View.VISIBLE
        messageText!!.visibility = View.VISIBLE

        statusBarWindow = window
        // The status bar color only shows once translucent status is cleared and system bar
        // backgrounds are drawn, so both flags are set before the color.
        statusBarWindow!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        statusBarWindow!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        AppConfig.settings()
        statusBarWindow!!.statusBarColor = AppConfig.getStatusBarColor()

        Logger.log("Login", "Passcode_logs Passcode onCreate")
    }



    public final override fun onDestroy() {
        super.onDestroy()
        if (logoImage != null){
            logoImage!!.unscheduleDrawable(null)
            logoImage = null
        }
        // Relies on onCreate having set statusBarWindow.
        statusBarWindow!!.clearFlags(0)
        statusBarWindow = null
    }

    public final override fun onResume() {
        super.onResume()
    }
}
