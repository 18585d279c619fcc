/*
 * Plain data holder for one keyed entry: its value and ids plus nullable flags such as disable,
 * show and isContactEditable. Every property has a default, so any subset can be passed.
 */
package app.notification

data class Elements(
    val id: Int? = null,
    val key: String? = null,
    var value: String? = "",
    var objectId: String? = "",
    val languageIdFromServer: String? = "",
    var disable: Boolean? = true,
    val mappingKey: String? = "",
    var showNonEditableFields: Boolean? = true,
    val isMultiValued: Boolean? = false,
    val isNewScreenListing: Boolean? = false,
    var show: Boolean? = false,
    val isSlackOrMsTeams: Boolean? = false,
    val isContactVisibility: Boolean? = false,
    var isContactEditable: Boolean? = false
)
