package app.orgchart.model

import com.google.gson.annotations.SerializedName

/**
 * A person as the org chart shows them: name, title, department, location and photo.
 */
data class OrganizationUser(
    @SerializedName("name")
    val name: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("department")
    val department: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("img")
    val img: String?,
    @SerializedName("id")
    val id: String? = null
)
