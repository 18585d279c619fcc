package reactive

import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreSearchPojo
import com.oblalin.aurora.recognition_hub.reward.store.RewardStoreFragment
import io.reactivex.functions.Consumer

/**
 * Takes the debounced text of a search field; [mode] says whose: 4 is the reward store, whose
 * rewards are searched for the text.
 */
class SearchQueryConsumer(private val target: Any, private val mode: Int) : Consumer<String> {
    override fun accept(query: String) {
        when (mode) {
            4 -> (target as RewardStoreFragment).rewardStoreViewModel.searchRewards(RewardStoreSearchPojo(searchTerm = query))
        }
    }
}
