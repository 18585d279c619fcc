package n1

import android.content.Context
import android.content.pm.ApplicationInfo

/** Test keys are allowed only on a debuggable build. */
object TestKeyChecker {
    @JvmStatic
    fun areTestKeysAllowed(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
