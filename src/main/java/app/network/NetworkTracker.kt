/*
 * Times one HTTP call per Trace and logs a single summary line when it ends; start must run before
 * finish.
 */
package app.network

import logging.Logger

/**
 * Traces HTTP calls: each trace records the request size, attributes, status code and duration,
 * and logs them when finished.
 */
class NetworkTracker {

    fun create(url: String, method: String): Trace = Trace(url, method)

    class Trace(val url: String, val method: String) {
        // -1 stays in the log when no request size was set.
        private var requestBytes = -1L
        private var responseCode = 0
        private var startNs = 0L
        val attributes = LinkedHashMap<String, String>()
        var durationMs = -1L
            private set

        fun setRequestSize(size: Long) {
            requestBytes = size
        }

        fun putAttribute(name: String, value: String) {
            attributes[name] = value
        }

        fun start() {
            startNs = System.nanoTime()
        }

        fun setStatusCode(code: Int) {
            responseCode = code
        }

        fun finish() {
            // Integer division truncates, so 1.9 ms logs as 1ms. Without start, startNs stays 0
            // and the figure counts from the nanoTime origin.
            durationMs = (System.nanoTime() - startNs) / 1_000_000
            Logger.log("NetworkTrace", "$method $url -> $responseCode in ${durationMs}ms, request $requestBytes bytes $attributes")
        }
    }
}
