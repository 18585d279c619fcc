package com.oblalin.aurora.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.helper.AppHelper
import app.notification.Notification
import app.notification.NotificationCardModel
import app.notification.NotificationExpandedCardModel
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.ConnectorCountCollector
import com.oblalin.aurora.zeus.repository.BaseRepository
import helpers.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** One channel's settings as the screen shows them: its heading, the e-mail frequency and the mapped sections. */
class NotificationGroup(
    val channel: String,
    val title: Int,
    val frequency: String?,
    val sections: List<NotificationCardModel>
)

/**
 * The notification settings: the person's mobile, browser and e-mail settings from the server,
 * each turned into titled sections of on/off cards by its mapper, and the change of one card.
 */
class NotificationSettingsViewModel : ViewModel() {
    private val repository = object : BaseRepository() {}

    /** The mobile, browser and e-mail groups, once all three have arrived. */
    val groups = MutableLiveData<List<NotificationGroup>>()
    val isNetworkError = MutableLiveData<Throwable?>()

    fun load() {
        isNetworkError.value = null
        val arrived = arrayOfNulls<NotificationGroup>(3)
        fun arrive(index: Int, group: NotificationGroup) = synchronized(arrived) {
            arrived[index] = group
            if (arrived.all { it != null }) groups.postValue(arrived.map { it!! })
        }
        val api = repository.apiService
        load(api.getMobileNotificationSettings()) {
            arrive(0, NotificationGroup("mobile", R.string.ns_group_mobile, null,
                ConnectorCountCollector().mapToAnotherClass(it, "mobile").orEmpty()))
        }
        load(api.getBrowserNotificationSettings()) {
            @Suppress("UNCHECKED_CAST")
            val sections = AppUtils.getInstance().mapToAnotherClass(it, "browser") as List<NotificationCardModel>?
            arrive(1, NotificationGroup("browser", R.string.ns_group_browser, null, sections.orEmpty()))
        }
        load(api.getEmailNotificationSettings()) {
            val email = AppHelper.mapToAnotherClass(it, "email") as Notification?
            arrive(2, NotificationGroup("email", R.string.ns_group_email, email?.emailNotificationFrequency, email?.items.orEmpty()))
        }
    }

    /** Sends the card's new value; the card keeps it once the server has it, else the groups show again as they were. */
    fun update(channel: String, card: NotificationExpandedCardModel, checked: Boolean) {
        load(repository.apiService.updateNotificationSetting(channel, mapOf(card.key to checked)),
            onFailure = { groups.postValue(groups.value) }) { card.checked = checked }
    }

    private fun <T> load(call: Call<BaseResponse<T>>, onFailure: () -> Unit = {}, onResult: (T) -> Unit) {
        call.enqueue(object : Callback<BaseResponse<T>> {
            override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                val result = response.body()?.result
                if (response.isSuccessful && result != null) onResult(result) else fail(HttpException(response))
            }

            override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) = fail(t)

            private fun fail(t: Throwable) {
                isNetworkError.postValue(t)
                onFailure()
            }
        })
    }
}
