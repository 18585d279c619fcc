/*
 * Does the second step of an upload, sending the file's bytes with an HTTP PUT to the upload URL
 * the file service returned. The reply becomes a Success carrying that service response, or an
 * Error with a message and code. The file is then recorded under its id in the shared cache, and
 * the outcome goes to FileResultUploadCollector.
 */
package com.oblalin.aurora.utility.attachment;

import com.oblalin.aurora.commons.model.Resource;
import com.oblalin.aurora.commons.model.common_models.MediaFileItems;
import com.oblalin.aurora.commons.model.file_services.FileResultResponse;

import java.io.File;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/* Puts the file's bytes to the upload URL the file service gave, then reports the result through FileResultUploadCollector. */
public final class AttachmentViewModel$uploadFileData$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final AttachmentViewModel viewModel;
    private final FileResultResponse fileResponse;
    private final WeakHashMap<String, Object> fileCache;
    private final File file;
    private final MediaFileItems mediaFileItems;

    public AttachmentViewModel$uploadFileData$1(AttachmentViewModel viewModel, FileResultResponse fileResponse, WeakHashMap<String, Object> fileCache, File file, MediaFileItems mediaFileItems, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.fileResponse = fileResponse;
        this.fileCache = fileCache;
        this.file = file;
        this.mediaFileItems = mediaFileItems;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Resource<Object> result;
        try {
            // A null media type means the body itself supplies no Content-Type.
            Request request = new Request.Builder()
                    .url(fileResponse.getUploadUrl())
                    .put(RequestBody.create(file, null))
                    .build();
            // execute blocks the calling thread, so this must run off the main thread.
            // Try-with-resources closes the response and its body.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // Only a 2xx status succeeds. A 403, for example, gives an Error with the reason
                // phrase and code 403.
                result = response.isSuccessful()
                        ? new Resource.Success<>(fileResponse, null)
                        : new Resource.Error<>(null, response.message(), null, response.code());
            }
        } catch (Exception e) {
            // Any exception while building or sending the request, such as a malformed upload URL,
            // becomes an Error with code 0.
            result = new Resource.Error<>(null, e.getMessage(), e, 0);
        }
        // The file is cached by id whenever the service gave one, even if the PUT failed.
        if (fileResponse != null && fileResponse.getFileId() != null) {
            fileCache.put(fileResponse.getFileId(), file);
        }
        // The collector gets the result in every case, and its return value becomes this block's
        // result.
        return new FileResultUploadCollector(viewModel, fileResponse, mediaFileItems, file).emit(result, continuation);
    }
}
