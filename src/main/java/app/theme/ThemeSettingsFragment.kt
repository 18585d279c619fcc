/*
 * Shows the theme settings screen with three options and marks the stored theme mode as selected.
 * onCreateView inflates the layout, finds the ticks and labels, applies showSelectedTick and
 * updateTextStyles for the saved mode, and attaches a ThemeOptionClickListener to each option; the
 * listener calls those same helpers when tapped. showSelectedTick and trackThemeSetting are static
 * so the listener can call them without a fragment reference, while updateTextStyles needs the
 * instance for its context.
 */
package app.theme

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.analytics.trackEvent
import app.crash.CrashReporter
import app.extensions.unwrap
import app.prefs.AppPreferences
import app.ui.decoration.TypefaceCache
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionClickListener
import com.oblalin.aurora.sfcore.utils.InjectingFragment
import org.json.JSONObject
import java.lang.ref.WeakReference

class ThemeSettingsFragment : InjectingFragment() {

    var viewRef: WeakReference<View>? = null

    companion object {
        /**
         * DEFAULT_VALUE is 0, the follow-system index, and is passed as the default option's
         * optionIndex.
         */
        @JvmField
        val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun showSelectedTick(selectedTick: ImageView, otherTick: ImageView, secondOtherTick: ImageView) {
            // INVISIBLE rather than GONE keeps the hidden ticks' space, so the rows do not shift
            // when the selection moves; SRC_ATOP tints only the opaque pixels of the selected tick
            // with the primary color.
            selectedTick.visibility = View.VISIBLE
            otherTick.visibility = View.INVISIBLE
            secondOtherTick.visibility = View.INVISIBLE
            selectedTick.setColorFilter(AppPreferences.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP)
        }

        @JvmStatic
        fun trackThemeSetting(mixPanelEvents: MixPanelEvents, themeSetting: String) {
            // If put throws, the exception is printed and sent to CrashReporter, and the event is
            // still tracked with whatever properties were set, possibly none.
            val properties = JSONObject()
            try {
                properties.put("theme_setting", themeSetting)
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReporter.logException(e)
            }
            trackEvent(mixPanelEvents, properties)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        viewRef = WeakReference(inflater.inflate(2131559037, viewGroup, false))
        val toolbar = unwrap(viewRef).findViewById<View>(2131364415) as Toolbar
        toolbar.setBackgroundColor(AppPreferences.getPrimaryColor())

        val rlBack = unwrap(viewRef).findViewById<View>(2131362051) as RelativeLayout
        rlBack.setOnClickListener(WriteQuestionClickListener(this, 4))
        val defaultTick = unwrap(viewRef).findViewById<View>(2131362230) as ImageView
        val lightTick = unwrap(viewRef).findViewById<View>(2131362231) as ImageView
        val darkTick = unwrap(viewRef).findViewById<View>(2131362229) as ImageView
        val defaultTextView = unwrap(viewRef).findViewById<View>(2131364190) as TextView
        val lightTextView = unwrap(viewRef).findViewById<View>(2131363129) as TextView
        val darkTextView = unwrap(viewRef).findViewById<View>(2131362428) as TextView
        val defaultOption = unwrap(viewRef).findViewById<View>(2131362442) as LinearLayout

        // Only modes 0, 1 and 2 are handled; any other stored value leaves all ticks and labels as
        // inflated. The last two arguments may come in either order, since both are styled as
        // unselected.
        if (AppPreferences.getThemeMode() == 0) {
            showSelectedTick(defaultTick, lightTick, darkTick)
            updateTextStyles(defaultTextView, lightTextView, darkTextView)
        } else if (AppPreferences.getThemeMode() == 1) {
            showSelectedTick(lightTick, defaultTick, darkTick)
            updateTextStyles(lightTextView, defaultTextView, darkTextView)
        } else if (AppPreferences.getThemeMode() == 2) {
            showSelectedTick(darkTick, lightTick, defaultTick)
            updateTextStyles(darkTextView, lightTextView, defaultTextView)
        }
        // The default option listens on its whole LinearLayout, while light and dark listen only
        // on their text views.
        defaultOption.setOnClickListener(
            ThemeOptionClickListener(
                this,
                defaultTick,
                lightTick,
                darkTick,
                defaultTextView,
                lightTextView,
                darkTextView,
                DEFAULT_VALUE
            )
        )
        // Each listener gets the tapped option's tick and text first, matching the argument order
        // that showSelectedTick and updateTextStyles expect.
        lightTextView.setOnClickListener(
            ThemeOptionClickListener(
                this,
                lightTick,
                defaultTick,
                darkTick,
                lightTextView,
                defaultTextView,
                darkTextView,
                1
            )
        )

        darkTextView.setOnClickListener(
            ThemeOptionClickListener(
                this,
                darkTick,
                lightTick,
                defaultTick,
                darkTextView,
                lightTextView,
                defaultTextView,
                2
            )
        )
        return viewRef!!.get()
    }

    fun updateTextStyles(
        selectedTextView: TextView,
        unselectedTextView: TextView,
        unselectedTextView2: TextView
    ) {
        // requireContext() throws IllegalStateException when the fragment is not attached, so
        // callers must run while attached, as onCreateView does. The selected label gets the
        // primary color and bold typeface, the other two the same color resource and regular
        // typeface, each typeface loaded from TypefaceCache by file name.
        selectedTextView.setTextColor(AppPreferences.getPrimaryColor())
        unselectedTextView.setTextColor(ContextCompat.getColor(requireContext(), 2131099692))
        unselectedTextView2.setTextColor(ContextCompat.getColor(requireContext(), 2131099692))
        selectedTextView.typeface = TypefaceCache.getTypeface("Roboto-Bold.ttf")
        unselectedTextView.typeface = TypefaceCache.getTypeface("Roboto-Regular.ttf")
        unselectedTextView2.typeface = TypefaceCache.getTypeface("Roboto-Regular.ttf")
    }

}
