package com.oblalin.aurora.commons.utils

import android.media.MediaPlayer
import android.media.MediaRecorder

/** The voice note player and recorder of the profile screens, released when a screen closes. */
object AudioUtils {
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    @JvmField
    var mediaRecorder: MediaRecorder? = null
}
