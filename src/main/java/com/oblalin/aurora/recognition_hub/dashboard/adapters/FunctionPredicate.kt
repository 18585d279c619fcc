/*
 * Wraps a Kotlin (Any?) -> Boolean function as a java.util.function.Predicate and keeps an integer
 * type beside it; test returns predicate(t) for every type value.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import java.util.function.Predicate

class FunctionPredicate: Predicate<Any?> {

    val predicate: (Any?) -> Boolean

    val type: Int

    constructor(predicate: (Any?) -> Boolean, type: Int) {
        this.predicate = predicate
        this.type = type
    }

    override fun test(t: Any?): Boolean {
        return when(type) {
            0 -> predicate(t)
            1 -> predicate(t)
            2 -> predicate(t)
            3 -> predicate(t)
            5 -> predicate(t)
            else -> {
                predicate(t)
            }
        }
    }
}
