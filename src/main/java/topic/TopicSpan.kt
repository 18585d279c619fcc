package topic

import android.text.style.ForegroundColorSpan

/** Marks a #topic in a composed text (its topic id), shown in the link colour. */
class TopicSpan(val topicId: String?, color: Int) : ForegroundColorSpan(color)
