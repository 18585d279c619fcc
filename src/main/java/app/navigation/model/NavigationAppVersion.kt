/*
 * Holds an app version name and code, with built-in defaults.
 */
package app.navigation.model

data class NavigationAppVersion(val versionName: String = "5.3.3", val versionCode: Int = 530030)
