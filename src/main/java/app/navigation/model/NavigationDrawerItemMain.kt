/*
 * Wraps any drawer item with a type and an update flag.
 */
package app.navigation.model

data class NavigationDrawerItemMain(val type: Int, val isUpdated: Boolean, val item: Any)
