package com.oblalin.aurora.zeus.content_detail.page

import android.content.Context
import android.text.Html
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.UserPrefs
import com.google.gson.Gson
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

/** State of the page detail: the content loaded from the server, album position, sentiment and translation. */
class PageDetailViewModel : ViewModel() {

    interface PageService {
        @GET("v1/content/{contentId}")
        fun getContent(@Path("contentId") contentId: String?): Call<ResponseBody>

        @retrofit2.http.POST("v1/content/{contentId}/answers")
        fun sendAnswer(@Path("contentId") contentId: String?, @retrofit2.http.Body body: okhttp3.RequestBody): Call<ResponseBody>

        @retrofit2.http.POST("v1/translate")
        fun translate(@retrofit2.http.Body body: okhttp3.RequestBody): Call<ResponseBody>

        @retrofit2.http.POST("v1/content/{contentId}/sentiment")
        fun sendSentiment(@Path("contentId") contentId: String?, @retrofit2.http.Body body: okhttp3.RequestBody): Call<ResponseBody>

        /** Likes or unlikes the content: body {action: "like" | "unlike"}; the content as it is now. */
        @retrofit2.http.POST("v1/content/{contentId}/like")
        fun like(@Path("contentId") contentId: String?, @retrofit2.http.Body body: okhttp3.RequestBody): Call<ResponseBody>
    }

    private val service: PageService by lazy {
        val url = UserPrefs.getBaseUrl()
        Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/").build().create(PageService::class.java)
    }

    /** Set by the network component: the listener-suit service of the page's listeners. */
    var listenerSuitHolder: com.oblalin.aurora.zeus.content_detail.page.viewmodel.ListenerSuitHolder? = null
    var contentId: String? = null
    val isPageReady = MutableLiveData(false)
    /** Whether the loaded content asks for an awareness check that the user has not acknowledged yet. */
    var needsAwarenessCheck = false
    val currentPosition = MutableLiveData(0)
    val collapseState = MutableLiveData(false)
    val sentimentQuestion = MutableLiveData<String>()
    /** The sentiment question the content asks, if any. */
    val sentimentConfiguration = MutableLiveData<com.oblalin.aurora.commons.model.sentiment.SentimentConfiguration?>()
    var sentimentOptions: Array<String>? = null
    var translatedText: String? = null
    /** The body text now shown (original or translated). */
    val bodyText = MutableLiveData<String?>()
    var contentImages: List<ContentDetail.ContentImage> = emptyList()
    val albums: MutableList<ContentDetail.AlbumItem> = ArrayList()
    /** The cover photo with its source and author, for the credit line. */
    val coverPhoto = MutableLiveData<model.author.Photo?>()
    /** Whether the user likes the content, and how many do (liked, count). */
    val likeState = MutableLiveData<Pair<Boolean, Int>>()
    /** The address the content was taken from, for the source line. */
    val sourceUrl = MutableLiveData<String?>()

    /** Error messages of loads, for the screen to show. */
    val pageEvents = MutableSharedFlow<String>(extraBufferCapacity = 4)
    /** True while the content loads. */
    val pageState = MutableStateFlow(false)
    /** The loaded content. */
    val detailFlow = MutableStateFlow<ContentDetail?>(null)

    /** Sends the typed answer [text] to the question answer [answerId] of this content. */
    fun sendTextAnswer(text: String, answerId: String) {
        val json = JSONObject().put("answerId", answerId).put("text", text).toString()
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        viewModelScope.launch {
            withContext(Dispatchers.IO) { runCatching { service.sendAnswer(contentId, body).execute() } }
        }
    }

    /** Records the user's answer to the sentiment question: the option's [rating] (its place on the scale) and text. */
    fun sendSentiment(rating: Int, answer: String?) {
        val body = JSONObject().put("rating", rating).put("answer", answer).toString().toRequestBody("application/json".toMediaTypeOrNull())
        viewModelScope.launch {
            withContext(Dispatchers.IO) { runCatching { service.sendSentiment(contentId, body).execute() } }
        }
    }

    /** Likes the content ([like]) or takes the like back on the server; the like state follows its answer. */
    fun like(like: Boolean) {
        val body = JSONObject().put("action", if (like) "like" else "unlike").toString().toRequestBody("application/json".toMediaTypeOrNull())
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                runCatching { service.like(contentId, body).execute().body()?.string()?.let { JSONObject(it).let { o -> o.optJSONObject("result") ?: o } } }.getOrNull()
            }
            if (answer != null) likeState.value = Pair(answer.optBoolean("isLiked"), answer.optInt("likeCount"))
            else pageEvents.emit("Could not update the like")
        }
    }

    /** Loads the content again from the server. */
    fun reload() {
        val id = contentId ?: return
        pageState.value = true
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val response = service.getContent(id).execute()
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        val json = JSONObject(body.string())
                        Pair((json.optJSONObject("result") ?: json).toString(), null)
                    } else Pair(null, "HTTP " + response.code())
                } catch (e: Exception) {
                    Pair(null, e.message ?: e.toString())
                }
            }
            pageState.value = false
            if (result.first != null) {
                val json = JSONObject(result.first!!)
                val detail = Gson().fromJson(result.first, ContentDetail::class.java)
                contentImages = json.optJSONArray("contentImages")?.let { arr ->
                    (0 until arr.length()).map { Gson().fromJson(arr.getJSONObject(it).toString(), ContentDetail.ContentImage::class.java) }
                } ?: emptyList()
                albums.clear()
                json.optJSONArray("albums")?.let { arr ->
                    for (i in 0 until arr.length()) albums.add(Gson().fromJson(arr.getJSONObject(i).toString(), ContentDetail.AlbumItem::class.java))
                }
                bodyText.value = json.optString("body", "")
                coverPhoto.value = json.optJSONObject("photo")?.let { Gson().fromJson(it.toString(), model.author.Photo::class.java) }
                sourceUrl.value = json.optString("sourceUrl").takeIf { it.isNotEmpty() }
                likeState.value = Pair(json.optBoolean("isLiked"), json.optInt("likeCount"))
                sentimentConfiguration.value = json.optJSONObject("sentimentConfiguration")?.let { Gson().fromJson(it.toString(), com.oblalin.aurora.commons.model.sentiment.SentimentConfiguration::class.java) }
                detailFlow.value = detail
                needsAwarenessCheck = json.optBoolean("isAwarenessCheckRequired") && !json.optBoolean("isAcknowledged")
                isPageReady.value = true
            } else {
                pageEvents.emit(result.second ?: "")
            }
        }
    }

    /** Translates [texts] into [targetLangCode] on the server; [onDone] gets the translations in the same order. */
    fun translate(texts: List<String>, targetLangCode: String, onDone: (ArrayList<String>) -> Unit, onError: (Throwable?) -> Unit) {
        val json = JSONObject().put("texts", org.json.JSONArray(texts)).put("targetLangCode", targetLangCode).toString()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    val response = service.translate(json.toRequestBody("application/json".toMediaTypeOrNull())).execute()
                    val text = response.body()?.string()
                    if (!response.isSuccessful || text == null) throw java.io.IOException("HTTP " + response.code())
                    val list = JSONObject(text).let { it.optJSONObject("result") ?: it }.optJSONArray("translations")
                    ArrayList<String>().apply { if (list != null) for (i in 0 until list.length()) add(list.getString(i)) }
                }
            }
            result.fold(onDone, onError)
        }
    }

    /** Shows the translated body. */
    fun translateSubmit() {
        bodyText.value = translatedText
    }

    /** Shows "Photo by NAME on SOURCE" with the author's link. */
    fun setPhotoCredit(name: String?, srcName: String?, url: String?, context: Context, textView: TextView) {
        textView.text = Html.fromHtml("Photo by <a href=\"$url\">$name</a>" + (if (srcName != null) " on $srcName" else ""), Html.FROM_HTML_MODE_LEGACY)
    }
}
