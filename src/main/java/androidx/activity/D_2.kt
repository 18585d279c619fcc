package androidx.activity

import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener

/**
 * The app's back-press callbacks, built as D_2(target, mode): mode picks what back does.
 * 5: the give-award flow steps back (IGiveRecognitionHubAwardListener.onBackPress).
 */
class D_2(private val target: Any, private val mode: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (mode) {
            5 -> (target as IGiveRecognitionHubAwardListener).onBackPress()
        }
    }
}
