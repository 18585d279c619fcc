package transport

import java.net.URL

/**
 * The backend's answer to a TransportRequest; redirectUrl is set when it asks to go elsewhere.
 */
class TransportResponse(val code: Int, val redirectUrl: URL?, val nextRequestWaitMillis: Long)
