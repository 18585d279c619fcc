package di

import com.oblalin.aurora.recognition_hub.dashboard.repository.RecognitionDashboardRepository
import com.oblalin.aurora.recognition_hub.di.RecognitionServices
import com.oblalin.aurora.recognition_hub.util.RecognitionConfigLoader
import com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog
import javax.inject.Provider

/**
 * The app's injector (com.google.firebase.messaging.g_2 builds it): fills the @Inject fields of the
 * recognition loader and sheet with the recognition service's repositories and a factory that makes
 * each view model from its default constructor.
 */
class AppComponent {

    fun inject(loader: RecognitionConfigLoader) {
        loader.manager = RecognitionDashboardRepository(RecognitionServices.recognitionService)
    }

    fun inject(dialog: RecognitionPeopleListBottomSheetDialog) {
        dialog.viewModelFactory = ViewModelFactory(0, object : HashMap<Class<*>, Provider<*>>() {
            override fun get(key: Class<*>): Provider<*> = Provider { key.getDeclaredConstructor().newInstance() }
        })
    }
}
