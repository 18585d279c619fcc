/*
 * Receives the server's reply to an upload request for one attachment. On Success with a file
 * present, it takes the FileResultResponse out of the response body and hands an upload block to
 * AppUtils.launchCoroutine, using the view model's scope and the IO dispatcher. Any other result
 * runs a view model block on the main dispatcher. The file, view model, media item and cache are
 * fixed at construction and passed on unchanged.
 */
package com.oblalin.aurora.utility.attachment;

import androidx.lifecycle.ViewModelKt;

import com.oblalin.aurora.commons.model.Resource;
import com.oblalin.aurora.commons.model.base.BaseResponse;
import com.oblalin.aurora.commons.model.common_models.MediaFileItems;
import com.oblalin.aurora.commons.model.file_services.FileResultResponse;

import java.io.File;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.flow.FlowCollector;

import app.settings2.AppUtils;

/**
 * Starts the file upload when the response succeeds, otherwise hands the result to the view model on the main dispatcher.
 */
public final class UploadResponseCollector implements FlowCollector<Resource<? extends BaseResponse<FileResultResponse>>> {
    public final File file;
    public final AttachmentViewModel viewModel;
    public final MediaFileItems mediaFileItems;
    /**
     * Passed on to the upload block; as a WeakHashMap it keeps its keys only weakly.
     */
    public final WeakHashMap<String, Object> fileCache;

    public UploadResponseCollector(File file, AttachmentViewModel viewModel, MediaFileItems mediaFileItems, WeakHashMap<String, Object> fileCache) {
        this.file = file;
        this.viewModel = viewModel;
        this.mediaFileItems = mediaFileItems;
        this.fileCache = fileCache;
    }

    @Override
    public Object emit(Resource<? extends BaseResponse<FileResultResponse>> value, Continuation<? super Unit> continuation) {
        Resource<? extends BaseResponse<FileResultResponse>> responseResult = value;
        if (responseResult instanceof Resource.Success) {
            // With a null file, a Success starts nothing and emit simply returns Unit.
            if (file != null) {
                BaseResponse<FileResultResponse> body = ((Resource.Success<? extends BaseResponse<FileResultResponse>>) responseResult).getData();
                // A null body leaves fileResponse null, and that null is passed on to the upload
                // block.
                FileResultResponse fileResponse = body != null ? body.getResult() : null;
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                // The launched block is not awaited here, so emit returns Unit without waiting for
                // the upload to run.
                AppUtils.launchCoroutine(scope, ioDispatcher, null, new AttachmentViewModel$uploadFileData$1(viewModel, fileResponse, fileCache, file, mediaFileItems, null), 2);
            }
        } else {
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            // The switch to the main dispatcher may suspend; the marker is then returned so the
            // caller resumes later through the continuation.
            Object result = AppUtils.runInContext(mainDispatcher, new AttachmentViewModel$getUploadResponse$3$1$2(viewModel, mediaFileItems, null), continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }

        return Unit.INSTANCE;
    }
}
