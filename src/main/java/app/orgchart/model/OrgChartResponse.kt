/*
 * Gson model of an org chart response: status, message and timestamp strings around an
 * OrganizationResult, with a toString that labels itself OrgChart.
 */
package app.orgchart.model

import com.google.gson.annotations.SerializedName

data class OrgChartResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("result")
    val result: OrganizationResult,
    @SerializedName("responseTimeStamp")
    val responseTimeStamp: String,
    @SerializedName("message")
    val message: String
){

    override fun toString(): String {
        return "OrgChart(status=$status, result=$result, responseTimeStamp=$responseTimeStamp, message=$message)"
    }
}
