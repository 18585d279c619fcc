package transport

import java.net.URL

/**
 * One upload of the event transport: where it goes, what it carries and under which key.
 */
class TransportRequest(val url: URL?, val eventContext: Any?, val requestKey: String?)
