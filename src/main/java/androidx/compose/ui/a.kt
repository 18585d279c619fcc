package androidx.compose.ui

import com.oblalin.aurora.commons.model.people.PeopleItem

/**
 * The app's comparators, chosen by kind. 20: recipients of a recognition by name, ignoring case;
 * null people and null names first.
 */
class a(private val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        20 -> compareValues((o1 as PeopleItem?)?.name?.lowercase(), (o2 as PeopleItem?)?.name?.lowercase())
        else -> 0
    }
}
