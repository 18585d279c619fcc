package app.ui.base

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatDelegate
import app.events2.AppSettings
import com.oblalin.aurora.commons.utils.CommonUtils
import app.ui.theme.ThemedActivityBase
import com.oblalin.aurora.commons.i10.LocaleActivity.DarkModeConfig
import com.oblalin.aurora.commons.utils.AppUtils
import java.util.Locale

/**
 * Base Activity that applies font scale, dark mode, locale and orientation settings.
 */
abstract class BaseActivity : ThemedActivityBase() {

    /** The screen's Rx subscriptions, disposed when the screen is destroyed. */
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Attaches the base context for the Activity lifecycle.
     *
     * @param newBase The new base context.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = newBase.resources.configuration
        // Caps font scale at 1.3, so a system scale of 1.5 is applied as 1.3 and smaller scales
        // pass through unchanged. This edits the configuration read from newBase.
        if (configuration.fontScale > 1.3) {
            configuration.fontScale = 1.3f
        }
        val pref: SharedPreferences = AppSettings.mainPrefs
        // darkMode 1 forces light and 2 forces dark. 0, the default when the key is unset, and any
        // other value leave the night mode as it is.
        when {
            pref.getInt("darkMode", 0) == 1 ->
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            pref.getInt("darkMode", 0) == 2 ->
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        // Apply locale settings to the new base context
        val context = newBase.createConfigurationContext(configuration)
        // The locale is resolved from the context that already has the capped font scale.
        // Locale.setDefault changes it for the whole process.
        val currentLocale = CommonUtils.getCurrentLocale(context)
        Locale.setDefault(currentLocale)
        // The final context carries both the font cap and the locale.
        val localeConfiguration = Configuration(context.resources.configuration)
        localeConfiguration.setLocale(currentLocale)
        super.attachBaseContext(context.createConfigurationContext(localeConfiguration))
    }

    /**
     * Applies the theme resource for the Activity.
     *
     * @param theme The Resources.Theme object to apply.
     * @param resid The resource ID of the theme.
     * @param first Specifies whether the theme is the first one in the stack.
     */
    override fun onApplyThemeResource(theme: Resources.Theme, resid: Int, first: Boolean) {
        // Apply orientation settings based on the device type
        requestedOrientation = if (AppUtils.isTabletDevice()) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onApplyThemeResource(theme, resid, first)
    }

    /**
     * Called when the Activity is first created.
     *
     * @param savedInstanceState The saved instance state Bundle.
     * @param persistentState The persistent state Bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // Apply orientation settings based on the device type
        requestedOrientation = if (AppUtils.isTabletDevice()) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // This overload runs only for activities with a persistable mode, so onApplyThemeResource
        // sets the same orientation for every activity.
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * Determines whether to enable dark mode based on the specified DarkModeConfig.
     *
     * @param darkModeConfig The DarkModeConfig value indicating the desired dark mode setting.
     */
    fun shouldEnableDarkMode(darkModeConfig: DarkModeConfig) {
        // Applies at once for the whole process; any other value keeps the current mode.
        when (darkModeConfig) {
            DarkModeConfig.YES -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            DarkModeConfig.NO -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            DarkModeConfig.FOLLOW_SYSTEM -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            else -> {
            }
        }
    }


    /** The callbacks waiting for the answer to a permission request, by request code. */
    private val permissionCallbacks = HashMap<Int, (Int) -> Unit>()

    /**
     * Runs onGranted with requestCode at once when the permissions of requestCode are held (13: the
     * camera; other codes: reading the device's images and files), else asks for them and runs it
     * once they are granted.
     */
    fun checkForPermission(requestCode: Int, onGranted: (Int) -> Unit) {
        val needed = permissionsFor(requestCode).filter {
            androidx.core.content.ContextCompat.checkSelfPermission(this, it) != android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        if (needed.isEmpty()) {
            onGranted(requestCode)
        } else {
            permissionCallbacks[requestCode] = onGranted
            androidx.core.app.ActivityCompat.requestPermissions(this, needed.toTypedArray(), requestCode)
        }
    }

    private fun permissionsFor(requestCode: Int): List<String> = when {
        requestCode == 13 -> listOf(android.Manifest.permission.CAMERA)
        android.os.Build.VERSION.SDK_INT >= 33 -> listOf(android.Manifest.permission.READ_MEDIA_IMAGES)
        else -> listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val onGranted = permissionCallbacks.remove(requestCode) ?: return
        if (grantResults.isNotEmpty() && grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }) {
            onGranted(requestCode)
        } else {
            afterPermissionDenied(requestCode)
        }
    }

    /** What a screen starts once the permissions of requestCode are held (see [checkForPermission]). */
    open fun afterPermissionGrantedStartIntent(requestCode: Int) {
    }

    /** Told when the user refuses the permissions asked for with requestCode. */
    open fun afterPermissionDenied(requestCode: Int) {
    }
}
