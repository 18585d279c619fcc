package app.orgchart.model

import com.google.gson.annotations.SerializedName

/**
 * A single person of the org chart (the user, the manager or the grand-manager).
 */
data class OrganizationNode(
    @SerializedName("person")
    val person: OrganizationChild?
)
