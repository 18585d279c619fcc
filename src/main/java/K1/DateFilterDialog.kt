package K1

import androidx.appcompat.app.AppCompatDialogFragment

/** The enterprise search's date filter dialog; a picked option closes it and goes to its callback. */
class DateFilterDialog : AppCompatDialogFragment()
