/*
 * Models one entry of a site's file listing with private fields and getters only, so values arrive
 * through a reflective reader such as Gson. Folder status is held three ways: an int, a boolean,
 * and a boolean read from either of two JSON keys.
 */
package db;

/** A file or folder of a site's file listing (zeus), as the server sends it. */
public class SitePostItem {
    private String id;
    private String title;
    private String url;
    private String type;
    private String thumbnailImg;
    private boolean isImage;
    private long size;
    private String uniqueId;
    private String postType;
    private String contentDocumentId;
    /**
     * An int flag, read on its own through getIsFolder, separate from the boolean folder behind
     * isFolder().
     */
    private int isFolder;
    private boolean folder;
    /**
     * Gson fills this field from the key "isDir" or, failing that, "dir"; if neither key is
     * present it stays false.
     */
    @com.google.gson.annotations.SerializedName(value = "isDir", alternate = {"dir"})
    private boolean dir;
    /**
     * Reported by isError; no getter here derives it from other fields.
     */
    private boolean error;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public String getType() { return type; }
    public String getThumbnailImg() { return thumbnailImg; }
    public boolean getIsImage() { return isImage; }
    public long getSize() { return size; }
    public String getUniqueId() { return uniqueId; }
    public String getPostType() { return postType; }
    public String getContentDocumentId() { return contentDocumentId; }
    public int getIsFolder() { return isFolder; }
    public boolean isFolder() { return folder; }
    public boolean isDir() { return dir; }
    public boolean isError() { return error; }
}
