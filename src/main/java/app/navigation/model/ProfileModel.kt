/*
 * Holds a profile name and an optional image URL.
 */
package app.navigation.model

data class ProfileModel (val name: String, val imageUrl: String?)
