package com.oblalin.aurora.commons.utils;

import android.net.Uri;

/** Builds the image URLs of files from their ids and thumbnails. */
public final class ImageUrlUtils {

    /** The thumbnail to show, null when the file has none. */
    public static String resolveThumbnail(String thumbnail) {
        return thumbnail == null || thumbnail.trim().isEmpty() ? null : thumbnail;
    }

    /** The thumbnail URL of the file with this id. */
    public static String buildFileUrl(String fileId, String thumbnail) {
        return Uri.parse(thumbnail).buildUpon().appendQueryParameter("fileId", fileId).build().toString();
    }
}
