package com.oblalin.aurora.commons.model.news_letter.archive

/** One newsletter of the archive list: its id, subject and when it was sent. */
data class NewsLetterItem(
    val newsletterId: String? = null,
    val subject: String? = null,
    val sentAt: String? = null
) {
    val title: String? get() = subject
}
