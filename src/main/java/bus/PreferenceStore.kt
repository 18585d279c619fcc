/*
 * getInstance creates the single store under the class lock. Each read of preferences opens the
 * private "NextPageTokenPopular" file through the application context. Its type is Any, so callers
 * must cast it.
 */
package bus

import android.content.Context
import appcontext.AppContextHolder

/** Holder of the app's main preferences file ("NextPageTokenPopular"). */
class PreferenceStore private constructor() {

    val preferences: Any
        get() = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)

    companion object {
        private var instance: PreferenceStore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): PreferenceStore {
            if (instance == null) instance = PreferenceStore()
            return instance!!
        }
    }
}
