/*
 * Handles a tap on one theme option by updating the option visuals, switching the app's night
 * mode, saving the choice and sending an analytics event. Each branch calls the fragment's helpers
 * in the same order: tick, text style, AppCompatDelegate, stored preference, tracking.
 */
package app.theme

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.prefs.AppPreferences
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents

// Applies one theme option: 0 follows the system, 1 is light, 2 is dark.
// The first tick and text view belong to the tapped option, the others are cleared.
class ThemeOptionClickListener(
    val owner: ThemeSettingsFragment,
    val selectedTick: ImageView,
    val otherTick: ImageView,
    val secondOtherTick: ImageView,
    val selectedTextView: TextView,
    val otherTextView: TextView,
    val secondOtherTextView: TextView,
    val optionIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any optionIndex other than 0 or 1 falls to the else branch, so an out-of-range index
        // applies dark mode.
        when (optionIndex) {
            0 -> {
                ThemeSettingsFragment.showSelectedTick(selectedTick, otherTick, secondOtherTick)
                owner.updateTextStyles(selectedTextView, otherTextView, secondOtherTextView)
                // -1, 1 and 2 are AppCompatDelegate's follow-system, no-night and night modes; the
                // stored value equals optionIndex, which onCreateView reads back to preselect a
                // row.
                AppCompatDelegate.setDefaultNightMode(-1)
                AppPreferences.getInstance().setThemeMode(0)
                ThemeSettingsFragment.trackThemeSetting(MixPanelEvents.themeSettings, "system_settings")
            }
            1 -> {
                ThemeSettingsFragment.showSelectedTick(selectedTick, otherTick, secondOtherTick)
                owner.updateTextStyles(selectedTextView, otherTextView, secondOtherTextView)
                AppCompatDelegate.setDefaultNightMode(1)
                AppPreferences.getInstance().setThemeMode(1)
                ThemeSettingsFragment.trackThemeSetting(MixPanelEvents.themeSettings, "light")
            }
            else -> {
                ThemeSettingsFragment.showSelectedTick(selectedTick, otherTick, secondOtherTick)
                owner.updateTextStyles(selectedTextView, otherTextView, secondOtherTextView)
                AppCompatDelegate.setDefaultNightMode(2)
                AppPreferences.getInstance().setThemeMode(2)
                ThemeSettingsFragment.trackThemeSetting(MixPanelEvents.themeSettings, "dark")
            }
        }
    }
}
