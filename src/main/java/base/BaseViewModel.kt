package base

import android.content.Context
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.activity.CommonBaseActivity

/**
 * Base of the app's view models: keeps the repository the screen loads through (null or an
 * unused placeholder for view models that call their own).
 */
open class BaseViewModel(val baseRepository: Any? = null) : ViewModel() {

    /** Shows the network failure message on the screen that hosts this view model. */
    fun showNetworkFailError(context: Context, throwable: Throwable) {
        (context as? CommonBaseActivity)?.showNetworkFailError(throwable)
    }
}
