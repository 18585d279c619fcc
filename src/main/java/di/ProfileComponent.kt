package di

import com.oblalin.aurora.profile.ui.fragment.ProfileBaseFragment
import com.oblalin.aurora.profile.viewmodel.LanguageTimezoneViewModel
import javax.inject.Provider

/** The profile module's injector: its screens get the factory of the profile view models. */
class ProfileComponent {
    fun inject(fragment: ProfileBaseFragment) {
        fragment.viewModelFactory = ViewModelFactory(
            2, mapOf<Class<*>, Provider<*>>(LanguageTimezoneViewModel::class.java to Provider { LanguageTimezoneViewModel() })
        )
    }
}
