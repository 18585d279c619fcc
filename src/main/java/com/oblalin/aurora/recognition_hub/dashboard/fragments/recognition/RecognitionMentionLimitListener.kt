/*
 * Deletes the one character just before position in the fragment's message input when the mention
 * limit is reported, so position must be at least 1.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.recognition

import com.oblalin.aurora.commons.utils.MentionLimitCallback

class RecognitionMentionLimitListener(val fragment: RecognitionGivePeerToPeerAwardFragment) : MentionLimitCallback {
    override fun mentionLimitReached(position: Int) {
        fragment.binding!!.inputText.text?.delete(position - 1, position)
    }
}
