package androidx.appcompat.app

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner adapter whose last entry is the hint shown before a choice: it is left out of the count, so
 * setSelection(count) shows the hint.
 */
class j_2(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
    override fun getCount(): Int = maxOf(0, super.getCount() - 1)
}
