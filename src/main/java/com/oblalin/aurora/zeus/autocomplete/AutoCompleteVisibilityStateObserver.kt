/*
 * Copies each emitted status value, null included, straight into the binding's status variable.
 */
package com.oblalin.aurora.zeus.autocomplete

class AutoCompleteVisibilityStateObserver(private val fragment: AutoCompleteWorkPlaceSearchFragment) : (Int?) -> Unit{
    override fun invoke(value: Int?) {
        fragment.binding.status = value
    }
}
