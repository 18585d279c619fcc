package search

import android.app.Activity

/** The search screen's close action: closes [activity] with a result when [returnsResult]. */
class EnterpriseSearchViewModel(private val activity: Activity, private val returnsResult: Boolean) {
    fun q(): Boolean = returnsResult

    fun getValue(): Activity = activity
}
