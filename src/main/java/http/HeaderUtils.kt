package http

import java.util.Locale

/** HTTP header helpers. */
object HeaderUtils {

    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)

    /** Headers whose values must not appear in error messages or logs. */
    @JvmStatic
    fun isSensitiveHeader(name: String): Boolean =
        name.equals("Authorization", ignoreCase = true) ||
            name.equals("Cookie", ignoreCase = true) ||
            name.equals("Proxy-Authorization", ignoreCase = true) ||
            name.equals("Set-Cookie", ignoreCase = true)
}
