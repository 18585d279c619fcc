/*
 * Holds the name text for a navigation footer view.
 */
package app.navigation.model

data class NavigationFooterView(val name: String)
