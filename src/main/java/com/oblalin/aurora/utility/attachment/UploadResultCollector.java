/*
 * Receives the result of a finished upload for one attachment. On a Success carrying a FileUpload,
 * it clears the uploading flag and reports the upload to the view model with the media item and
 * the file path. A Success with null data is ignored. Any other result runs a view model block on
 * the main dispatcher.
 */
package com.oblalin.aurora.utility.attachment;

import com.oblalin.aurora.commons.attachment.model.fileUpload.FileUpload;
import com.oblalin.aurora.commons.model.Resource;
import com.oblalin.aurora.commons.model.common_models.MediaFileItems;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import app.settings2.AppUtils;

/**
 * Passes a finished upload to the view model, otherwise hands the result to the view model on the main dispatcher.
 */
public final class UploadResultCollector implements FlowCollector<Resource<? extends FileUpload>> {

    public final AttachmentViewModel viewModel;
    public final MediaFileItems mediaFileItems;
    public final File file;

    /**
     * The parameters come in a different order from the fields: the media item first, then the
     * view model, then the file.
     */
    public UploadResultCollector(MediaFileItems mediaFileItems, AttachmentViewModel viewModel, File file) {
        this.viewModel = viewModel;
        this.mediaFileItems = mediaFileItems;
        this.file = file;
    }

    @Override
    public Object emit(Resource<? extends FileUpload> value, Continuation<? super Unit> continuation) {
        Resource<? extends FileUpload> uploadResult = value;
        if (uploadResult instanceof Resource.Success) {
            // A Success with null data does nothing, leaving the uploading flag unchanged.
            if (((Resource.Success<? extends FileUpload>) uploadResult).getData() != null) {
                viewModel.uploading = false;
               // A null file is allowed here and is passed on as a null path.
               viewModel.onFileUploaded(((Resource.Success<? extends FileUpload>) uploadResult).getData(), mediaFileItems,(file!=null)?file.getAbsolutePath():null);
            }

        } else {
            // A suspension marker from the main-dispatcher switch is returned to the caller;
            // otherwise emit returns Unit.
            Object result = AppUtils.runInContext(Dispatchers.getMain(), new AttachmentViewModel$getUploadResponse$4$1$1(viewModel, mediaFileItems, null), continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }

        return Unit.INSTANCE;
    }
}
