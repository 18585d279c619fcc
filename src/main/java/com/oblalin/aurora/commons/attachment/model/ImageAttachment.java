/*
 * A mutable holder with one getter and setter per field and no logic of its own. Strings start
 * null, flags start false and progress starts at 0, until a caller sets them. No setter checks
 * another field, so the upload flags can be set in any combination.
 */
package com.oblalin.aurora.commons.attachment.model;

/**
 * A photo, video or audio file being attached to a post: its local url, upload state and progress,
 * and the ids the server gave it (content document id after the first call, the unique id of the
 * upload).
 */
public class ImageAttachment {
    private String url;
    private String title;
    private String uniqueId;
    /**
     * Stays null until it is set.
     */
    private String contentDocumentId;
    private boolean audio;
    private boolean video;
    private boolean uploaded;
    private boolean uploadingStarted;
    private boolean uploadingFailed;
    /**
     * Set separately from uploadingFailed; neither setter clears the other.
     */
    private boolean secondApiFailed;
    private boolean retryForSecondApi;
    /**
     * A float that is stored unchecked, with no range enforced.
     */
    private float progress;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }
    public String getContentDocumentId() { return contentDocumentId; }
    public void setContentDocumentId(String contentDocumentId) { this.contentDocumentId = contentDocumentId; }
    public boolean isAudio() { return audio; }
    public void setAudio(boolean audio) { this.audio = audio; }
    public boolean isVideo() { return video; }
    public void setVideo(boolean video) { this.video = video; }
    public boolean isUploaded() { return uploaded; }
    public void setUploaded(boolean uploaded) { this.uploaded = uploaded; }
    public boolean isUploadingStarted() { return uploadingStarted; }
    public void setUploadingStarted(boolean uploadingStarted) { this.uploadingStarted = uploadingStarted; }
    public boolean isUploadingFailed() { return uploadingFailed; }
    public void setUploadingFailed(boolean uploadingFailed) { this.uploadingFailed = uploadingFailed; }
    public boolean isSecondApiFailed() { return secondApiFailed; }
    public void setSecondApiFailed(boolean secondApiFailed) { this.secondApiFailed = secondApiFailed; }
    public boolean isRetryForSecondApi() { return retryForSecondApi; }
    public void setRetryForSecondApi(boolean retryForSecondApi) { this.retryForSecondApi = retryForSecondApi; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
}
