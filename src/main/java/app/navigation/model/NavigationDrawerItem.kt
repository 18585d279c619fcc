/*
 * Pairs a drawer entry's name with an integer resource id.
 */
package app.navigation.model

data class NavigationDrawerItem(val name: String, val resId: Int)
