package helpers

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.Group
import org.json.JSONObject
import retrofit2.Response

/**
 * Small helpers for counts, error texts of failed replies, sharing a link and group clicks.
 */
object CountUtils {

    /**
     * The "message" (or "errorMsg") of a JSON error body; otherwise the body text, then the HTTP
     * message.
     */
    @JvmStatic
    fun getErrorMessage(response: Response<*>): String {
        val text = try {
            response.errorBody()?.string()
        } catch (e: Exception) {
            null
        }
        if (!text.isNullOrBlank()) {
            try {
                val json = JSONObject(text)
                val message = json.optString("message", json.optString("errorMsg", ""))
                if (message.isNotEmpty()) return message
            } catch (e: Exception) {
                return text
            }
            return text
        }
        return response.message()
    }

    /** A count given as a number or a numeric string; anything else is 0. */
    @JvmStatic
    fun parseCount(count: Any?): Int = when (count) {
        is Number -> count.toInt()
        is String -> count.trim().toIntOrNull() ?: 0
        else -> 0
    }

    @JvmStatic
    fun orZero(count: Int?): Int = count ?: 0

    /** Opens the system share sheet with the link as plain text. */
    @JvmStatic
    fun shareLink(context: Context, link: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, link)
        val chooser = Intent.createChooser(intent, null)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** A Group takes no clicks itself, so the listener goes on every view it references. */
    @JvmStatic
    fun setGroupClickListener(group: Group, listener: View.OnClickListener) {
        val parent = group.parent as? View ?: return
        for (id in group.referencedIds) {
            parent.findViewById<View>(id)?.setOnClickListener(listener)
        }
    }

    /** A price as a currency amount rounded to cents; null stays null. */
    fun toCurrencyAmount(amount: Any?): Double? = when (amount) {
        null -> null
        is Number -> Math.round(amount.toDouble() * 100) / 100.0
        else -> amount.toString().toDoubleOrNull()?.let { Math.round(it * 100) / 100.0 }
    }
}
