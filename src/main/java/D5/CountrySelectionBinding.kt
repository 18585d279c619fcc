package D5

import android.view.View
import android.widget.EditText
import com.oblalin.aurora.R

/** The country field of a form: the text field and whether a country is chosen. */
class CountrySelectionBinding(val root: View) {
    val countryEt: EditText = root.findViewById(R.id.countryEt)

    fun setCountrySelected(selected: Boolean) {
        root.isSelected = selected
    }
}
