package com.oblalin.aurora.commons.eventbus

/** Kinds of requests sent to the home screen. */
class HomeActivityBus {
    enum class Type { FINISH }
}
