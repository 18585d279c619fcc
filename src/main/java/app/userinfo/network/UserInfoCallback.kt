/*
 * Handles the reply to the user-info request and then starts the dependent requests. A good reply
 * is stored in the shared ref, posted as a user-info result, and its ids are copied into the
 * shared parameter map. It then enqueues the org chart (type 1), endorsements (type 0) and
 * published-content (type 2) requests, each with its own flagged holder, through EndpointCallback.
 * Last, it saves the user's permission flags to preferences. Any other outcome posts one error
 * holder, and no follow-up request is made.
 */
package app.userinfo.network

import androidx.core.content.edit

import app.prefs.AtkPrefs

import com.oblalin.aurora.commons.model.profile.UserInfo
import com.oblalin.aurora.sfcore.base.ConnectorCountCollector
import com.oblalin.aurora.sfcore.modelnew.home.HomeResultHolder
import com.oblalin.aurora.sfcore.utils.AppUtils

import java.util.WeakHashMap

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * userInfoRef and paramMap are created by UserInfoRepository.request() and handed in, so values
 * written here are visible to the repository side too.
 */
class UserInfoCallback(
    private val userInfoRef: Ref.ObjectRef<Any?>,
    private val paramMap: WeakHashMap<String, Any?>,
    private val repository: UserInfoRepository
) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        HomeResultHolder().apply {
            this.status = "error"
            throwable = ConnectorCountCollector.mapThrowable(t)
            repository.let {
                it.liveData?.postValue(this)
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // The raw body is stored before any check, so the ref holds whatever the server sent, even
        // on an error reply.
        userInfoRef.element = response.body()
        if (response.isSuccessful && response.errorBody() == null) {
            if (response.body() != null) {
                val userInfoResponseResult: UserInfo =
                    response.body() as UserInfo
                if (userInfoResponseResult.status != "error") {
                    // Missing ids become empty strings rather than null. A result with no peopleId
                    // still sends the follow-up requests with peopleId "".
                    val peopleId: String =
                        userInfoResponseResult.result?.peopleId ?: ""
                    val sfUsrId: String? =
                        userInfoResponseResult.result?.sfUserId ?: ""
                    // These two entries are what the endorsement request below sends, so they must
                    // be written before it is enqueued.
                    paramMap["peopleId"] = peopleId
                    paramMap["sfUserId"] = sfUsrId
                    // The user-info holder is posted before any follow-up is enqueued. Follow-up
                    // results then arrive later, in whatever order the network completes them.
                    HomeResultHolder().apply {
                        this.userInfoResult = userInfoRef.element as UserInfo?
                        this.isForGetUserApi = true
                        repository?.let {
                            it.liveData?.postValue(this)
                        }
                    }

                    // Follow-up requests: org chart, endorsements and published content
                    val orgChartUserInfo = userInfoRef.element as UserInfo?
                    val orgChartParams = WeakHashMap<String, Any?>()
                    // The org chart asks for children and the parent, but not the grandparent, of
                    // this peopleId. The map goes through AppUtils.toRequestParams before sending.
                    orgChartParams["includeChildren"] = true
                    orgChartParams["includeGrandparent"] = false
                    orgChartParams["peopleId"] = peopleId
                    orgChartParams["includeParent"] = true
                    val orgChartHolder = HomeResultHolder().apply {
                        this.isOrgCharApi = true
                        this.userInfoResult = orgChartUserInfo
                    }
                    repository.apiService.getPeopleOrgChart(AppUtils.toRequestParams(orgChartParams))
                        .enqueue(EndpointCallback(orgChartHolder, repository, 1))

                    val endorsementUserInfo = userInfoRef.element as UserInfo?
                    val endorsementHolder = HomeResultHolder().apply {
                        this.isEndorsementApi = true
                        this.userInfoResult = endorsementUserInfo
                    }
                    // Unlike the other two requests, endorsements get the shared paramMap
                    // directly. It carries only peopleId and sfUserId.
                    repository.apiService.getUserEndorsmentsApi(paramMap)
                        .enqueue(EndpointCallback(endorsementHolder, repository, 0))

                    val publishContentUserInfo = userInfoRef.element as UserInfo?
                    val publishContentHolder = HomeResultHolder().apply {
                        this.isPublishContentApi = true
                        this.userInfoResult = publishContentUserInfo
                    }
                    val contentParams = WeakHashMap<String, Any?>()
                    contentParams["includeTotal"] = true
                    contentParams["peopleId"] = peopleId
                    contentParams["sortBy"] = "publishedNewest"
                    contentParams["filter"] = "author"
                    contentParams["status"] = "published"
                    // Requests the 16 newest published items where this person is the author,
                    // together with a total count.
                    contentParams["size"] = 16
                    repository.apiService.getUserAllContentsApi(AppUtils.toRequestParams(contentParams))
                        .enqueue(EndpointCallback(publishContentHolder, repository, 2))

                    val userPermissions = userInfoResponseResult.result?.permissions
                    // Each flag is written in its own edit block. If permissions are null, every
                    // flag is stored as false, because null == true is false and
                    // canAccessAnalytics falls back to false.
                    AtkPrefs.mainPrefs.apply {
                        edit { putBoolean("isNewHire", userPermissions?.isNewHire == true) }
                        edit { putBoolean("isContentManager", userPermissions?.isContentManager == true) }
                        edit { putBoolean("isSiteOwner", userPermissions?.isSiteOwner == true) }
                        edit { putBoolean("isSystemAdmin", userPermissions?.isSystemAdmin == true) }
                        edit { putBoolean("isSiteManager", userPermissions?.isSiteManager == true) }
                        edit { putBoolean("isAppManager", userPermissions?.isAppManager() == true) }
                        edit { putBoolean("isUnlistedAdmin", userPermissions?.isUnlistedAdmin == true) }
                        edit { putBoolean("canAccessAnalytics", userPermissions?.canAccessAnalytics ?: false) }
                    }
                    // The early return keeps the error holder below from also being posted after a
                    // successful reply.
                    return
                }
            }
        }
        // Reached for an error reply, a null body or a status of "error".
        HomeResultHolder().apply {
            // This error holder has no throwable, unlike the one in onFailure. The non-null
            // assertion requires liveData to be set, which request() does before enqueuing.
            this.status = "error"
            repository.let {
                it.liveData!!.postValue(this)
            }
        }
    }

}
