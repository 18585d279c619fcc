package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import databinding.DialogEdittextLayoutBinding

/**
 * Watches a text answer: submit is enabled only while there is text other than blanks. kind tells
 * which sheet installed it.
 */
class AnswerTextWatcher(
    private val context: Context,
    private val binding: DialogEdittextLayoutBinding,
    private val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val hasText = !s.isNullOrBlank()
        binding.submitButton.isEnabled = hasText
        binding.submitButton.alpha = if (hasText) 1.0f else 0.5f
    }
}
