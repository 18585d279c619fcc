package dateutil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

private fun String.reformat(from: String, to: String): String? = try {
    SimpleDateFormat(from, Locale.ENGLISH).parse(this)?.let { SimpleDateFormat(to, Locale.ENGLISH).format(it) }
} catch (e: ParseException) {
    null
}

/** "3-4" (month-day) becomes "03-04"; null when the text is no month-day. */
fun String.formatMonthDay(): String? = reformat("M-d", "MM-dd")

/** "2024-3-4" becomes "2024-03-04"; null when the text is no date. */
fun String.formatIsoDate(): String? = reformat("yyyy-M-d", "yyyy-MM-dd")
