package viewmodelutils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * View models built by a factory and kept by their owner: the activity, the fragment, or the
 * fragment's activity (shared between its fragments).
 */
object ViewModelUtils {

    @JvmStatic
    fun <T : ViewModel> getViewModel(activity: FragmentActivity, factory: ViewModelProvider.Factory, modelClass: KClass<T>): T =
        ViewModelProvider(activity, factory)[modelClass.java]

    @JvmStatic
    fun <T : ViewModel> getFragmentViewModel(fragment: Fragment, factory: ViewModelProvider.Factory, modelClass: KClass<T>): T =
        ViewModelProvider(fragment, factory)[modelClass.java]

    @JvmStatic
    fun <T : ViewModel> getActivityViewModel(fragment: Fragment, factory: ViewModelProvider.Factory, modelClass: KClass<T>): T =
        ViewModelProvider(fragment.requireActivity(), factory)[modelClass.java]
}
