package app.orgchart.model

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.utils.AppUtils

data class OrganizationChild(
    @SerializedName("user")
    val user: OrganizationUser,

    @SerializedName("childCount")
    val childCount: Int
) : Comparable<OrganizationChild>  {



    /**
     * Orders children by user name. Children with no user sort first, then those with no usable
     * name, then the rest by name.
     */
    override fun compareTo(other: OrganizationChild): Int {
         return if(user != null && other.user != null){
             if(AppUtils.isNotNullOrEmpty(user.name) && AppUtils.isNotNullOrEmpty( other.user.name)) {
                 user.name.compareTo(other.user.name)
             }else{
                 AppUtils.isNotNullOrEmpty(user.name).compareTo(AppUtils.isNotNullOrEmpty(other.user.name))
             }
         } else{
            (user != null).compareTo(other.user != null)
        }
    }

    override fun toString(): String {
        return "OrganizationChild(user=$user, childCount=$childCount)"
    }
}
