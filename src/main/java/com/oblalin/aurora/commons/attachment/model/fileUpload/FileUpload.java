/*
 * A mutable holder of seven fields with a getter and a setter each. Strings stay null and
 * contentSize stays 0 until set.
 */
package com.oblalin.aurora.commons.attachment.model.fileUpload;

/* A file uploaded as an attachment, as the composer attaches it. */
public class FileUpload {
    private String id;
    private String name;
    private String title;
    private String url;
    /**
     * As an int it holds at most 2147483647.
     */
    private int contentSize;
    private String type;
    private String fileExtension;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getContentSize() { return contentSize; }
    public void setContentSize(int contentSize) { this.contentSize = contentSize; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getFileExtension() { return fileExtension; }
    public void setFileExtension(String fileExtension) { this.fileExtension = fileExtension; }
}
