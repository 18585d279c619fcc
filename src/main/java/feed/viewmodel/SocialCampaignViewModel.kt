package feed.viewmodel

import androidx.lifecycle.F_2
import androidx.lifecycle.K_2
import androidx.lifecycle.h0_2
import app.events2.AppSettings
import app.post.ApiRequest
import com.oblalin.aurora.commons.model.MediaFileItemsForDelta
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.commons.model.report.ToxicityResultPayload
import com.oblalin.aurora.commons.utils.UrlWhitelist
import com.oblalin.aurora.sfcore.viewmodels.Feed.SwitchMapFunction
import com.oblalin.aurora.zeus.model.feed.FeedFileModel
import com.oblalin.aurora.zeus.repository.BaseRepository
import com.oblalin.aurora.zeus.viewmodels.BaseViewModel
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
        // Created only when absent, so a submit before fetchValueFromRepository still has a
        // target; that call later replaces it.
        if(resultLiveData == null) {
            resultLiveData = K_2()
        }
        val params = WeakHashMap<String, Any?>()
        val transData =
            PostDataBuilder.buildData(data, transMediaAttachFileData)
        params["data"] = transData
        params["requestId"] = requestId
        params["feedElementId"] = elementId
        // body_html is always sent empty; the post content is carried in data.
        params["body_html"] = ""

        // The key is written even when there is no result, so the map always contains
        // moderationResult.
        if (toxicityResult == null) {
            params["moderationResult"] = null
        } else {
            params["moderationResult"] = ToxicityResultPayload(toxicityResult.isToxic,toxicityResult.reasons)
        }
        params["isNewTiptap"] = AppSettings.isNewTipTapEnabled()

        // Attachment ids are added only for a non-empty list; a null or empty list leaves the key
        // out.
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
        // request and sourceLiveData are lateinit; both must be assigned before submitting, or
        // this throws.
        request.Data = params;
        sourceLiveData.m(request)
    }


    lateinit var request: ApiRequest
    var resultLiveData: K_2<Any?>? = null
    lateinit var sourceLiveData: K_2<ApiRequest>
    lateinit var feedRepository: BaseRepository
    override fun fetchValueFromRepository(): F_2<Any?> {
        // This rebuilds resultLiveData on every call, replacing any instance created in
        // submitPost; sourceLiveData must be assigned first.
        resultLiveData =  h0_2.a(sourceLiveData, SwitchMapFunction(this, 22))

        return resultLiveData as F_2<Any?>
    }
}
