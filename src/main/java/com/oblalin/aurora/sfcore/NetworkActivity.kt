package com.oblalin.aurora.sfcore

import app.ui.base.BaseActivity
import com.oblalin.aurora.zeus.network.RestAPIInterface
import di.ViewModelFactory

/**
 * Base of the screens that call the server: the REST services NetworkComponentImpl injects, and
 * the alert sheet that home screens show.
 */
abstract class NetworkActivity : BaseActivity() {

    var restApi: RestAPIInterface? = null
    var zeusRestApi: RestAPIInterface? = null

    /** The REST service on the session's base URL (the injected one, else made on first use on the app's client, which signs calls in as the user). */
    val restInterface: RestAPIInterface
        get() {
            if (restApi == null) {
                restApi = api.ApiClientBuilder().build().create(RestAPIInterface::class.java)
            }
            return restApi!!
        }
    lateinit var viewModelFactory: ViewModelFactory

    /** Tells the user a server call failed, with its message. */
    open fun showNetworkFailError(message: String?) {
        android.widget.Toast.makeText(this, message ?: "", android.widget.Toast.LENGTH_LONG).show()
    }

    /** The unread alerts sheet, with the sfcore rows (the zeus screens' HomeApiHolder gives the zeus ones; the sfcore home shell has its own). */
    open val alertsSheet by lazy { com.oblalin.aurora.zeus.utils.AlertsSheet(this, 1) }

    /** Opens the unread alerts sheet (the alert banners of the help screens); the sfcore home shell overrides it. */
    open fun showAlertBottomSheet(z: Boolean) {
        alertsSheet.show()
    }
}
