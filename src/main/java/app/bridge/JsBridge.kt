package app.bridge

/** The page-script bridge of a web row (the same bridge the web tiles use). */
typealias JsBridge = jsbridge.JavaScriptBridge
