/*
 * Holds the file service's reply to an upload request as plain getter and setter pairs, one pair
 * per field, with no checks and no derived values.
 */
package com.oblalin.aurora.commons.model.file_services;

/* The file record the file service creates for an upload, with the URL the file's bytes go to. */
public class FileResultResponse {
    private String fileId;
    private String fileName;
    private String fileTitle;
    private String uploadUrl;
    /**
     * fileSize is a primitive long, so a reply without it reads as 0 rather than null.
     */
    private long fileSize;
    private String fileType;
    /**
     * fileType and fileExtension are stored apart; nothing here derives one from the other or from
     * fileName.
     */
    private String fileExtension;

    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFileTitle() { return fileTitle; }
    public void setFileTitle(String fileTitle) { this.fileTitle = fileTitle; }
    public String getUploadUrl() { return uploadUrl; }
    public void setUploadUrl(String uploadUrl) { this.uploadUrl = uploadUrl; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public String getFileType() { return fileType; }
    public void setFileType(String fileType) { this.fileType = fileType; }
    public String getFileExtension() { return fileExtension; }
    public void setFileExtension(String fileExtension) { this.fileExtension = fileExtension; }
}
