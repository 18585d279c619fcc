package base

import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.base.BaseFragmentInterface
import di.ViewModelFactory
import javax.inject.Inject

/**
 * Base of the recognition, people and search fragments: the shared error handling of list screens
 * and the view model factory that the app's component injects.
 */
open class BaseFragment : BaseCommonFragment(), BaseFragmentInterface {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /** Subscriptions of the fragment; subclasses dispose them when they are done. */
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * A fragment that no component injected gets a factory that makes each view model from its
     * default constructor (the recognition view models call the recognition service that way).
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (!this::viewModelFactory.isInitialized) {
            viewModelFactory = ViewModelFactory(0, object : HashMap<Class<*>, javax.inject.Provider<*>>() {
                override fun get(key: Class<*>): javax.inject.Provider<*> =
                    javax.inject.Provider { key.getDeclaredConstructor().newInstance() }
            })
        }
    }

    /** Kotlin callers' getViewModelFactory() (Java has the property's getter). */
    @JvmName("viewModelFactoryOf")
    fun getViewModelFactory(): ViewModelFactory = viewModelFactory

    /** The host's toolbar (zeus screens set their title on it). */
    val toolbar: androidx.appcompat.widget.Toolbar
        get() = requireActivity().findViewById(com.oblalin.aurora.R.id.toolbar)

    /** The view model shared with the host activity. */
    inline fun <reified T : androidx.lifecycle.ViewModel> getRequiredActivityViewModel(): T =
        androidx.lifecycle.ViewModelProvider(requireActivity())[T::class.java]

    /** Tells the user there is no connection (a load that cannot run offline). */
    open fun noInternetConnection() {
        activity?.let { com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2.showNoInternetToast(it) }
    }

    /** The no-connection message of a list that is already shown (a pull to refresh offline). */
    fun showNoInternetMessage() = noInternetConnection()

    /** Reloads the screen from its first page; list screens override it. */
    open fun refeshScreen() {
    }
}
