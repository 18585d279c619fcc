package com.oblalin.aurora.sfcore.contentdetail.event

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.UserPrefs
import com.google.gson.Gson
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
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
import event.ContentSelectedEvent

/** State of the event detail (sfcore): the event from the server, its RSVP, attendees and sentiment. */
class EventViewModel : ViewModel() {

    interface EventService {
        @GET("v1/content/{contentId}")
        fun getEvent(@Path("contentId") contentId: String?): Call<ResponseBody>

        @PUT("v1/events/{contentId}/rsvp")
        fun rsvp(@Path("contentId") contentId: String?, @Body body: RequestBody): Call<ResponseBody>

        @retrofit2.http.POST("v1/content/{contentId}/sentiment")
        fun sendSentiment(@Path("contentId") contentId: String?, @Body body: RequestBody): Call<ResponseBody>

        /** Likes or unlikes the content: body {action: "like" | "unlike"}; the content as it is now. */
        @retrofit2.http.POST("v1/content/{contentId}/like")
        fun like(@Path("contentId") contentId: String?, @Body body: RequestBody): Call<ResponseBody>
    }

    private val service: EventService by lazy {
        val url = UserPrefs.getBaseUrl()
        Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/").build().create(EventService::class.java)
    }

    var contentId: String? = null
    /** 0 while the event still asks for a read acknowledgement. */
    val acknowledgementStatus = MutableLiveData<Int>()
    val isLoaded = MutableLiveData(false)
    var embeddedImages: List<ContentDetail.ContentImage> = emptyList()
    var sentimentOptions: Array<String>? = null
    val questionText = MutableLiveData<String>()
    /** The sentiment question the event asks, if any. */
    val sentimentQuestion = MutableLiveData<sentiment.SentimentQuestion?>()
    /** True once the user has answered the sentiment question (on the server). */
    val sentimentAnswered = MutableLiveData<Boolean?>()
    /** False once the RSVP footer is collapsed. */
    val paddingLiveData = MutableLiveData(true)
    val error = MutableLiveData<String?>()
    val body = MutableLiveData<String?>()
    /** Whether the user likes the event, and how many do. */
    var isLiked = false
    val likeCount = MutableLiveData<Int>()
    /** Where the event takes place. */
    val location = MutableLiveData<String?>()

    /** Names of the attendees. */
    val expertiseFlow = MutableStateFlow<List<String>>(emptyList())
    /** The user's RSVP: yes, no, maybe or null. */
    val rsvpFlow = MutableStateFlow<String?>(null)
    /** The loaded event. */
    val eventFlow = MutableStateFlow<ContentDetail?>(null)

    private fun <T> call(block: () -> Call<ResponseBody>, onDone: (JSONObject) -> T) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val response = block().execute()
                    val text = response.body()?.string()
                    if (response.isSuccessful && text != null) JSONObject(text) else { null.also { error.postValue("HTTP " + response.code()) } }
                } catch (e: Exception) {
                    null.also { error.postValue(e.message ?: e.toString()) }
                }
            }
            if (result != null) onDone(result.optJSONObject("result") ?: result)
        }
    }

    /** Loads the event. */
    fun load() {
        val id = contentId ?: return
        call({ service.getEvent(id) }) { json ->
            val names = ArrayList<String>()
            json.optJSONArray("attendees")?.let { for (i in 0 until it.length()) names.add(it.getJSONObject(i).optString("name")) }
            expertiseFlow.value = names
            rsvpFlow.value = answerName(json)
            acknowledgementStatus.value = if (json.optBoolean("isAwarenessCheckRequired") && !json.optBoolean("isAcknowledged")) 0 else 1
            body.value = json.optString("body", "")
            location.value = json.optString("location", "")
            isLiked = json.optBoolean("isLiked")
            likeCount.value = json.optInt("likeCount")
            embeddedImages = json.optJSONArray("contentImages")?.let { arr ->
                (0 until arr.length()).map { Gson().fromJson(arr.getJSONObject(it).toString(), ContentDetail.ContentImage::class.java) }
            } ?: emptyList()
            sentimentAnswered.value = json.has("sentiment")
            sentimentQuestion.value = json.optJSONObject("sentimentConfiguration")?.let { Gson().fromJson(it.toString(), sentiment.SentimentQuestion::class.java) }
            eventFlow.value = Gson().fromJson(json.toString(), ContentDetail::class.java)
            isLoaded.value = true
        }
    }

    /** Records the user's answer (yes, no, maybe). */
    fun rsvp(answer: String) {
        val id = contentId ?: return
        val payload = JSONObject().put("respondedWith", answer.take(1)).toString().toRequestBody("application/json".toMediaType())
        call({ service.rsvp(id, payload) }) { json ->
            rsvpFlow.value = answerName(json)
            val names = ArrayList<String>()
            json.optJSONArray("attendees")?.let { for (i in 0 until it.length()) names.add(it.getJSONObject(i).optString("name")) }
            expertiseFlow.value = names
        }
    }

    /** Records the user's answer to the sentiment question: the option's [rating] (its place on the scale) and text. */
    fun sendSentiment(rating: Int, answer: String?) {
        val payload = JSONObject().put("rating", rating).put("answer", answer).toString().toRequestBody("application/json".toMediaType())
        call({ service.sendSentiment(contentId, payload) }) { sentimentAnswered.value = true }
    }

    /** Likes the event ([like]) or takes the like back; the screen follows through the app's event bus. */
    fun like(like: Boolean) {
        val id = contentId ?: return
        val payload = JSONObject().put("action", if (like) "like" else "unlike").toString().toRequestBody("application/json".toMediaType())
        call({ service.like(id, payload) }) { json ->
            isLiked = json.optBoolean("isLiked")
            bus.EventBus.getInstance().post(events.ContentToggleEvent(contentId = id, isEnabled = isLiked))
            bus.EventBus.getInstance().post(ContentSelectedEvent(id, isLiked))
        }
    }

    /** The user's answer of an event record (rsvp.respondedWith y, n or m) as yes, no or maybe. */
    private fun answerName(json: JSONObject): String? = when (json.optJSONObject("rsvp")?.optString("respondedWith")) {
        "y" -> "yes"
        "n" -> "no"
        "m" -> "maybe"
        else -> null
    }

    /** Forgets the loaded event and loads it again. */
    fun reset() {
        isLoaded.value = false
        eventFlow.value = null
        load()
    }
}
