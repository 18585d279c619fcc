package com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all

/** Where the personalise flow of a delegate award was started from. */
object RecognitionFlowConstants {
    const val PERSONALIZE_BUTTON = 1
}
