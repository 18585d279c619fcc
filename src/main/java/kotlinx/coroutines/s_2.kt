/*
 * Combines coroutine contexts so that CopyableThreadContextElement entries are copied or merged
 * for the receiving coroutine instead of simply replaced. a does the merge. b uses a for a context
 * change within the same coroutine, and c uses it for a new child, adding Dispatchers.Default when
 * no interceptor is present. d walks from a continuation up its caller frames to an
 * UndispatchedCoroutine and hands it the context and state to save.
 */
@file:JvmName("s_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
public fun a(
    originalContext: CoroutineContext,
    addedContext: CoroutineContext,
    isNewCoroutine: Boolean
): CoroutineContext {
    // Do we have something to copy from?
    val hasElements = originalContext.fold(false) { hasCopyableElements, element ->
        hasCopyableElements || element is CopyableThreadContextElement<*>
    }
    val hasCopyables = addedContext.fold(false) { hasCopyableElements, element ->
        hasCopyableElements || element is CopyableThreadContextElement<*>
    }
    // With no copyable element on either side, plain + gives the result, with added elements
    // replacing originals that share a key.
    if (!hasElements && !hasCopyables) {
        return originalContext + addedContext
    }
    // Elements of the added context that were not merged into the original ones yet
    val clientContextLeft = Ref.ObjectRef<CoroutineContext>()
    clientContextLeft.element = addedContext
    val cleanOriginal = originalContext.fold(EmptyCoroutineContext as CoroutineContext) { result, element ->
        if (element !is CopyableThreadContextElement<*>) return@fold result + element
        // A copyable with the same key in the added context is merged into the original and
        // removed from the leftovers. Otherwise the original is copied only when isNewCoroutine is
        // true.
        val newElement = clientContextLeft.element[element.key]
        if (newElement == null) {
            result + if (isNewCoroutine) element.copyForChild() else element
        } else {
            clientContextLeft.element = clientContextLeft.element.minusKey(element.key)
            result + (element as CopyableThreadContextElement<Any?>).mergeForChild(newElement)
        }
    }
    if (hasCopyables) {
        clientContextLeft.element = clientContextLeft.element.fold(EmptyCoroutineContext as CoroutineContext) { deduplicated, element ->
            // Only copyable elements get copied
            deduplicated + if (element is CopyableThreadContextElement<*>)
                element.copyForChild() else element
        }
    }
    // Leftovers are added last, so they win on shared keys. For example, original {copyable X,
    // dispatcher D1} plus added {X2, D2} yields {X merged with X2, D2}.
    return cleanOriginal + clientContextLeft.element
}

public fun CoroutineContext.b(context: CoroutineContext): CoroutineContext {
    // Without added copyables and with isNewCoroutine false, a would keep every original element
    // unchanged, so + gives the same result.
    if (!context.fold(false) { hasCopyableElements, element ->
            hasCopyableElements || element is CopyableThreadContextElement<*>
        })
        return this + context
    return a(this, context, false)
}

public fun CoroutineScope.c(context: CoroutineContext): CoroutineContext {
    val combined = a(coroutineContext, context, true)
    val defaultDispatcher = Dispatchers.Default
    // Dispatchers.Default is added only when the merged context has no interceptor.
    return if (combined !== defaultDispatcher && combined[ContinuationInterceptor] == null)
        combined + defaultDispatcher else combined
}

public fun Continuation<*>.d(context: CoroutineContext, state: Any?): UndispatchedCoroutine<*>? {
    // Only stack frames can be walked up to an undispatched completion
    if (this !is CoroutineStackFrame) return null
    if (context[UndispatchedMarker] == null) {
        return null
    }
    var uCompletion : UndispatchedCoroutine<*>? = null
    var frame: CoroutineStackFrame = this
    // Look up along the stack frames
    while (frame !is DispatchedCoroutine<*>) {
        frame = frame.callerFrame ?: break
        if (frame is UndispatchedCoroutine<*>) {
            uCompletion = frame
            break
        }
    }

    if (uCompletion != null) {
        uCompletion.saveThreadContext(context, state)
    }
    return uCompletion
}
