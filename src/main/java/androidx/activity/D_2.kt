package androidx.activity

import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener

/**
 * The app's back-press callbacks, built as D_2(target, N): N picks what back does.
 * 5: the give-award flow steps back (IGiveRecognitionHubAwardListener.onBackPress).
 */
class D_2(private val target: Any, private val n: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (n) {
            5 -> (target as IGiveRecognitionHubAwardListener).onBackPress()
        }
    }

    /** Unregisters the callback. */
    fun e() = remove()
}
