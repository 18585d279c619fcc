/*
 * Turns REST calls that return a Retrofit Response into flows that emit Loading first and then
 * exactly one Success or Error.
 */
package com.oblalin.aurora.sfcore.repository.people

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.zeus.repository.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import peoplerepositories.FilterValuesResult
import request.PeopleRequest
import retrofit2.HttpException
import retrofit2.Response

/** The people data of the people view model: each call is a flow of Loading, then Success or Error. */
class PeopleDataRepository : BaseRepository() {

    fun getPeopleList(request: PeopleRequest): Flow<Resource<BaseResponse<PeopleContentResult>>> =
        load { restApiService.getPeopleList(request) }

    fun getPeopleById(ids: List<String>): Flow<Resource<BaseResponse<ArrayList<PeopleItem>>>> =
        load { restApiService.getPeopleById(ids) }

    /**
     * The term is sent along with a fixed size of 50 and a nextPageToken of 0.
     */
    fun getPeopleFilterData(type: String, term: String): Flow<Resource<BaseResponse<FilterValuesResult>>> =
        load { restApiService.getPeopleFilterData(type, mapOf("term" to term, "size" to 50, "nextPageToken" to 0)) }

    /**
     * A non-2xx reply becomes an Error that carries an HttpException and the status code. A thrown
     * exception becomes an Error with no code. A 2xx reply gives Success with the body, which may
     * be null.
     */
    private fun <T> load(call: suspend () -> Response<T>): Flow<Resource<T>> = flow {
        emit(Resource.Loading())
        val result: Resource<T> = try {
            val response = call()
            if (response.isSuccessful) Resource.Success(response.body())
            else Resource.Error(null, response.message(), HttpException(response), response.code())
        } catch (e: Exception) {
            Resource.Error(null, e.message, e)
        }
        emit(result)
    }
}
