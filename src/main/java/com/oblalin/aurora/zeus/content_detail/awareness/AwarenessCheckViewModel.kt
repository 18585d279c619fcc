package com.oblalin.aurora.zeus.content_detail.awareness

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.UserPrefs
import com.google.gson.Gson
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The awareness (read acknowledgement) check of a content: its questions, the user's saved progress and answers, and the server's answer to them. */
class AwarenessCheckViewModel : ViewModel() {

    interface AwarenessService {
        @GET("v1/content/{contentId}/awareness-check")
        fun getAwarenessCheck(@Path("contentId") contentId: String?): Call<ResponseBody>

        @POST("v1/content/{contentId}/awareness-check/response")
        fun sendResponse(@Path("contentId") contentId: String?, @Body body: RequestBody): Call<ResponseBody>
    }

    private val service: AwarenessService by lazy {
        val url = UserPrefs.getBaseUrl()
        Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/").build().create(AwarenessService::class.java)
    }

    /** The loaded awareness check configuration (its questions), with whether the check is to be shown. */
    @JvmField
    val awarenessCheckConfig = MutableLiveData<Pair<Resource<*>, Boolean>>()

    /** The loaded participation check data (the user's saved progress, an AwarenessCheckEntity or null), with whether the check is to be shown. */
    @JvmField
    val participationCheckData = MutableLiveData<Pair<Resource<*>, Boolean>>()

    /** The result of sending the user's response to the server. */
    @JvmField
    val awarenessResponse = MutableLiveData<Resource<*>>()

    var contentId: String? = null
    var questions: List<AwarenessQuestion> = emptyList()
    /** The question shown. */
    var position = 0
    /** The answers picked so far, by question id. */
    val picked = LinkedHashMap<String, MutableList<String>>()

    private val dao get() = AppDatabase.getInstance(appcontext.AppContextHolder.appContext).getAwarenessCheckDao()

    /** Loads the content's questions from the server. */
    fun checkConfigurationForAwarenessCheck(show: Boolean) {
        viewModelScope.launch { call { service.getAwarenessCheck(contentId) }.collect(AwarenessCheckCollector(this@AwarenessCheckViewModel, show, 0)) }
    }

    /** Reads the user's saved progress on this check. */
    fun getDataForParticipationCheck(show: Boolean) {
        val id = contentId ?: return
        viewModelScope.launch {
            flow<Resource<AwarenessCheckEntity>> { emit(Resource.Success(dao.getAwarenessCheck(id))) }.flowOn(Dispatchers.IO)
                .collect(AwarenessCheckCollector(this@AwarenessCheckViewModel, show, 1))
        }
    }

    /** Restores the progress that [saved] holds: the answers picked and the question reached. */
    fun restore(saved: AwarenessCheckEntity?) {
        if (saved == null) return
        val json = JSONObject(saved.jsonString.ifEmpty { "{}" })
        for (key in json.keys()) {
            val ids = json.getJSONArray(key)
            picked[key] = MutableList(ids.length()) { ids.getString(it) }
        }
        position = saved.lastSavedQuesPos.coerceIn(0, maxOf(0, questions.size - 1))
    }

    /** Picks [answer] of the question shown: it replaces the pick of a single question, and is added or taken back on a multiple one. */
    fun pick(answer: AwarenessQuestion.Answer) {
        val question = questions[position]
        val ids = picked.getOrPut(question.questionId) { ArrayList() }
        if (question.isSingle) { ids.clear(); ids.add(answer.answerId) }
        else if (!ids.remove(answer.answerId)) ids.add(answer.answerId)
    }

    fun hasAnswer(): Boolean = !picked[questions[position].questionId].isNullOrEmpty()

    /** Saves the progress (the answers so far and the next question) and moves on; false on the last question. */
    fun next(): Boolean {
        val question = questions[position]
        val last = position == questions.size - 1
        if (!last) position++
        val entity = AwarenessCheckEntity().apply {
            contentId = this@AwarenessCheckViewModel.contentId ?: ""
            lastSavedQuesId = question.questionId
            lastSavedQuesPos = position
            jsonString = JSONObject().apply { picked.forEach { (q, ids) -> put(q, JSONArray(ids)) } }.toString()
        }
        viewModelScope.launch { withContext(Dispatchers.IO) { dao.saveAwarenessCheck(entity) } }
        return !last
    }

    /** Sends the user's answers; once the server has them the saved progress goes. */
    fun sendUserAwarenessResponseToServer() {
        val answers = JSONArray()
        for (q in questions) answers.put(JSONObject().put("questionId", q.questionId).put("answerIds", JSONArray(picked[q.questionId] ?: emptyList<String>())))
        val body = JSONObject().put("answers", answers).toString().toRequestBody("application/json".toMediaType())
        val id = contentId
        viewModelScope.launch {
            call { service.sendResponse(id, body) }
                .onEach { if (it is Resource.Success) withContext(Dispatchers.IO) { dao.deleteAwarenessCheck(id ?: "") } }
                .collect(AwarenessResponseCollector(this@AwarenessCheckViewModel))
        }
    }

    /** A server call as a flow: loading, then the answer's result object or the error. */
    private fun call(block: () -> Call<ResponseBody>): Flow<Resource<JSONObject>> = flow {
        emit(Resource.Loading())
        emit(try {
            val response = block().execute()
            val text = response.body()?.string() ?: response.errorBody()?.string()
            val json = text?.let { runCatching { JSONObject(it) }.getOrNull() }
            if (response.isSuccessful && json != null) Resource.Success(json.optJSONObject("result") ?: json)
            else Resource.Error(null, json?.optString("message")?.ifEmpty { null } ?: ("HTTP " + response.code()), null, response.code())
        } catch (e: Exception) {
            Resource.Error(null, e.message ?: e.toString(), e)
        })
    }.flowOn(Dispatchers.IO)

    /** The questions of a loaded configuration. */
    fun questionsOf(config: JSONObject): List<AwarenessQuestion> =
        Gson().fromJson(config.optJSONArray("questions")?.toString() ?: "[]", Array<AwarenessQuestion>::class.java).toList()
}
