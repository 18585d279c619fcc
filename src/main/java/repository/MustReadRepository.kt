/*
 * Fetches the home content list by wrapping a blocking Retrofit call in an Observable.
 */
package repository

import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.zeus.home.viewmodel.HomeService
import contentlist.ContentItemResult
import io.reactivex.Observable

/** Fetches the home content lists (the must-read contents) from the server. */
class MustReadRepository(private val service: HomeService = HomeService.create()) {
    /**
     * fromCallable runs the call only on subscription, on the scheduler the subscriber picks. A
     * non-2xx reply ends the stream with an HttpException.
     */
    fun getHomeContentList(params: Map<String, Any>): Observable<BaseResponse<ContentItemResult>> =
        Observable.fromCallable {
            val response = service.getHomeContentList(params).execute()
            if (!response.isSuccessful) throw retrofit2.HttpException(response)
            // A null body fails this cast, so the observable errors rather than emitting.
            response.body() as BaseResponse<ContentItemResult>
        }
}
