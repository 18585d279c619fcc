package com.oblalin.aurora.commons.utils

import android.text.Editable
import android.text.TextWatcher
import databinding.DialogReportFeedbackSendBinding

/**
 * Watches the report feedback text: the send button is enabled (full opacity) only while there is
 * text other than blanks. kind tells which sheet installed it.
 */
class FeedbackTextWatcher(private val binding: DialogReportFeedbackSendBinding, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val hasText = !s.isNullOrBlank()
        binding.sendFeedbackButton.isEnabled = hasText
        binding.sendFeedbackButton.alpha = if (hasText) 1.0f else 0.5f
    }
}
