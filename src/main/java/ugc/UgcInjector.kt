package ugc

import androidx.lifecycle.ViewModelProvider
import di.ViewModelFactories

/** Gives the screens the UGC view model's factory. */
class UgcInjector {
    fun provideViewModelFactory(): ViewModelProvider.Factory = ViewModelFactories().ugcViewModelFactory
}
