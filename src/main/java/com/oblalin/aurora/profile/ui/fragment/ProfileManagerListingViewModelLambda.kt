/*
 * Supplier that gets the LanguageTimezoneViewModel for the given fragment through
 * getFragmentViewModel and the fragment's viewModelFactory, repeating that call on each invoke.
 */
package com.oblalin.aurora.profile.ui.fragment

import com.oblalin.aurora.profile.viewmodel.LanguageTimezoneViewModel
import extensions.getFragmentViewModel

internal class ProfileManagerListingViewModelLambda(private val fragment: ProfileManagerListingFragment) : Function0<LanguageTimezoneViewModel> {
 	   override fun invoke(): LanguageTimezoneViewModel {
		return getFragmentViewModel(fragment, fragment.viewModelFactory, LanguageTimezoneViewModel::class)
 	   }
}
