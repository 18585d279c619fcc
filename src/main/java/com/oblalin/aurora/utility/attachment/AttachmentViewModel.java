package com.oblalin.aurora.utility.attachment;

import androidx.lifecycle.ViewModel;

import com.oblalin.aurora.commons.utils.QueuedLiveData;

/** The state of the attachments being uploaded with a message (2 while one uploads), and those uploaded. */
public class AttachmentViewModel extends ViewModel {
    public final QueuedLiveData<Integer> uploadState = new QueuedLiveData<>();

    /** The items picked, and the files uploaded (FileUpload), which go with the message. */
    public final java.util.ArrayList<Object> mediaItems = new java.util.ArrayList<>();
    public final java.util.ArrayList<Object> attachments = new java.util.ArrayList<>();

    /** True while a file upload is in progress. */
    public boolean uploading;

    /** Each finished upload with the picked item and the local path of its file. */
    public final androidx.lifecycle.MutableLiveData<kotlin.Triple<com.oblalin.aurora.commons.attachment.model.fileUpload.FileUpload, com.oblalin.aurora.commons.model.common_models.MediaFileItems, String>> uploadedFile = new androidx.lifecycle.MutableLiveData<>();

    /** Each picked item whose upload failed. */
    public final androidx.lifecycle.MutableLiveData<com.oblalin.aurora.commons.model.common_models.MediaFileItems> uploadFailed = new androidx.lifecycle.MutableLiveData<>();

    public void onFileUploaded(com.oblalin.aurora.commons.attachment.model.fileUpload.FileUpload fileUpload, com.oblalin.aurora.commons.model.common_models.MediaFileItems mediaFileItems, String filePath) {
        synchronized (attachments) {
            attachments.add(fileUpload);
        }
        final kotlin.Triple<com.oblalin.aurora.commons.attachment.model.fileUpload.FileUpload, com.oblalin.aurora.commons.model.common_models.MediaFileItems, String> uploaded = new kotlin.Triple<>(fileUpload, mediaFileItems, filePath);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> uploadedFile.setValue(uploaded));
    }
}
