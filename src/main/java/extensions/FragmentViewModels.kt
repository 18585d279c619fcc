package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** This fragment's view model of the given class, built by the factory on first use. */
fun <T : ViewModel> Fragment.fragmentViewModel(factory: ViewModelProvider.Factory, type: KClass<T>): T =
    ViewModelProvider(this, factory)[type.java]

/** The host activity's view model of the given class (shared with its other fragments), built by the factory on first use. */
fun <T : ViewModel> Fragment.fragmentViewModelActivity(factory: ViewModelProvider.Factory, type: KClass<T>): T =
    ViewModelProvider(requireActivity(), factory)[type.java]

/** The fragment's view model of the given class, built by the factory on first use. */
fun <T : ViewModel> getFragmentViewModel(fragment: Fragment, factory: ViewModelProvider.Factory, type: KClass<T>): T =
    ViewModelProvider(fragment, factory)[type.java]
