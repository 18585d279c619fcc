package com.oblalin.aurora.commons.model.common_models;

/**
 * A file picked for a post: an uploaded file (fileId), a Google Drive or other external drive
 * file (gdriveFileObject) or a Kaltura video (kalturaFileObject).
 */
public class MediaFileItems {
    public String fileId;
    public String provider;
    public GdriveFileObject gdriveFileObject;
    public KalturaFileObject kalturaFileObject;

    /** A picked video that goes up in chunks: its content uri, its file's name, size and type, where its upload stands, and what the video service gave back. */
    public String attachmentUri;
    public String thumbnail;
    public String kalturaMediaId;
    public String kalturaCdnUrl;
    private com.oblalin.aurora.commons.model.feed.UriFileDescriptor uriFileDescriptor;
    private media.MediaUploadState mediaUploadState;

    public com.oblalin.aurora.commons.model.feed.UriFileDescriptor getUriFileDescriptor() { return uriFileDescriptor; }
    public void setUriFileDescriptor(com.oblalin.aurora.commons.model.feed.UriFileDescriptor uriFileDescriptor) { this.uriFileDescriptor = uriFileDescriptor; }
    public media.MediaUploadState getMediaUploadState() { return mediaUploadState; }
    public void setMediaUploadState(media.MediaUploadState mediaUploadState) { this.mediaUploadState = mediaUploadState; }
    public void setKalturaFileObject(KalturaFileObject kalturaFileObject) { this.kalturaFileObject = kalturaFileObject; }

    /** An album photo or video that is sent again: its content document id, upload id, title, kind and row. */
    private String id;
    private String uniqueId;
    private String title;
    private boolean image;
    private int albumMediaListPosition = -1;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isImage() { return image; }
    public void setImage(boolean image) { this.image = image; }
    public int getAlbumMediaListPosition() { return albumMediaListPosition; }
    public void setAlbumMediaListPosition(int albumMediaListPosition) { this.albumMediaListPosition = albumMediaListPosition; }

    /** A file of an external drive, linked by its id and URL. */
    public static class GdriveFileObject {
        public String id;
        public String type;
        public String provider;
        public Long size;
        public String title;
        public String url;
    }
}
