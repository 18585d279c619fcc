package extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/** This owner's view model of the given class, built by the factory on first use. */
fun <T : ViewModel> ViewModelStoreOwner.obtainViewModel(factory: ViewModelProvider.Factory, type: KClass<T>): T =
    ViewModelProvider(this, factory)[type.java]
