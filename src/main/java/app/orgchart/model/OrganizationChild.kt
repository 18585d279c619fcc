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
     * Orders children by user name. If either side has no user or no usable name, the result is
     * -1, so the receiver sorts first.
     */
    override fun compareTo(other: OrganizationChild): Int {
         return if(user != null && other.user != null){
             if(AppUtils.isNotNullOrEmpty(user.name) && AppUtils.isNotNullOrEmpty( other.user.name)) {
                 user.name.compareTo(other.user.name)
             }else{
                 -1
             }
         } else{
            -1
        }
    }

    override fun toString(): String {
        return "OrganizationChild(user=$user, childCount=$childCount)"
    }
}
