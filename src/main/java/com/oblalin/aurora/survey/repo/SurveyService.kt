/*
 * Declares the Retrofit endpoints for pulse surveys. Each is a suspend call whose reply comes
 * wrapped in a BaseResponse: the listing, one survey by id, a submit, a dismiss and a two-step
 * file attachment. For an attachment, requestFileAttachment asks for a slot, and uploadFile then
 * PUTs the raw bytes to an absolute URL with the file's type and name as headers. create() builds
 * the service on the base URL from UrlHelper with a Gson converter and a plain OkHttpClient.
 */
package com.oblalin.aurora.survey.repo

import com.oblalin.aurora.commons.model.attachments.FileAttachmentResponse
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.model.pulse_survey.SurveyDismissPayload
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/** The pulse survey endpoints of the intranet backend. */
interface SurveyService {
    @GET("v1/surveys")
    suspend fun getSurveys(): BaseResponse<ArrayList<Survey>>

    @GET("v1/surveys/{id}")
    suspend fun getSurvey(@Path("id") id: String): BaseResponse<SurveyResponse>

    @POST("v1/surveys/{id}/submit")
    suspend fun submitSurvey(@Path("id") id: String, @Body answers: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<SurveySubmissionResponse>

    @POST("v1/surveys/attachments")
    suspend fun requestFileAttachment(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<FileAttachmentResponse>

    @PUT
    suspend fun uploadFile(@Url url: String, @Header("Content-Type") mimeType: String, @Header("x-file-name") name: String, @Body body: RequestBody): BaseResponse<Any>

    @POST("v1/surveys/dismiss")
    suspend fun dismissSurveys(@Body payload: SurveyDismissPayload): BaseResponse<Any>

    companion object {
        /** The service on the signed-in backend's base URL. */
        fun create(): SurveyService {
            val baseUrl = helpers.UrlHelper.getBaseUrl()
            return retrofit2.Retrofit.Builder()
                .baseUrl(if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                // A client of its own: the image client's disk cache keeps every answer for a day, a listing too.
                .client(okhttp3.OkHttpClient())
                .build()
                .create(SurveyService::class.java)
        }
    }
}
