package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import appcontext.AppContextHolder
import kotlin.math.roundToInt

/** sfcore helpers: passcode state, connectivity, text checks and unit conversion. */
object SfAppUtils {

    /** Passcode state, reset each time the app goes to the background. */
    @JvmField var passcodeRequired: Boolean = false
    @JvmField var returnedFromBackground: Boolean = false
    @JvmField var passcodeShown: Boolean = false
    @JvmField var passcodeValidated: Boolean = false
    @JvmField var passcodeInProgress: Boolean = false

    /** Set once the home screen has been started in this process. */
    @JvmField var homeLaunched: Boolean = false

    /** A size in pixels that the splash reads from the resources for layout use. */
    @JvmField var dimenSize: Int = 0

    /** In-memory items cached for the signed-in user; emptied on sign-out. */
    class Cache {
        val items: MutableList<Any> = ArrayList()
    }

    private val cache = Cache()

    @JvmStatic
    fun getCache(): Cache = cache

    @JvmStatic
    fun isNotNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun isValidString(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

    /** True when the active network has internet capability. */
    @JvmStatic
    fun isInternetAvailable(): Boolean {
        val manager = AppContextHolder.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isInternetAvailable()

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * AppContextHolder.instance.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPixels(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
