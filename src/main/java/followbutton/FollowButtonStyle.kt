/*
 * Turns a text view into the "Following" button. It sets one GradientDrawable with a 1dp stroke
 * and 2dp corners in the given colour over white, the following string as its text in that colour,
 * and "following" as the view's tag.
 */
package followbutton

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.oblalin.aurora.commons.utils.CommonUtility

/** Look of the "Following" button: white rounded rectangle with a brand-coloured stroke and text. */
object FollowButtonStyle {
    @JvmStatic
    fun customDrawableColoredText(textView: TextView, color: Int) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setStroke(CommonUtility.dpToPx(1), color)
        drawable.setColor(Color.WHITE)
        drawable.cornerRadius = CommonUtility.dpToPx(2).toFloat()
        textView.background = drawable
        textView.text = textView.context.resources.getString(com.oblalin.aurora.R.string.following)
        textView.tag = "following"
        textView.setTextColor(color)
    }
}
