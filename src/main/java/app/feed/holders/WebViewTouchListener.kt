package app.feed.holders

/** Touches on a web row's page (the same listener the web tiles use). */
typealias WebViewTouchListener = TileTouchListener
