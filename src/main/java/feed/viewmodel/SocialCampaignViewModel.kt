/*
 * Sends social-campaign requests through a single request LiveData. submitPost and connectApp each
 * fill a parameter map, place it in the shared request object and push that object into
 * sourceLiveData. fetchValueFromRepository switch-maps sourceLiveData into resultLiveData, so each
 * push starts a new repository call and observers see its result. request and sourceLiveData are
 * lateinit and must be assigned before either send method is called.
 */
package feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.events2.AppSettings
import requests.ApiRequest
import com.oblalin.aurora.commons.model.MediaFileItemsForDelta
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.commons.model.report.ToxicityResultPayload
import com.oblalin.aurora.commons.utils.UrlWhitelist
import com.oblalin.aurora.sfcore.viewmodels.Feed.SwitchMapFunction
import com.oblalin.aurora.zeus.model.feed.FeedFileModel
import com.oblalin.aurora.zeus.repository.BaseRepository
import base.BaseViewModel
import com.oblalin.aurora.zeus.viewmodels.socialCamapign.PostDataBuilder
import java.util.WeakHashMap

class SocialCampaignViewModel(
    baseRepository: BaseRepository
) : BaseViewModel(baseRepository) {

    fun submitPost(
        data: String?,
        transMediaAttachFileData: ArrayList<*>?,
        elementId: String?,
        mediaFileItems: List<FeedFileModel>?,
        requestId : Int,
        toxicityResult : ToxicityResult?
    ) {
        // This only creates an empty placeholder, which is not linked to sourceLiveData.
        // fetchValueFromRepository later replaces it with the switch-mapped stream.
        if(resultLiveData == null) {
            resultLiveData = MutableLiveData()
        }
        val params = WeakHashMap<String, Any?>()
        val transData =
            PostDataBuilder.buildData(data, transMediaAttachFileData)
        params["data"] = transData
        params["requestId"] = requestId
        params["feedElementId"] = elementId
        // body_html is always sent as an empty string.
        params["body_html"] = ""

        // When there is no toxicity result, the key is still present with a null value.
        if (toxicityResult == null) {
            params["moderationResult"] = null
        } else {
            params["moderationResult"] = ToxicityResultPayload(toxicityResult.isToxic,toxicityResult.reasons)
        }
        params["isNewTiptap"] = AppSettings.isNewTipTapEnabled()

        // The attachment key is added only for a non-null, non-empty list; otherwise it is absent
        // from the map. Each FeedFileModel is copied field by field into a MediaFileItemsForDelta
        // before conversion.
        if (mediaFileItems?.isNotEmpty() == true) {
            val allowedUrls = mediaFileItems.map {
                MediaFileItemsForDelta(
                    it.provider,
                    it.fileId,
                    it.size,
                    it.name,
                    it.type,
                    it.version,
                    it.uriFileDescriptor,
                    it.entryId,
                    it.thumbnail
                )
            }

            params["listOfAttachedFileId"] = UrlWhitelist.toAttachedFileIds(allowedUrls)
        }
        request.Data = params;
        // Because setValue is used, this call must run on the main thread. Every call reuses the
        // same request object, whose Data is replaced each time.
        sourceLiveData.setValue(request)
    }

    /** Asks the server to connect the user's account on appName; state (startTime) comes back in the sign-in callback. */
    fun connectApp(startTime: Long, appName: String) {
        val params = WeakHashMap<String, Any?>()
        params["appName"] = appName
        // The start time is sent as its decimal string, so 1234L becomes "1234".
        params["state"] = startTime.toString()
        request.Data = params
        sourceLiveData.setValue(request)
    }


    lateinit var request: ApiRequest
    var resultLiveData: LiveData<Any?>? = null
    lateinit var sourceLiveData: MutableLiveData<ApiRequest>
    lateinit var feedRepository: BaseRepository
    override fun fetchValueFromRepository(): LiveData<Any?> {
        // switchMap calls the function for each new request and follows only the LiveData it
        // returns for the latest one.
        resultLiveData =  sourceLiveData.switchMap(SwitchMapFunction(this, 22))

        return resultLiveData as LiveData<Any?>
    }
}
