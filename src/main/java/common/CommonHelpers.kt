package common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** Helpers of the recognition award screens. */
object CommonHelpers {

    /** The view model the fragment shares with its host activity (made by [factory] when the host has none yet). */
    @JvmStatic
    fun <T : ViewModel> getViewModel(fragment: Fragment, factory: ViewModelProvider.Factory, type: KClass<T>): T =
        ViewModelProvider(fragment.requireActivity(), factory)[type.java]

    @JvmStatic
    fun getBrandColor(): Int = app.settings2.AppUtils.getBrandColor()

    /** An award's frequency as a label: "MONTHLY" gives "Monthly", "ONE_TIME" gives "One time"; none gives "". */
    @JvmStatic
    fun formatFrequency(frequency: String?): String =
        frequency.orEmpty().replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
}
