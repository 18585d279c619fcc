package com.oblalin.aurora.sfcore.migration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** State of the migration screen: the user's org domain, announced on [events] when set. */
class MigrationViewModel : ViewModel() {

    private val _events = MutableSharedFlow<String>(replay = 1)
    val events: SharedFlow<String> = _events.asSharedFlow()

    var domain: String? = null
        private set

    fun setDomain(domain: String) {
        this.domain = domain
        viewModelScope.launch { _events.emit(domain) }
    }
}
