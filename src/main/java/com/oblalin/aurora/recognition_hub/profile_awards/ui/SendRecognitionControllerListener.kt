package com.oblalin.aurora.recognition_hub.profile_awards.ui

/** Where a recognition was started from. */
interface SendRecognitionControllerListener {
    enum class RecognitionSentFrom { PROFILE, FEED, DASHBOARD }
}
