package com.oblalin.aurora.zeus.enums

/** The kinds of content. */
enum class ContentEnum { PAGE, BLOG, ALBUM, EVENT }
