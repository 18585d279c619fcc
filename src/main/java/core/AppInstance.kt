package core

import appcontext.AppContextHolder

/** The running application; asking for it makes sure the app (and its context) is up. */
object AppInstance {
    @JvmStatic
    fun getInstance(): AppContextHolder = AppContextHolder.instance
}
