package alerts

import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.utils.ErrorReporter

/** Shows the error of a code ("ERROR_INTERNETCONNECTION": the offline text) over a network screen. */
object ErrorPopup {
    @JvmStatic
    fun showErrorPopup(errorCode: String, activity: NetworkActivity) {
        ErrorReporter.getInstance().showError(activity, Throwable(errorCode))
    }
}
