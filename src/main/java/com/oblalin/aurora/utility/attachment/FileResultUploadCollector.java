/*
 * Receives one Resource result per emit and reacts to it for one attachment. On Success it copies
 * the stored file response into a new FileUpload, clears the view model's uploading flag and
 * reports the upload with the media item and the file's absolute path. Any other result runs a
 * view model block on the main dispatcher. The four fields are fixed at construction and used on
 * every emit.
 */
package com.oblalin.aurora.utility.attachment;

import com.oblalin.aurora.commons.attachment.model.fileUpload.FileUpload;
import com.oblalin.aurora.commons.model.Resource;
import com.oblalin.aurora.commons.model.common_models.MediaFileItems;
import com.oblalin.aurora.commons.model.file_services.FileResultResponse;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import app.settings2.AppUtils;

/**
 * Builds a FileUpload from the file result and passes it to the view model, otherwise hands the result to the view model on the main dispatcher.
 */
public final class FileResultUploadCollector implements FlowCollector<Resource<? extends Object>> {
    /**
     * The response may be null; the FileUpload is then built with null fields and a size of 0.
     */
    public final AttachmentViewModel viewModel;
    public final FileResultResponse fileResponse;
    public final MediaFileItems mediaFileItems;
    public final File file;

    public FileResultUploadCollector(AttachmentViewModel viewModel, FileResultResponse fileResponse, MediaFileItems mediaFileItems, File file) {
        this.viewModel = viewModel;
        this.fileResponse = fileResponse;
        this.mediaFileItems = mediaFileItems;
        this.file = file;
    }

    @Override
    public Object emit(Resource<? extends Object> value, Continuation<? super Unit> continuation) {
        Resource<? extends Object> resultResource = value;
        if (resultResource instanceof Resource.Success) {
            // Cleared before onFileUploaded is called, so the view model already sees the upload
            // as finished while it handles the result.
            viewModel.uploading = false;
            FileUpload fileUploadData = new FileUpload();
            fileUploadData.setId(fileResponse != null ? fileResponse.getFileId() : null);
            fileUploadData.setName(fileResponse != null ? fileResponse.getFileName() : null);
            fileUploadData.setTitle(fileResponse != null ? fileResponse.getFileTitle() : null);
            fileUploadData.setUrl(fileResponse != null ? fileResponse.getUploadUrl() : null);
            // The size is narrowed to int, and is 0 when there is no response.
            fileUploadData.setContentSize(fileResponse != null ? (int)fileResponse.getFileSize() : 0);
            fileUploadData.setType(fileResponse != null ? fileResponse.getFileType() : null);
            fileUploadData.setFileExtension(fileResponse != null ? fileResponse.getFileExtension() : null);

           // The file must be non-null on the Success path, since its absolute path is read here
           // without a check.
           viewModel.onFileUploaded(fileUploadData, mediaFileItems,file.getAbsolutePath());

        } else {
            // Any non-Success result, whatever its subtype, switches to the main dispatcher to run
            // the view model block with viewModel and mediaFileItems.
            Object result = AppUtils.runInContext(Dispatchers.getMain(), new AttachmentViewModel$uploadFileData$1$1$1(viewModel, mediaFileItems, null), continuation);
            // If the switch suspended, the suspension marker is passed up so the caller resumes
            // later through the continuation; otherwise emit goes on to return Unit.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }

        return Unit.INSTANCE;
    }
}
