package com.oblalin.aurora.recognition_hub.reward.store

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.subjects.PublishSubject

/** Passes each change of a search field's text to [subject] ([mode] 0: the reward store's search box). */
class SearchTextWatcher(private val subject: PublishSubject<String>, private val mode: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        subject.onNext(s?.toString() ?: "")
    }
}
