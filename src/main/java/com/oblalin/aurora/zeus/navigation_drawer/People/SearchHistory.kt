package com.oblalin.aurora.zeus.navigation_drawer.People

import actions.ActionItem

/** The people directory's recent search actions, newest first, kept for this process. */
object SearchHistory {
    private val items = ArrayList<ActionItem>()

    @Synchronized
    fun add(item: ActionItem) {
        items.add(0, item)
    }

    /** The newest count actions. */
    @Synchronized
    fun fetchItems(count: Int): List<ActionItem> = ArrayList(items.take(count))
}
