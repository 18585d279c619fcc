/*
 * For example, null, bob, Al sort to Al, bob, null: a null name ranks above every name, and two
 * nulls compare equal.
 */
package com.oblalin.aurora.sfcore.home.viewmodel

import peoplemodel.MemberItem

/** Orders members by name, case-insensitively (mode 0); names missing sort last. */
class MemberItemComparator(private val mode: Int) : Comparator<MemberItem> {
    override fun compare(a: MemberItem, b: MemberItem): Int {
        val first = a.name
        val second = b.name
        return when {
            first == null && second == null -> 0
            first == null -> 1
            second == null -> -1
            else -> first.compareTo(second, ignoreCase = true)
        }
    }
}
