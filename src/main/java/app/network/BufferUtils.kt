/*
 * Samples a body's start without consuming it to judge whether it prints as text.
 */
package app.network

import okio.Buffer
import java.io.EOFException

/**
 * Tells whether a body buffer holds readable text, judging by its first 16 code points.
 */
object BufferUtils {
    @JvmStatic
    fun isPlainTextBuffer(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // 64 bytes fits 16 code points of up to four bytes each.
            val byteCount = if (buffer.size < 64) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                // Tab and newline are control characters but also whitespace, so they pass.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }
}
