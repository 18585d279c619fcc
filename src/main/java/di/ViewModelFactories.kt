/*
 * Exposes one factory that builds a UgcViewModel on a Retrofit service for the current base URL.
 * Every create call reads the URL and builds a fresh Retrofit client, so a change of backend
 * applies to models made afterwards.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.utility.ugc.viewmodel.UgcViewModel

/** Factories of view models built on the signed-in backend's base URL. */
class ViewModelFactories {
    val ugcViewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Read on every create call, not cached, so a change of backend is picked up.
            val baseUrl = helpers.UrlHelper.getBaseUrl()
            val service = retrofit2.Retrofit.Builder()
                .baseUrl(if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(com.oblalin.aurora.commons.utils.CommonUtils.createHttpClient())
                .build()
                .create(UgcViewModel.UgcService::class.java)
            // Returns a UgcViewModel whatever modelClass asks for.
            return UgcViewModel(service) as T
        }
    }
}
