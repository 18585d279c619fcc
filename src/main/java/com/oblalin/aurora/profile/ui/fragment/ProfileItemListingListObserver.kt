/*
 * Observer for the listing's item list. For the language listing it first renames each item to
 * show the language name in its own locale and in the app's current locale, and it does the same
 * to the view model's localizedItems. It then gives the list to the adapter and shows the search
 * bar and list. For the time zone listing with highlighting on, it copies the matching item's name
 * into the selected-value text.
 */
package com.oblalin.aurora.profile.ui.fragment

import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.profile.model.ProfileItemListingData
import extensions.isNotBlankString
import localization.getLanguageStringId
import extensions.hide
import extensions.show
import java.util.Locale

internal class ProfileItemListingListObserver(private val fragment: ProfileItemListingFragment) : Function1<List<ProfileItemListingData>?, Unit> {
 	   override fun invoke(items: List<ProfileItemListingData>?) {
 		   // Only the exact listing type languageListing triggers renaming; other types go
 		   // straight to the adapter.
 		   if (fragment.listingType.equals("languageListing")) {
 			   // A null language code leaves locale null, so the default locale is used; the
 			   // hyphen becomes -r before the lookup, e.g. pt-BR becomes pt-rBR.
 			   items?.forEach { item ->
 				   val locale =
 					   item.languageCode?.let { Locale.Builder().setLanguageTag(it).build() }
 				   // Get corresponding string ID
 				   val stringId = getLanguageStringId(
 					   item.languageCode?.replace(
 						   "-",
 						   "-r"
 					   )
 				   )
 				   // Load string from custom locale
 				   val resources = AppUtils.getLocalizedResources(fragment.context, locale ?: Locale.getDefault())
 				   val displayName =
 					   resources?.getString(stringId!!)
 				   // Same string in the current context's locale
 				   val localeName =
 					   fragment.context?.getString(stringId!!)
 				   // The text reads as the name in the item's own language, a hyphen, then the
 				   // name in the app's language; a null value is printed as the text null.
 				   item.displayName =
 					   "$displayName - $localeName"
 			   }
 			   // Applies the same renaming to localizedItems, so both lists show matching names.
 			   fragment.viewModel.localizedItems.value?.forEach { item ->
 				   val locale =
 					   item.languageCode?.let { Locale.Builder().setLanguageTag(it).build() }
 				   val stringId = getLanguageStringId(
 					   item.languageCode?.replace(
 						   "-",
 						   "-r"
 					   )
 				   )
 				   val displayName =
 					   AppUtils.getLocalizedResources(fragment.context, locale ?: Locale.getDefault())?.getString(stringId!!)
 				   val localeName = fragment.context?.getString(stringId!!)
 				   item.displayName = "$displayName - $localeName"
 			   }
 		   }
 		   // items must be non-null here; the adapter receives the same objects whose names were
 		   // just rewritten.
 		   fragment.mAdapter.setItems(items!!)
 		   fragment.binding!!.searchLayout.show()
 		   fragment.binding!!.rLayoutNodataAvailable.hide()
 		   // The selected-value bar is shown only when a selected value exists; it is never hidden
 		   // here.
 		   if (fragment.selectedValue.isNotBlankString()) {
 			   fragment.binding!!.clSelectedValue.show()
 		   }
 		   fragment.binding!!.recyclerView.show()
 		   // A null shouldHighlightSelection counts as off; ids are compared as strings, and if
 		   // several match, the last one sets the text.
 		   if (fragment.listingType == "timeZoneListing" && fragment.shouldHighlightSelection == true) {
 			   items.forEach { item ->
 				   if (item.id.toString() == fragment.selectedTimeZoneId) {
 					   fragment.binding!!.selectedValueText.text = item.displayName
 				   }
 			   }
 		   }
	}
}
