/*
 * Walks each line, repeatedly finding the earliest marked name of any mentioned person, emitting
 * the text before it and a node for it, then continuing after it until no name is left.
 */
package com.oblalin.aurora.commons.utils

import com.oblalin.aurora.commons.model.feed.AuthoredBy
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the rich-text body ("bodyJson") of a post: a document of paragraphs, one per line, in
 * which each "@name" of a mentioned person becomes a mention node and, with withTopics, each
 * "#name" a topic node.
 */
object MentionParser {

    fun toBodyJson(mentions: List<AuthoredBy>, text: String, withTopics: Boolean): String {
        val paragraphs = JSONArray()
        for (line in text.split("\n")) {
            val content = JSONArray()
            var rest = line
            while (rest.isNotEmpty()) {
                var index = -1
                var found: AuthoredBy? = null
                var marker = '@'
                for (mention in mentions) {
                    val name = mention.name ?: continue
                    for (m in if (withTopics) listOf('@', '#') else listOf('@')) {
                        val i = rest.indexOf("$m$name")
                        // The strict less-than keeps the first find on ties, so earlier mentions
                        // in the list, and '@' before '#', win at the same index.
                        if (i >= 0 && (index < 0 || i < index)) {
                            index = i
                            found = mention
                            marker = m
                        }
                    }
                }
                if (found == null) {
                    content.put(textNode(rest))
                    break
                }
                if (index > 0) content.put(textNode(rest.substring(0, index)))
                // A mention is identified by the user id; a topic by its name.
                val attrs = JSONObject().put("id", if (marker == '@') found.userId else found.name).put("label", found.name)
                content.put(JSONObject().put("type", if (marker == '@') "mention" else "topic").put("attrs", attrs))
                // Example: rest "hi @Bo!" gives index 3, so rest becomes substring(3 + 1 + 2 = 6),
                // which is "!".
                rest = rest.substring(index + 1 + found.name!!.length)
            }
            val paragraph = JSONObject().put("type", "paragraph")
            // An empty line still yields a paragraph, just without a content array.
            if (content.length() > 0) paragraph.put("content", content)
            paragraphs.put(paragraph)
        }
        return JSONObject().put("type", "doc").put("content", paragraphs).toString()
    }

    private fun textNode(text: String): JSONObject = JSONObject().put("type", "text").put("text", text)
}
