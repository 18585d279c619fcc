package com.oblalin.aurora.recognition_hub.util

import com.google.gson.JsonParser
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

/**
 * The recognition repositories' calls as flows: Loading, then Success with the reply, or Error with
 * the failure. The call runs on the IO dispatcher.
 */
fun <T> resourceFlow(call: suspend () -> T): Flow<Resource<T>> = flow {
    emit(Resource.Loading())
    val result = try {
        Resource.Success(call())
    } catch (e: HttpException) {
        // The server's own message (e.g. "ERROR_INSUFFICIENT_POINTS") names the failure when it sent one.
        val message = e.response()?.errorBody()?.string()?.let { body ->
            runCatching { JsonParser.parseString(body).asJsonObject.get("message")?.asString }.getOrNull()
        } ?: e.message()
        Resource.Error<T>(null, message, Throwable(message, e), e.code())
    } catch (e: Exception) {
        Resource.Error<T>(null, e.message, e)
    }
    emit(result)
}.flowOn(Dispatchers.IO)
