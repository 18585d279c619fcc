package com.oblalin.aurora.sfcore.home.viewmodel

/** Comparators chosen by [mode]; 22 orders items by their text, ignoring case. */
class SortComparator(private val mode: Int) : Comparator<Any> {
    override fun compare(a: Any?, b: Any?): Int = when (mode) {
        22 -> a.toString().compareTo(b.toString(), ignoreCase = true)
        else -> 0
    }
}
