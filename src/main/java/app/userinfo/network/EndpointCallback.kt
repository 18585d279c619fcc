/*
 * Completes one follow-up request for a profile screen by filling a shared HomeResultHolder and
 * posting it to the repository's current live data. The int type picks the request: 0 is
 * endorsements, 1 is the org chart, and any other value is published content. Each instance owns
 * the holder it was given, so the three parallel requests post three separate holders. On both
 * success and failure exactly one post happens per request, so an observer always hears back once
 * for each request.
 */
package app.userinfo.network

import content.ContentResponse
import app.orgchart.model.OrgChartResponse

import com.oblalin.aurora.commons.model.profile.endorsement.UserEndrosement
import com.oblalin.aurora.sfcore.base.ConnectorCountCollector
import com.oblalin.aurora.sfcore.modelnew.home.HomeResultHolder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EndpointCallback(val target: HomeResultHolder, val repository: UserInfoRepository, val type: Int) : Callback<Any> {
    /**
     * All three branches do the same thing: mark the holder as "error", attach the throwable
     * mapped by ConnectorCountCollector, and post the holder. The safe call on liveData means
     * nothing is posted if the repository has no live data yet.
     */
    override fun onFailure(call: Call<Any>, e: Throwable) {
        when (type) {
            0 -> {
                target.apply {
                    this.status = "error"
                    throwable = ConnectorCountCollector.mapThrowable(e)
                    repository.let {
                        it.liveData?.postValue(this)
                    }
                }
            }
            1 -> {
                target.apply {
                    this.status = "error"
                    throwable = ConnectorCountCollector.mapThrowable(e)
                    repository.let {
                        it.liveData?.postValue(this)
                    }
                }
            }
            else -> {
                target.apply {
                    this.status = "error"
                    throwable = ConnectorCountCollector.mapThrowable(e)
                    repository.let {
                        it.liveData?.postValue(this)
                    }
                }
            }
        }
    }

    /**
     * The liveData field is read when the reply arrives, not when the request was made. If
     * request() has run again since then, the result goes to the newer live data.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (type) {
            0 -> {
                // The cast assumes the call made for type 0 returns this model. A body of another
                // type would throw here rather than fall to the error branch.
                val endorsementData = response.body() as UserEndrosement?
                if (response.isSuccessful && endorsementData?.status != "error" && endorsementData != null) {
                    target.userEndrosementResult = endorsementData
                } else {
                    target.status = "error"
                }
                repository.let { it.liveData?.postValue(target) }

            }
            1 -> {
                val orgChartResponse = response.body() as OrgChartResponse?
                if (response.isSuccessful && orgChartResponse?.status != "error" && orgChartResponse != null) {
                    target.orgChartResult = orgChartResponse
                } else {
                    target.status = "error"
                }
                repository.let { it.liveData?.postValue(target) }

            }
            else -> {
                val contentResponseResult = response.body() as ContentResponse?
                if (response.isSuccessful && contentResponseResult?.status != "error" && contentResponseResult != null) {
                    target.contentResult = contentResponseResult
                } else {
                    target.status = "error"
                }
                repository.let { it.liveData?.postValue(target) }

            }
        }

    }
}
