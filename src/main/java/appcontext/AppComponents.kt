package appcontext

import database.DatabaseHelper

/**
 * The signed-in user's per-session components. reset() drops them on sign-out; restore() marks
 * the graph ready again so that the next user's components are built fresh on first use.
 */
class AppComponents {

    var isActive: Boolean = true
        private set

    fun reset() {
        isActive = false
        DatabaseHelper.reset()
    }

    fun restore() {
        isActive = true
    }
}
