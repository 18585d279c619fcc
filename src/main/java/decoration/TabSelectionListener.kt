package decoration

import android.widget.TextView
import app.ui.decoration.TypefaceCache
import com.google.android.material.tabs.TabLayout

/**
 * Shows the selected tab's custom title in bold and the others in the regular face.
 */
class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.customView as? TextView)?.typeface = TypefaceCache.getTypeface("Roboto-Bold.ttf")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        (tab.customView as? TextView)?.typeface = TypefaceCache.getTypeface("Roboto-Regular.ttf")
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
