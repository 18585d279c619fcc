package com.oblalin.aurora.commons.utils;

/** Whether the media (image URL) settings have been loaded for this process. */
public final class MediaConfig {
    public static boolean initialized;
}
