package app.config

import appcontext.AppContextHolder

/**
 * Replaces the stored people filter fields with a new list: type 0 the core database's
 * CustomFilterTable rows, type 1 the zeus database's CustomFilterTableZeus rows.
 */
class CustomFilterLoader(val rows: List<Any>, val type: Int) : Runnable {

    override fun run() {
        val queries = if (type == 0) {
            com.oblalin.aurora.commons.database.core.AppDatabase.getInstance(AppContextHolder.instance)?.dbQueries
        } else {
            com.oblalin.aurora.commons.database.zeus.AppDatabase.getInstance(AppContextHolder.instance).dbQueries
        } ?: return
        queries.deleteCustomFilterTable()
        queries.insertCustomFilters(rows)
    }
}
