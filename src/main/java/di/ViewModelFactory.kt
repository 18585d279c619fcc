package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Builds view models from the component's map of view model class to provider; [variant] names
 * the graph that made the map. A class not in the map, nor a subclass of one in it, throws.
 */
class ViewModelFactory(
    val variant: Int,
    private val creators: Map<Class<*>, Provider<*>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        return creator.get() as T
    }
}
