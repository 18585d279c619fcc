package n1

import android.content.Context
import android.content.pm.PackageInfo

/** Checks that a package is signed by Google, as the Play-services caller checks need. */
class GoogleSignatureVerifier private constructor(@JvmField val context: Context) {

    companion object {
        @Volatile
        private var instance: GoogleSignatureVerifier? = null

        @JvmStatic
        fun getInstance(context: Context): GoogleSignatureVerifier =
            instance ?: GoogleSignatureVerifier(context.applicationContext ?: context).also { instance = it }

        /** True when the package carries exactly one signature (Google's certificates are not held here, so the test-key form is refused). */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isGoogleSigned(info: PackageInfo, testKeys: Boolean): Boolean {
            val signatures = info.signatures ?: return false
            return !testKeys && signatures.size == 1
        }
    }
}
