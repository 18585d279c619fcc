/*
 * Uploads one picked video to Kaltura in stages, then registers it with the app, and reports each
 * stage's outcome through an UploadMediaState callback. getKalturaUploadToken starts the chain. A
 * successful token leads to splitFiles, which cuts the file into chunk files and hands the first
 * one to uploadChunk. Each chunk's success sends the next, and after the last chunk the code adds
 * an entry, attaches the uploaded content to it and calls addVideoToFeed. Every network and file
 * step runs on the io scheduler and delivers its result on the ui scheduler, where the shared
 * mediaFileItems, chunkUploadModels and currentChunkIndex are updated. mediaFileItems must be set
 * before the chain starts, and a failed stage records which stage failed and calls
 * uploadFileFailed.
 */
package com.oblalin.aurora.utility.attachment

import analytics.MixPanelTracker
import android.content.Context
import android.net.Uri
import android.util.Log
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.attachment.model.AddVideoToCategory
import com.oblalin.aurora.commons.attachment.model.AddVideoToCategoryWithSite
import com.oblalin.aurora.commons.attachment.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import media.ChunkUploadModel
import com.oblalin.aurora.commons.model.common_models.ChunkUploadStatus
import com.oblalin.aurora.commons.model.common_models.GetUploadedToken
import com.oblalin.aurora.commons.model.common_models.KalturaFileObject
import com.oblalin.aurora.commons.model.common_models.MediaFileItems
import com.oblalin.aurora.commons.model.common_models.MediaInterMediateState
import media.MediaParams
import media.MediaUploadState
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.utility.attachment.repository.UploadVideoRepository
import app.events2.AppSettings
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import logging.Logger
import multipart.FormDataUtils
import org.json.JSONObject
import org.slf4j.helpers.g_2
import scheduler.SchedulerProvider
import upload.ProgressRequestBody

/**
 * The chunk list and chunk index are instance fields shared by every step of the chain, and all
 * subscriptions are collected in one CompositeDisposable.
 */
class UploadVideoTask(
    val uploadVideoReprository: UploadVideoRepository,
    scheduler: SchedulerProvider
) {

    /**
     * The media being uploaded, read by every stage and updated with progress, failure or success
     * states; it must be assigned before getKalturaUploadToken runs, or the lateinit access
     * throws.
     */
    lateinit var mediaFileItems: MediaFileItems
    /**
     * When non-blank, addVideoToFeed builds its category request with this site id
     * (AddVideoToCategoryWithSite); null or blank falls back to AddVideoToCategory.
     */
    var siteId : String? = null
    val schedulerProvider : BaseSchedulerProvider = scheduler
    private val disposables = CompositeDisposable()
    /**
     * Rebuilt on each call to splitFiles. Entries are 1-based chunk
     * numbers stored at 0-based positions.
     */
    private var chunkUploadModels = arrayListOf<ChunkUploadModel>()
    /**
     * 0-based index of the next chunk to send in chunkUploadModels; it rises by one after each
     * confirmed chunk, and reaching chunkUploadModels.size means all chunks are sent. For 3 chunks
     * it goes 0, 1, 2, 3.
     */
    private var currentChunkIndex = 0

    companion object {
        /**
         * Writes the message both to the Android log under the VideoLog tag, prefixed with the
         * same word, and to the app Logger.
         */
        private fun logVideo(message : String) {
            Log.d("VideoLog", "VideoLog" + message)
            Logger.log("videoLog", message)

        }
        /**
         * Sends the given event with status "yes"; if building the JSON throws, the exception is
         * logged and the event is still tracked.
         */
        private fun trackSuccessEvent(events: MixPanelEvents) {
            val properties = JSONObject()
            try {
                properties.put("status", "yes")
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logException(e)
            }
            MixPanelTracker.track(events, properties)
        }


        /**
         * Public counterpart of trackSuccessEvent that sends the event with status "no" and its
         * two other properties also set to "no".
         */
        fun reportFailureEvent(events: MixPanelEvents) {
            val properties = JSONObject()
            try {
                properties.put("status", "no")
                properties.put("error_message", "no")
                properties.put("error_codeerror_code", "no")
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logException(e)
            }
            MixPanelTracker.track(events, properties)
        }
    }

    /**
     * Marks the upload failed at the getKs stage and notifies the listener; it changes only the
     * item passed in, not the mediaFileItems field.
     */
    fun onKsFailed(mediaFileItems: MediaFileItems, uploadState: UploadMediaState) {
        mediaFileItems.setMediaUploadState(
            MediaUploadState.failed(
                MediaInterMediateState.getKs
            )
        )
        uploadState.uploadFileFailed(mediaFileItems)
        logVideo("mediaUploaderKSFailed --> ks api failed")
    }

    /**
     * Requests an upload token for the whole file, sending the session ks and partner id plus the
     * file name and size. Absent session values fall back to "", and an absent file descriptor
     * falls back to "" and 0. A token with a non-blank id moves on to splitFiles, while a null or
     * blank id and any error both end in onUploadTokenFailed.
     */
    fun getKalturaUploadToken(context: Context, uploadState: UploadMediaState) {
        val fileName = mediaFileItems.getUriFileDescriptor()?.fileName ?: ""
        val fileSize = mediaFileItems.getUriFileDescriptor()?.fileSize ?: 0L
        val newAddItem = mutableMapOf<String, Any>()
        newAddItem["ks"] = g_2.videoSession?.result?.accessToken?.ks ?: ""
        newAddItem["format"] = 1
        newAddItem["partnerId"] = g_2.videoSession?.result?.partnerId ?: ""
        newAddItem["uploadToken:objectType"] = "KalturaUploadToken"
        newAddItem["uploadToken:fileName"] = fileName
        newAddItem["uploadToken:fileSize"] = fileSize


        // The request runs on io, and its result arrives on ui, where splitFiles or the failure
        // handler then updates state.
        schedulerProvider.io().let {
            uploadVideoReprository.getKalturaUploadToken(newAddItem)
                .subscribeOn(it)
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    val id = it.id
                    logVideo("mediaUploaderTokenSuccess -->")
                    if(id !=null && id.isNotBlank()){
                        splitFiles(it, uploadState, context)
                    }else{
                        onUploadTokenFailed(mediaFileItems, uploadState)
                    }

                }, {
                    it.printStackTrace()
                    onUploadTokenFailed(mediaFileItems, uploadState)
                }).let{
                    addDisposable(it)
                }

        }
    }

    private fun onUploadTokenFailed(mediaFileItems: MediaFileItems, uploadState: UploadMediaState) {
        mediaFileItems.setMediaUploadState(
            MediaUploadState.failed(
                MediaInterMediateState.getUploadToken

            )
        )
        uploadState.uploadFileFailed(mediaFileItems)
        logVideo("mediaUploaderTokenFailed -> upload token failed")
    }

    /**
     * Cuts the picked file into chunk files in the app's external files directory, rebuilds
     * chunkUploadModels from them and starts uploadChunk with the first one. An empty result,
     * which a null directory or null input stream also produces, ends in onPreprocessingFailed,
     * and so does an IOException.
     */
    private fun splitFiles(uploadedToken: GetUploadedToken,
                           state: UploadMediaState, context: Context) {

        // A non-zero index is left from an earlier attempt under another upload token, so it is
        // reset and the file is split and sent again from the first chunk.
        if (currentChunkIndex > 0) {
            currentChunkIndex = 0
        }

        val fileName = mediaFileItems.getUriFileDescriptor()?.fileName ?: ""
        val fileSize = mediaFileItems.getUriFileDescriptor()?.fileSize ?: 0L
        val fileExtension = mediaFileItems.getUriFileDescriptor()?.fileExtenstion ?: ""

        // split the picked file into numbered chunk files of at most 20 MB
        var splitObservable = Observable.defer<ArrayList<File>> {
            try {
            // Example: a 50,000,000-byte file gives chunks of 20,971,520, 20,971,520 and 8,056,960
            // bytes; the same literal appears again when the models are built.
            val chunkMaxSize = 20971520
            val files = arrayListOf<File>()
            // One buffer is reused for every chunk, so each chunk is written to its file before
            // the next read overwrites it.
            val buffer = ByteArray(chunkMaxSize)
            var count = 0
            val iStream: InputStream? =
                context.contentResolver.openInputStream(Uri.parse(mediaFileItems.attachmentUri))
            // getExternalFilesDir can return null; then nothing is split, and the empty list leads
            // to a preprocessing failure.
            val directory: File? = context.getExternalFilesDir(null)
            directory?.let { file ->
                if (!file.exists()) {
                    file.createNewFile()
                    file.mkdir()
                }
                var chunkFile: File
                var fos: FileOutputStream
                iStream?.use { iStream ->
                    var chunkNumber = 1
                    // Each chunk is filled up to the buffer size, so only the last can be shorter.
                    // The loop stops when readChunk returns -1 at end of stream.
                    while (readChunk(iStream, buffer).also { bytesRead: Int -> count = bytesRead } > 0) {
                        // The suffix is zero-padded to three digits: chunk 1 of clip.mp4 becomes
                        // clip.mp4.001 and chunk 12 becomes clip.mp4.012.
                        val chunkSuffix: String = String.format("%03d", chunkNumber)
                        val chunkFileName = "$fileName.$chunkSuffix"
                        chunkFile = File(file, chunkFileName)
                        fos = FileOutputStream(chunkFile)
                        fos.use { it.write(buffer, 0, count) }
                        // Only files that have data on disk are listed for upload.
                        if (chunkFile.length() > 0) {
                            files.add(chunkFile)
                        }
                        chunkNumber++
                    }
                    iStream.close()
                }
            }

            // The file is read and split above when this is subscribed, on the io scheduler
            // below, which then delivers the finished list.
            Observable.just(files)
        } catch (e: IOException) {
            // The IOException becomes an error emission, so the subscriber's error branch reports
            // a preprocessing failure.
            e.printStackTrace()
            logVideo("splitFile -> exception : ${e.message}")
            Observable.error<ArrayList<File>>(e)
        }
        }

        schedulerProvider.io().let {
            splitObservable.subscribeOn(it).observeOn(schedulerProvider.ui())
                .subscribe({ files ->
                    logVideo("splitFile -> sucess")
                    files?.let{ fileList ->
                        chunkUploadModels.clear()
                        // Each model keeps its chunk file, its 1-based chunk number, the chunk's
                        // own length, the total file size and name and the total chunk count,
                        // which uploadChunk later reads back as request fields. For the 3-chunk
                        // file above, index 1 gives chunk number 2 and a length of 20,971,520.
                        fileList.forEachIndexed { index, file ->
                                chunkUploadModels.add(
                                    ChunkUploadModel(
                                        index+1,
                                        20971520L,
                                        file.length(),
                                        fileSize,
                                        "video",
                                        fileName,
                                        "",
                                        files.size,
                                        false,
                                        index+1,
                                        false,
                                        file
                                    )
                                )
                        }
                    }
                    if(files != null && files.size>0){
                        // Only the first chunk is started here. Each later chunk is sent from the
                        // success callback of the one before, so chunks go out one at a time in
                        // order.
                        uploadChunk(uploadedToken, chunkUploadModels[0], state!!)
                    }else{
                        onPreprocessingFailed(state);
                        logVideo("preProcessingFail -> failed")
                    }

                }, { e: Throwable? ->
                    e?.printStackTrace()
                    onPreprocessingFailed(state);
                    logVideo("preProcessingFail -> failed")

                }).let {
                    addDisposable(it)
                }
        }

    }

    /**
     * Marks the file failed at the preProcessing stage and notifies the listener. It is used both
     * for split failures and for a chunk file that is missing or empty when it is about to be
     * sent.
     */
    private fun onPreprocessingFailed(state: UploadMediaState) {
        mediaFileItems.setMediaUploadState(
            MediaUploadState.failed(
                MediaInterMediateState.preProcessing
            )
        )
        state.uploadFileFailed(mediaFileItems)
        logVideo("uploadfilePreprocessingFail -> failed")
    }

    /**
     * Sends one chunk and, on success, calls itself with the next one, so this method is both the
     * per-chunk step and the end-of-upload check. When currentChunkIndex equals the chunk count,
     * it deletes the chunk files, starts getKalturaAddEntry with the token id and reports 100
     * percent instead of sending anything.
     */
    private fun uploadChunk(
        uploadedToken: GetUploadedToken,
        chunk: ChunkUploadModel,
        state: UploadMediaState
    ) {
        // Reached on the call made after the last chunk succeeds, when currentChunkIndex has just
        // become the list size; the chunk passed in at that point is the last one again, via
        // getOrElse, and it is not sent.
        if ((currentChunkIndex == chunkUploadModels.size) && (uploadedToken.id != null)) {
            val uploadId = uploadedToken.id!!
            deleteChunkFiles()
            getKalturaAddEntry(state, uploadId)
            mediaFileItems.setMediaUploadState(
                MediaUploadState.uploading(
                    MediaInterMediateState.uploadingMedia(
                        100f,
                        currentChunkIndex
                    )
                )
            )
            state.updateMediaProgress(mediaFileItems)
            return
        }

        // The host is swapped for the EU API host when the app is set to the EU region.
        var pingUrl = "https://www.kaltura.com/api_v3/service/uploadtoken/action/upload?status=success"
        if(AppSettings.isEuRegion()) {
            pingUrl = pingUrl.replace("https://www.kaltura.com", "https://api.eu.kaltura.com")
        }

        // Form fields in the resumable upload style, filled from the chunk model and the session;
        // absent session values fall back to "".
        val newAddItem = HashMap<String, Any?>()
        newAddItem["ks"] = g_2.videoSession?.result?.accessToken?.ks ?: ""
        newAddItem["partnerId"] = g_2.videoSession?.result?.accessToken?.partnerId ?: ""
        newAddItem["uploadTokenId"] = uploadedToken.id ?: ""
        newAddItem["format"] = 1
        newAddItem["resumableChunkNumber"] = chunk.resumableChunkNumber
        newAddItem["resumableChunkSize"] = chunk.resumableChunkSize
        newAddItem["resumableCurrentChunkSize"] = chunk.resumableCurrentChunkSize
        newAddItem["resumableTotalSize"] = chunk.resumableTotalSize
        newAddItem["resumableType"] = chunk.resumableType
        // Built from the total size and the file name with its dots removed, so every chunk of one
        // file shares it: a 50,000,000-byte clip.mp4 gives 50000000-clipmp4.
        val uniqueId =
            "${chunk.resumableTotalSize}-${chunk.resumableFilename.replace(".", "")}"
        newAddItem["resumableIdentifier"] = uniqueId
        newAddItem["resumableFilename"] = chunk.resumableFilename
        newAddItem["resumableRelativePath"] = chunk.resumableRelativePath
        newAddItem["resumableTotalChunks"] = chunk.resumableTotalChunks
        newAddItem["resume"] = chunk.resume
        newAddItem["resumeAt"] = chunk.resumeAt
        newAddItem["finalChunk"] = chunk.finalChunk

        val splittedFile = chunk.file
        // A chunk file deleted or emptied since splitting is treated as a preprocessing failure,
        // and no request is made.
        if(!splittedFile.exists() || splittedFile.length()<=0){
            logVideo("chunk file not exist "+splittedFile.name)
            onPreprocessingFailed(state);
            return;
        }

        val fileName = mediaFileItems.getUriFileDescriptor()?.fileName ?: ""
        val filePath = mediaFileItems.getUriFileDescriptor()?.filePath ?: ""
        // The chunk file is wrapped in a body whose progressObservable drives the progress updates
        // below; it is sent as the form part fileData under the picked file's name.
        val requestBody = ProgressRequestBody(
            splittedFile,
            "video/*"
        )

        val updateVideoImage = FormDataUtils.createFormDataPart(
            "fileData",
            fileName,
            requestBody
        )

        logVideo("uploadVideo -> chunk ${currentChunkIndex}  and " +
                "file Name : ${fileName} and file path : $filePath")

        // report the upload progress of this chunk
        schedulerProvider.io().let {
            // Converts in-chunk progress to overall progress by counting the finished chunks
            // first: for chunk 2 of 3, a progress value of 0.5 gives (2 - 1 + 0.5) / 3 = 0.5,
            // shown as 50. Errors on this stream are only logged and do not fail the upload.
            requestBody.progressObservable.subscribeOn(it).observeOn(schedulerProvider.ui())
                .subscribe({ progress ->
                    val interMediateState =
                        (chunk.resumableChunkNumber - 1 + progress.toFloat()) /
                                chunk.resumableTotalChunks
                    mediaFileItems.setMediaUploadState(
                        MediaUploadState.uploading(
                            MediaInterMediateState.uploadingMedia(
                                interMediateState * 100,
                                currentChunkIndex
                            )
                        )
                    )
                    state.updateMediaProgress(mediaFileItems)
                }, { e: Throwable? ->
                    e?.printStackTrace()
                    logVideo("uploadVideo -> failed")
                }).let { addDisposable(it) }

        }

        val observable =
            uploadVideoReprository.uploadVideo(pingUrl,  newAddItem, updateVideoImage)
        // upload the chunk
        schedulerProvider.io().let {
            observable.subscribeOn(it)
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    logVideo("uploadChunkSuccess -> success index : $currentChunkIndex")
                    // Marks the chunk at currentChunkIndex as uploaded, then advances the index
                    // before the next call.
                    val uploadedChunk = chunkUploadModels[currentChunkIndex]
                    uploadedChunk.chunkUploadStatus =
                        ChunkUploadStatus.UPLOADED.ordinal

                    currentChunkIndex+=1
                    // Progress after a confirmed chunk is its number over the total: chunk 1 of 3
                    // gives 33.3 percent, and chunk 3 of 3 gives 100.
                    val interMediateState =
                        uploadedChunk.resumableChunkNumber.toFloat() /
                                uploadedChunk.resumableTotalChunks
                    mediaFileItems.setMediaUploadState(
                        MediaUploadState.uploading(
                            MediaInterMediateState.uploadingMedia(
                                interMediateState * 100,
                                currentChunkIndex
                            )
                        )
                    )
                    state.updateMediaProgress(mediaFileItems);
                    // getOrElse returns the chunk just sent when the index has run past the end,
                    // which happens after the last chunk; the next call then takes the finishing
                    // branch.
                    uploadChunk(uploadedToken, chunkUploadModels.getOrElse(currentChunkIndex) { uploadedChunk }, state)
                }, {
                   logVideo("uploadChunkFailed ->  ${it.message}")
                    // Any chunk error stops the chain; the chunk is not retried here.
                    onChunkUploadFailed(currentChunkIndex, state)
                }).let {
                    addDisposable(it)
                }

        }
    }

    /**
     * Marks the chunk at index as failed, reports failure at the uploadingMedia stage with 0
     * progress and removes all chunk files, so a new attempt has to split the file again.
     */
    private fun onChunkUploadFailed(index: Int, state: UploadMediaState) {
        chunkUploadModels[index].chunkUploadStatus =
            ChunkUploadStatus.FAILED.ordinal
        mediaFileItems.setMediaUploadState(
            MediaUploadState.failed(
                MediaInterMediateState.uploadingMedia(
                    0f,
                    currentChunkIndex
                )
            )
        )
        state.uploadFileFailed(mediaFileItems)
        deleteChunkFiles()
        logVideo("uploadChunkFailed -> failed index : ${currentChunkIndex}")
    }

    /**
     * Creates a media entry with mediaType 1 and an empty name and description, using the session
     * ks and partner id. The new entry's id and the upload token id go on to getKalturaAddContent,
     * and any error ends in onAddEntryFailed.
     */
    private fun getKalturaAddEntry(
        uploadState: UploadMediaState,
        uploadTokenId: String
    ) {
        val newAddItem = mutableMapOf<String, Any>()
        newAddItem["ks"] = g_2.videoSession?.result?.accessToken?.ks ?: ""
        newAddItem["format"] = 1
        newAddItem["partnerId"] = g_2.videoSession?.result?.accessToken?.partnerId ?: ""

        val entry = JsonObject()
        val mediaEntry = JsonObject()
        mediaEntry.addProperty("description", "")
        mediaEntry.addProperty("mediaType", 1)
        mediaEntry.addProperty("name", "")
        val secondaryConvProfId = g_2.videoSession?.result?.secondaryConversionProfileId
        // conversionProfileId is set only when the session supplies a secondary profile and the
        // file extension is mp4 or 3gp in any letter case; for other files it is left out.
        if (secondaryConvProfId != null &&
            (mediaFileItems.getUriFileDescriptor().fileExtenstion.equals("mp4", ignoreCase = true) ||
                    mediaFileItems.getUriFileDescriptor().fileExtenstion.equals(
                        "3gp",
                        ignoreCase = true
                    ))
        ) {
            mediaEntry.addProperty(
                "conversionProfileId",
                g_2.videoSession?.result?.secondaryConversionProfileId
            )
        }
        entry.add("entry", mediaEntry)

        schedulerProvider.io().let {
            uploadVideoReprository.getKalturaAddEntry(
                newAddItem,
                entry
            )
                .subscribeOn(it)
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    val entryId: String = it.id
                    logVideo("addEntrySuccess -->")
                   getKalturaAddContent(entryId, uploadTokenId, uploadState)
                }, {
                    onAddEntryFailed(mediaFileItems, uploadState)
                }).let {
                    addDisposable(it)
                }

        }
    }

    /**
     * The failed state is set on the mediaFileItems field, while the listener receives the
     * parameter; the call in this class passes the field itself, so both refer to the same item.
     */
    private fun onAddEntryFailed(
        mediaFileItems: MediaFileItems,
        uploadState: UploadMediaState
    ) {
        this.mediaFileItems.setMediaUploadState(
            MediaUploadState.failed(
                MediaInterMediateState.addEntry
            )
        )
        uploadState.uploadFileFailed(mediaFileItems)

        logVideo("addEntryFailed -->failed")
    }

    /**
     * Attaches the uploaded file to the entry by naming the upload token in a
     * KalturaUploadedFileTokenResource. The MediaParams returned go to addVideoToFeed together
     * with the entry id, and any error ends in onAddContentFailed.
     */
    private fun getKalturaAddContent(
        entryId: String,
        uploadTokenId: String,
        uploadState: UploadMediaState
    ) {

        // KS
        val newAddItem = mutableMapOf<String, Any>()
        newAddItem["ks"] = g_2.videoSession?.result?.accessToken?.ks ?: ""
        newAddItem["format"] = 1
        newAddItem["partnerId"] = g_2.videoSession?.result?.accessToken?.partnerId ?: ""
        newAddItem["entryId"] = entryId

        val contentResource = JsonObject()
        contentResource.addProperty("objectType", "KalturaUploadedFileTokenResource")
        contentResource.addProperty("token", uploadTokenId)

        val resource = JsonObject()
        resource.add("resource", contentResource)

        schedulerProvider.io().let {
            uploadVideoReprository.getKalturaAddContent(
                newAddItem,
                resource
            )
                .subscribeOn(it)
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    logVideo("addContentSucess -->")
                    addVideoToFeed(it, uploadState, entryId)
                }, {
                    onAddContentFailed(mediaFileItems, uploadState)
                }).let {
                    addDisposable(it)
                }
        }
    }

    /**
     * Follows the same pattern as onAddEntryFailed, recording the addContent stage.
     */
    private fun onAddContentFailed(
        mediaFileItems: MediaFileItems,
        uploadState: UploadMediaState
    ) {
        this.mediaFileItems.setMediaUploadState(
            MediaUploadState.failed(
                MediaInterMediateState.addContent
            )
        )
        uploadState.uploadFileFailed(mediaFileItems)
        logVideo("addContentFailed --> failed")
    }


    /**
     * Final stage, which registers the entry with the app and reports success. The typeRef 2
     * branch makes no request, while the other branch posts a category request and marks the file
     * uploaded only when that request succeeds.
     */
    private fun addVideoToFeed(
        mediaParams: MediaParams,
        uploadState: UploadMediaState,
        entryId: String
    ) {
        // app type 2 attaches the Kaltura entry directly instead of adding it to a category
        if (AppContextHolder.instance.typeRef == 2) {
            // The embed and thumbnail URLs are built from the entry id and from session values
            // that fall back to "" when absent.
            val mediaFile = mediaFileItems.getUriFileDescriptor()
            val fileName = mediaFile?.fileName ?: ""
            val fileSize = mediaFile?.fileSize ?: 0L
            val fileExtenstion = mediaFile?.fileExtenstion ?: ""
            val partnerId = g_2.videoSession?.result?.accessToken?.partnerId ?: ""
            val kalturaPlayerId = g_2.videoSession?.result?.playerId ?: ""
            val subPartnerId = g_2.videoSession?.result?.subPartnerId ?: ""
            val uiconfId = g_2.videoSession?.result?.uiconfId ?: ""
            val embedUrl  = AppUtils.buildKalturaEmbedUrl(partnerId,subPartnerId,kalturaPlayerId,uiconfId,entryId);
            val kalturaFile = KalturaFileObject(
                fileName,
                fileSize,
                fileExtenstion,
                "native_video",
                embedUrl,
                entryId
            )
            mediaFileItems.setKalturaFileObject(kalturaFile)
            mediaFileItems.provider = "native_video"
            mediaFileItems.thumbnail=AppUtils.buildKalturaThumbnailUrl(partnerId,entryId);
            mediaFileItems.mediaUploadState = MediaUploadState.uploaded
            uploadState.uploadedFileSucessfully(mediaFileItems)
            logVideo("addVideoToFeed --> sucess")
            trackSuccessEvent(MixPanelEvents.videoStatus)
            return
        }
        // The site variant is tried first; the plain AddVideoToCategory body is used when siteId
        // is null or blank, which shows as the body still being empty.
        var requestBody = ""
        siteId?.let {
            if (it.isNotBlank()) {
                val addItem = AddVideoToCategoryWithSite(it, mediaParams)
                val json = Gson().toJson(addItem)
                requestBody = json;
            }
        }

        if (requestBody.isEmpty()) {
            val addItem = AddVideoToCategory(mediaParams)
            val json = Gson().toJson(addItem)
            requestBody = json;
        }

        schedulerProvider.io().let {
            uploadVideoReprository.addVideoToCategory(requestBody)
                .subscribeOn(it)
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Both fields receive the entry id.
                    mediaFileItems.kalturaMediaId  = entryId;
                    mediaFileItems.kalturaCdnUrl = entryId;
                    mediaFileItems.mediaUploadState = MediaUploadState.uploaded
                    uploadState.uploadedFileSucessfully(mediaFileItems)
                    logVideo("addVideoToFeed --> sucess")

                    trackSuccessEvent(MixPanelEvents.videoStatus)

                },
                    {
                        onAddToFeedFailed(mediaFileItems, uploadState);
                    }).let{
                    addDisposable(it)
                }
        }

    }

    /**
     * Follows the same pattern as onAddEntryFailed, recording the addToFeed stage.
     */
    private fun onAddToFeedFailed(mediaFileItems: MediaFileItems, uploadState: UploadMediaState) {
        this.mediaFileItems.setMediaUploadState(
            MediaUploadState.failed(
                MediaInterMediateState.addToFeed
            )
        )
        uploadState.uploadFileFailed(mediaFileItems)
        logVideo("addToFeedFailed --> failed")
    }

    /**
     * Deletes every chunk file listed in chunkUploadModels; the models themselves stay in the
     * list.
     */
    private fun deleteChunkFiles() {
        chunkUploadModels.forEach { it.file.delete() }
    }

    /**
     * Fills the buffer completely unless the stream ends first, because read may return fewer
     * bytes than asked for. It returns the byte count, or -1 when nothing was read. With a
     * 20,971,520-byte buffer and 8,056,960 bytes left, it returns 8,056,960, and the following
     * call returns -1.
     */
    private fun readChunk(stream: InputStream, buffer: ByteArray): Int {
        var total = 0
        while (total < buffer.size) {
            val read = stream.read(buffer, total, buffer.size - total)
            if (read < 0) break
            total += read
        }
        return if (total == 0) -1 else total
    }

    /**
     * Keeps the subscription in the shared CompositeDisposable.
     */
    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
