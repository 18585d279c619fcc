package mention

/** Hears the mention query typed after "@" in a mention field (null once the mention is closed). */
interface MentionListener {
    fun onMentionQuery(query: String?)
}
