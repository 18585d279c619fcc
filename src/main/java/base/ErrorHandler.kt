package base

import android.os.Bundle
import android.system.ErrnoException
import android.view.View
import android.widget.ProgressBar
import androidx.drawerlayout.widget.DrawerLayout
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.utils.AppUtils
import app.ui.base.BaseActivity
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * Base of the zeus screens that host content in the drawer shell (header, drawer,
 * fragment_container, progress bar) and turn failed calls into the app's error kinds.
 */
abstract class ErrorHandler : com.oblalin.aurora.zeus.navigation_drawer.A_Home.HomeActivity() {
    lateinit var headerView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_shell)
        headerView = findViewById(R.id.header_view)
        progressBar = findViewById(R.id.progress)
        drawerLayout = findViewById(R.id.drawer_layout)
    }

    /** The fragment now shown in fragment_container. */
    var currentFragment: BaseFragment? = null

    fun setActiveFragment(fragment: BaseFragment) {
        currentFragment = fragment
    }

    /** The shell's drawer has no list of its own; a refresh redraws it and closes it if left open. */
    fun updateNavigationDrawer() {
        drawerLayout?.closeDrawers()
        drawerLayout?.invalidate()
    }

    /** "ERROR_TIMEOUT", "ERROR_INTERNETCONNECTION" or "Genric" for a failed call. */
    fun handleFailure(t: Throwable?): Throwable {
        if (t is SocketTimeoutException) return Throwable("ERROR_TIMEOUT")
        if (!AppUtils.isNetworkAvailable()) return Throwable("ERROR_INTERNETCONNECTION")
        val cause = t?.cause?.cause
        if (t is ConnectException && cause is ErrnoException && cause.errno == 101) return Throwable("ERROR_INTERNETCONNECTION")
        return Throwable("Genric")
    }

    /** "ERROR_SERVICE_NOT_AVAILABLE" for 500, 502, 503 and 504, otherwise "Genric". */
    fun handleResponse(response: Response<*>): Throwable =
        if (response.code() in listOf(500, 502, 503, 504)) Throwable("ERROR_SERVICE_NOT_AVAILABLE") else Throwable("Genric")
}
