package helpers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/** Session and coroutine helpers of the recognition screens. */
object AppHelpers {

    /** The signed-in user's people id, or "" before sign-in. */
    @JvmStatic
    fun getPeopleId(): String = session.UserSession.getPeopleId() ?: ""

    /** Launches block in scope (see app.settings2.AppUtils.launchCoroutine for context, start and mask). */
    @JvmStatic
    fun launchCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = app.settings2.AppUtils.launchCoroutine(scope, context, start, block, mask)
}
