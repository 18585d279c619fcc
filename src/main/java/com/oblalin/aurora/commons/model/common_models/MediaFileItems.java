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
