/*
 * Stores the metadata of one file attached to a feed item as a final, mutable bean with no logic
 * of its own. It holds descriptive fields such as id, title, name, type and size, link fields,
 * local-file and media-kind flags, upload progress objects and optional provider-specific objects.
 * Callers build it through the implicit no-argument constructor, fill it step by step with setters
 * and read it back through getters. Most object fields start null, but provider starts as "file"
 * and uniqueId, fileId and filePath start as empty strings, so their getters return null only if
 * null is set explicitly.
 */
package com.oblalin.aurora.zeus.model.feed;

import media.ChunkUploadModel;
import media.MediaParams;
import media.MediaUploadState;
import com.oblalin.aurora.commons.model.common_models.GetUploadedToken;
import com.oblalin.aurora.commons.model.common_models.KalturaFileObject;
import db.SitePostItem;

import com.oblalin.aurora.commons.model.feed.UriFileDescriptor;

import java.util.ArrayList;

public final class FeedFileModel {

    private String id;
    private String title;
    private String name;
    private String type;
    /**
     * Kept as an int, so a caller must narrow any size above Integer.MAX_VALUE before calling
     * setSize. This class adds no unit or range check, and the field reads 0 until set.
     */
    private int size;
    /**
     * This is the only field with a non-empty default, so getProvider returns "file" for any
     * instance whose provider was never set.
     */
    private String provider = "file";
    private String thumbnail;
    private String providerFile;
    private String context;
    private String downloadURL;
    private String rootDirectory;
    private String url;
    private boolean isAccessible;

    /**
     * Public as well as wrapped by getAttachmentUri and setAttachmentUri. Direct writes and setter
     * calls change the same value, so check both paths when tracing where it is set.
     */
    public String attachmentUri;


    private String entryId;
    /**
     * Starts as an empty string, like fileId and filePath below, so reading it before a setter
     * runs gives "" rather than null.
     */
    private String uniqueId = "";
    private String fileId = "";
    private String fileExtension;
    private boolean isLocal;
    private boolean isVideo;
    private boolean isImage;
    private boolean isDownloadableOniOS;
    private String filePath = "";
    private MediaUploadState mediaUploadState;
    private MediaParams mediaParams;
    /**
     * Held by reference: setChunkUploadModelList keeps the caller's list and
     * getChunkUploadModelList returns that same instance, so a change made through either side is
     * seen by both. Null until set.
     */
    private ArrayList<ChunkUploadModel> chunkUploadModelList;
    private GetUploadedToken getUploadedToken;
    private boolean compressionRequired;
    private UriFileDescriptor uriFileDescriptor;
    private int albumMediaListPosition;
    /**
     * Public like attachmentUri; getVersion and setVersion read and write this same field, which
     * starts at 0.
     */
    public int version;
    private SitePostItem gdriveFileObject;
    private KalturaFileObject kalturaFileObject;


    /**
     * Four accessors share the compressionRequired field: isCompressionRequired() and
     * getCompressionRequired() read it, while isCompressionRequired(boolean) and
     * setCompressionRequired(boolean) write it. It stays false until one of the writers runs.
     */
    public boolean isCompressionRequired() {
        return compressionRequired;
    }

    /**
     * Despite the is-prefix, this overload assigns the flag, with the same effect as
     * setCompressionRequired.
     */
    public void isCompressionRequired(boolean shouldCompress) {
        this.compressionRequired = shouldCompress;
    }

    public int getAlbumMediaListPosition() {
        return albumMediaListPosition;
    }

    public String getAttachmentUri() {
        return attachmentUri;
    }

    public ArrayList<ChunkUploadModel> getChunkUploadModelList() {
        return chunkUploadModelList;
    }

    public boolean getCompressionRequired() {
        return compressionRequired;
    }

    public String getContext() {
        return context;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;

    }

    public SitePostItem getGdriveFileObject() {
        return gdriveFileObject;
    }

    public GetUploadedToken getGetUploadedToken() {
        return getUploadedToken;
    }

    public String getId() {
        return id;
    }

    public KalturaFileObject getKalturaFileObject() {
        return kalturaFileObject;
    }

    public MediaParams getMediaParams() {
        return mediaParams;
    }

    public MediaUploadState getMediaUploadState() {
        return mediaUploadState;
    }


    public String getName() {
        return name;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderFile() {
        return providerFile;
    }

    public String getRootDirectory() {
        return rootDirectory;
    }

    public int getSize() {
        return size;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public UriFileDescriptor getUriFileDescriptor() {
        return uriFileDescriptor;
    }

    public String getUrl() {
        return url;
    }


    public int getVersion() {
        return version;
    }

    /**
     * All boolean flags here (accessible, isDownloadableOniOS, image, local, video) start false
     * until their setters run. No setter keeps them mutually exclusive, so isImage and isVideo can
     * both be true.
     */
    public boolean isAccessible() {
        return isAccessible;
    }

    public boolean isDownloadableOniOS() {
        return isDownloadableOniOS;
    }

    public boolean isImage() {
        return isImage;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setAccessible(boolean accessible) {
        isAccessible = accessible;
    }

    public void setAlbumMediaListPosition(int albumMediaListPosition) {
        this.albumMediaListPosition = albumMediaListPosition;
    }

    public void setAttachmentUri(String attachmentUri) {
        this.attachmentUri = attachmentUri;
    }

    public void setChunkUploadModelList(ArrayList<ChunkUploadModel> chunkUploadModelList) {
        this.chunkUploadModelList = chunkUploadModelList;
    }

    public void setCompressionRequired(boolean compressionRequired) {
        this.compressionRequired = compressionRequired;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setDownloadableOniOS(boolean downloadableOniOS) {
        isDownloadableOniOS = downloadableOniOS;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setGdriveFileObject(SitePostItem gdriveFileObject) {
        this.gdriveFileObject = gdriveFileObject;
    }

    public void setGetUploadedToken(GetUploadedToken getUploadedToken) {
        this.getUploadedToken = getUploadedToken;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    public void setKalturaFileObject(KalturaFileObject kalturaFileObject) {
        this.kalturaFileObject = kalturaFileObject;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setMediaParams(MediaParams mediaParams) {
        this.mediaParams = mediaParams;
    }

    public void setMediaUploadState(MediaUploadState mediaUploadState) {
        this.mediaUploadState = mediaUploadState;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Overwrites the "file" default; passing null makes getProvider return null from then on.
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderFile(String providerFile) {
        this.providerFile = providerFile;
    }

    public void setRootDirectory(String rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUriFileDescriptor(UriFileDescriptor uriFileDescriptor) {
        this.uriFileDescriptor = uriFileDescriptor;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setVersion(int version) {
        this.version = version;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
