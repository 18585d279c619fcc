package peoplerepositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.zeus.repository.BaseRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The people directory's search: the view model's JSON body is posted as it is; the live data
 * gets the server's answer (BaseResponse of PeopleContentResult) or the Throwable that failed it.
 */
class PeopleRepository : BaseRepository() {

    override fun fetchValue(body: Any?, params: Any?): LiveData<*>? =
        deliver(apiService.searchPeople(body.toString().toRequestBody(JSON)))

    companion object {
        @JvmField
        val JSON = "application/json; charset=utf-8".toMediaType()

        /** Runs the call and posts its body (or the error) to the live data it returns. */
        @JvmStatic
        fun <T> deliver(call: Call<T>): LiveData<Any?> {
            val result = MutableLiveData<Any?>()
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    result.postValue(if (response.isSuccessful) response.body() else HttpException(response))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    result.postValue(t)
                }
            })
            return result
        }
    }
}
