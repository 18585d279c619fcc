package awardformat

import android.content.Context
import androidx.core.text.HtmlCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Texts of an award card: its name, and the period a recurring award is for. */
object AwardFormatter {

    /** The award's name as plain text (names may hold HTML entities). */
    @JvmStatic
    fun formatAwardName(context: Context, awardName: String): String =
        HtmlCompat.fromHtml(awardName, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

    /**
     * The period that starts at [startDate] (yyyy-MM-dd...) for the award's [frequency]: "May 2024"
     * monthly, "Q2 2024" quarterly, "2024" yearly, else the start date itself ("May 1, 2024").
     */
    @JvmStatic
    fun formatAwardPeriod(startDate: String, frequency: String): String {
        val date = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(startDate.take(10))
        } catch (e: Exception) {
            null
        } ?: return startDate
        val calendar = Calendar.getInstance().apply { time = date }
        return when (frequency.lowercase(Locale.ROOT)) {
            "monthly" -> SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date)
            "quarterly" -> "Q${calendar.get(Calendar.MONTH) / 3 + 1} ${calendar.get(Calendar.YEAR)}"
            "yearly", "annually", "annual" -> calendar.get(Calendar.YEAR).toString()
            else -> SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date)
        }
    }
}
