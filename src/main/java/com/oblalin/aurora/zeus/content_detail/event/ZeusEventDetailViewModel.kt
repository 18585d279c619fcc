package com.oblalin.aurora.zeus.content_detail.event

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.UserPrefs
import com.google.gson.Gson
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** State of the zeus event detail: the event from the server, its organisers, RSVP and translation. */
class ZeusEventDetailViewModel : ViewModel() {

    interface EventService {
        @GET("v1/content/{contentId}")
        fun getEvent(@Path("contentId") contentId: String?): Call<ResponseBody>

        @retrofit2.http.POST("v1/translate")
        fun translate(@Body body: RequestBody): Call<ResponseBody>

        @PUT("v1/events/{contentId}/rsvp")
        fun rsvp(@Path("contentId") contentId: String?, @Body body: RequestBody): Call<ResponseBody>

        @retrofit2.http.POST("v1/content/{contentId}/sentiment")
        fun sendSentiment(@Path("contentId") contentId: String?, @Body body: RequestBody): Call<ResponseBody>

        /** Likes or unlikes the content: body {action: "like" | "unlike"}; the content as it is now. */
        @retrofit2.http.POST("v1/content/{contentId}/like")
        fun like(@Path("contentId") contentId: String?, @Body body: RequestBody): Call<ResponseBody>

        /** Adds the content to the favourites or removes it: body {action: "add" | "remove"}; the content as it is now. */
        @retrofit2.http.POST("v1/content/{contentId}/favorite")
        fun favorite(@Path("contentId") contentId: String?, @Body body: RequestBody): Call<ResponseBody>
    }

    private val service: EventService by lazy {
        val url = UserPrefs.getBaseUrl()
        Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/").build().create(EventService::class.java)
    }

    var contentId: String? = null
    var isContentViewTracked = false
    val loading = MutableLiveData(false)
    val detail = MutableLiveData<ContentDetail.ContentDetailData?>()
    val organizers = MutableLiveData<List<ContentDetail.ListOfOrganizer>>()
    /** The user's RSVP: y, n or m. */
    val rsvpStatus = MutableLiveData<String>()
    val error = MutableLiveData<String?>()
    /** The body now shown (original or translated). */
    val bodyText = MutableLiveData<String?>()
    var textToBeTranslated: String? = null
    /** The sentiment question the event asks, if any. */
    val sentimentConfiguration = MutableLiveData<com.oblalin.aurora.commons.model.sentiment.SentimentConfiguration?>()

    private fun request(block: () -> Call<ResponseBody>, onDone: (JSONObject) -> Unit) {
        loading.value = true
        viewModelScope.launch {
            val json = withContext(Dispatchers.IO) {
                try {
                    val response = block().execute()
                    val text = response.body()?.string()
                    if (response.isSuccessful && text != null) JSONObject(text) else null.also { error.postValue("HTTP " + response.code()) }
                } catch (e: Exception) {
                    null.also { error.postValue(e.message ?: e.toString()) }
                }
            }
            loading.value = false
            if (json != null) onDone(json.optJSONObject("result") ?: json)
        }
    }

    private fun show(json: JSONObject) {
        val data = Gson().fromJson(json.toString(), ContentDetail.ContentDetailData::class.java)
        organizers.value = data.listOfOrganizers ?: emptyList()
        rsvpStatus.value = data.getRsvp()?.respondedWith ?: ""
        bodyText.value = data.getBody()
        sentimentConfiguration.value = json.optJSONObject("sentimentConfiguration")?.let { Gson().fromJson(it.toString(), com.oblalin.aurora.commons.model.sentiment.SentimentConfiguration::class.java) }
        detail.value = data
    }

    /** Loads the event again. */
    fun reload(context: Context) {
        val id = contentId ?: return
        request({ service.getEvent(id) }, ::show)
    }

    /** Records the user's answer: y, n or m. */
    fun rsvp(answer: String) {
        val id = contentId ?: return
        val payload = JSONObject().put("respondedWith", answer).toString().toRequestBody("application/json".toMediaType())
        request({ service.rsvp(id, payload) }, ::show)
    }

    /** Records the user's answer to the sentiment question: the option's [rating] (its place on the scale) and text. */
    fun sendSentiment(rating: Int, answer: String?) {
        val payload = JSONObject().put("rating", rating).put("answer", answer).toString().toRequestBody("application/json".toMediaType())
        request({ service.sendSentiment(contentId, payload) }) { }
    }

    /** Likes the event ([like]) or takes the like back; the screen's like controls follow through the app's event bus. */
    fun like(like: Boolean) {
        val id = contentId ?: return
        val payload = JSONObject().put("action", if (like) "like" else "unlike").toString().toRequestBody("application/json".toMediaType())
        request({ service.like(id, payload) }) { json ->
            bus.EventBus.getInstance().post(events.ButtonStateEvent(sourceId = id, contentId = id, enabled = like))
            bus.EventBus.getInstance().post(app.core.ContentEvent(id, !like))
            show(json)
        }
    }

    /** Adds the event to the user's favourites ([add]) or removes it. */
    fun favorite(add: Boolean) {
        val id = contentId ?: return
        val payload = JSONObject().put("action", if (add) "add" else "remove").toString().toRequestBody("application/json".toMediaType())
        request({ service.favorite(id, payload) }, ::show)
    }

    /** Translates [texts] into [targetLangCode]; [onDone] gets the translations in the same order. */
    fun translate(texts: List<String>, targetLangCode: String, onDone: (ArrayList<String>) -> Unit) {
        val payload = JSONObject().put("texts", org.json.JSONArray(texts)).put("targetLangCode", targetLangCode)
            .toString().toRequestBody("application/json".toMediaType())
        request({ service.translate(payload) }) { json ->
            val list = ArrayList<String>()
            json.optJSONArray("translations")?.let { for (i in 0 until it.length()) list.add(it.getString(i)) }
            onDone(list)
        }
    }

    /** Shows the translated body. */
    fun refreshTranslation() {
        bodyText.value = textToBeTranslated
    }
}
