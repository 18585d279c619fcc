package app

import appcontext.AppContextHolder

/** The running application, as screens and adapters reach it. */
object BaseApplication {
    @JvmStatic
    val instance: AppContextHolder get() = AppContextHolder.instance
}
