/*
 * Wraps a Kotlin function as an RxJava Consumer so that it can be handed to subscribe, and passes
 * every emitted item to handler unchanged.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.content_tabs

import io.reactivex.functions.Consumer

class ContentTabConsumer(
    val handler: (Any) -> Unit,
    val caseIndex: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        // Every branch, else included, makes the same call, so the result does not depend on
        // caseIndex: whether it is 0 to 28 or any other value, t reaches handler exactly once.
        when (caseIndex) {
            0  -> { handler(t) }
            1  -> { handler(t) }
            2  -> { handler(t) }
            3  -> { handler(t) }
            4  -> { handler(t) }
            5  -> { handler(t) }
            6  -> { handler(t) }
            7  -> { handler(t) }
            8  -> { handler(t) }
            9  -> { handler(t) }
            10 -> { handler(t) }
            11 -> { handler(t) }
            12 -> { handler(t) }
            13 -> { handler(t) }
            14 -> { handler(t) }
            15 -> { handler(t) }
            16 -> { handler(t) }
            17 -> { handler(t) }
            18 -> { handler(t) }
            19 -> { handler(t) }
            20 -> { handler(t) }
            21 -> { handler(t) }
            22 -> { handler(t) }
            23 -> { handler(t) }
            24 -> { handler(t) }
            25 -> { handler(t) }
            26 -> { handler(t) }
            27 -> { handler(t) }
            28 -> { handler(t) }
            else -> { handler(t) }
        }
    }
}
