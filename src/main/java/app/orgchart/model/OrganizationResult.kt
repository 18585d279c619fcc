/*
 * Gson model of an org chart result holding the user node, the parent and grandparent nodes and
 * the children list; the JSON keys children and grandparent map to childrenList and grandParent.
 */
package app.orgchart.model

import com.google.gson.annotations.SerializedName

data class OrganizationResult(
    @SerializedName("userNode")
    val userNode: OrganizationNode,
    @SerializedName("parent")
    val parent: OrganizationNode,
    @SerializedName("children")
    val childrenList: List<OrganizationChild>,
    @SerializedName("grandparent")
    val grandParent: OrganizationNode
){

    override fun toString(): String {
        return "OrganizationResult(userNode=$userNode, parent=$parent, childrenList=$childrenList, grandParent=$grandParent)"
    }
}
