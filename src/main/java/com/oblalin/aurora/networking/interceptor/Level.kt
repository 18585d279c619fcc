package com.oblalin.aurora.networking.interceptor

/** How much of each HTTP exchange the logging interceptors write. */
enum class Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
