package mention

import android.text.style.ForegroundColorSpan

/** Marks an @mention of a person in a composed text (its people id), shown in the link colour. */
class MentionSpan(val peopleId: String?, color: Int) : ForegroundColorSpan(color)
