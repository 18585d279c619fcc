/*
 * Wraps each survey service call in call, so failures come back as Resource.Error instead of being
 * thrown; the listing is also saved as JSON in the survey_store preferences, which
 * getSurveyListFromDb reads back.
 */
package com.oblalin.aurora.survey.repo

import android.content.Context
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.attachments.FileAttachmentResponse
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.model.pulse_survey.SurveyDismissPayload
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionResponse
import java.util.WeakHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody

/**
 * Loads, answers and submits pulse surveys; the last survey listing is kept on the device, so the survey
 * banner can be shown before the server answers.
 */
class SurveyRepository(private val service: SurveyService) {

    /**
     * Builds its own service with SurveyService.create().
     */
    constructor() : this(SurveyService.create())

    /**
     * A getter, so the preferences are looked up on each use.
     */
    private val store get() = AppContextHolder.instance.getSharedPreferences("survey_store", Context.MODE_PRIVATE)

    /** The surveys of the last listing that were stored on the device. */
    suspend fun getSurveyListFromDb(): List<Survey> {
        // Nothing stored yet gives an empty list.
        val json = store.getString("surveys", null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<Survey>>() {}.type)
    }

    /** The survey listing from the server, stored on the device as it arrives. */
    suspend fun getSurveyListing(): Resource<List<Survey>> = call {
        // A null result is stored as an empty list.
        val surveys = service.getSurveys().result ?: arrayListOf()
        // A failed listing never reaches this line, so the stored list stays as it was.
        store.edit().putString("surveys", Gson().toJson(surveys)).apply()
        surveys
    }

    /**
     * A cold flow: each collection sends a new request.
     */
    fun fetchSurveyListing(): Flow<Resource<List<Survey>>> = flow { emit(getSurveyListing()) }

    /**
     * A null result throws at !!, which call turns into an error.
     */
    fun getSurveyById(id: String): Flow<Resource<SurveyResponse>> = flow { emit(call { service.getSurvey(id).result!! }) }

    fun submitSurvey(id: String, answers: Map<String, Any?>): Flow<Resource<SurveySubmissionResponse>> =
        flow { emit(call { service.submitSurvey(id, answers).result!! }) }

    /**
     * The weak map is copied into a HashMap for the service.
     */
    fun requestFileAttachment(params: WeakHashMap<String, Any?>): Flow<Resource<FileAttachmentResponse>> =
        flow { emit(call { service.requestFileAttachment(HashMap(params)).result!! }) }

    /**
     * A null url or body also ends as an error resource.
     */
    fun uploadFile(url: String?, body: RequestBody?, name: String, mimeType: String): Flow<Resource<Any>> =
        flow { emit(call { service.uploadFile(url!!, mimeType, name, body!!).result ?: Unit }) }

    suspend fun dismissSurveys(payload: SurveyDismissPayload): Resource<Any> = call { service.dismissSurveys(payload).result ?: Unit }

    private suspend fun <T> call(block: suspend () -> T): Resource<T> = try {
        Resource.Success(block())
    } catch (e: retrofit2.HttpException) {
        // HTTP failures keep the status code; other exceptions carry none.
        Resource.Error(null, e.message(), e, e.code())
    } catch (e: Exception) {
        Resource.Error(null, e.message, e)
    }
}
