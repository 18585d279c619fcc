package com.oblalin.aurora.sfcore

import app.ui.base.BaseActivity
import com.oblalin.aurora.zeus.network.RestAPIInterface

/**
 * Base of the screens that call the server: the REST services NetworkComponentImpl injects, and
 * the alert sheet that home screens show.
 */
abstract class NetworkActivity : BaseActivity() {

    var restApi: RestAPIInterface? = null
    var zeusRestApi: RestAPIInterface? = null

    /** Shows (true) or hides the alert bottom sheet; screens that have one override it. */
    open fun showAlertBottomSheet(z: Boolean) {
    }
}
