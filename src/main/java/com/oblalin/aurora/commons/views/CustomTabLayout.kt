/*
 * TabLayout whose tabs can show a centred text view with the app's tab style and a cached Roboto
 * typeface. A TabSelectionListener is attached once at construction. updateTabTitle changes a
 * tab's text later, but only on tabs that setCustomTabView gave such a view.
 */
package com.oblalin.aurora.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.R
import decoration.TabSelectionListener
import app.ui.decoration.TypefaceCache

class CustomTabLayout(context: Context?, attrs: AttributeSet?) :
    TabLayout(context!!, attrs) {
    init {
        addOnTabSelectedListener(TabSelectionListener())
    }

    fun setCustomTabView(tab: TabLayout.Tab, tabText: String) {
        val textView = AppCompatTextView(context, null)
        textView.gravity = Gravity.CENTER
        textView.setTextAppearance(R.style.TabTextAppearance)
        textView.text = tabText
        textView.typeface = TypefaceCache.getTypeface("Roboto-Regular.ttf")
        tab.customView = textView
    }

    /** Removes every tab (the screen goes back from its tabbed view). */
    fun clearTabs() = removeAllTabs()

    companion object {
        @JvmStatic
        fun updateTabTitle(tab: TabLayout.Tab?, tabText: String) {
            val customView = tab?.customView
            if (customView is AppCompatTextView) {
                customView.text = tabText
            }
        }
    }


}
