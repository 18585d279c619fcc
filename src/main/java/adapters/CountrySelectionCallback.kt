package adapters

import com.oblalin.aurora.commons.model.people.CountryDetails
import com.oblalin.aurora.recognition_hub.reward.util.RecognitionCountrySelectionUtil
import com.oblalin.aurora.recognition_hub.reward.viewmodel.RewardStoreViewModel

/**
 * The reward store's country picker: the country picked in its list, the store view model that
 * keeps the choice once it is applied, and who is told then.
 */
class CountrySelectionCallback(
    val viewModel: RewardStoreViewModel,
    val countryCallback: RecognitionCountrySelectionUtil.CallbackForCountrySelection?
) {
    var selectedCountry: CountryDetails? = null
}
