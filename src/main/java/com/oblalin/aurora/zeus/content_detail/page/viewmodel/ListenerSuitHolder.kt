package com.oblalin.aurora.zeus.content_detail.page.viewmodel

import com.oblalin.aurora.zeus.network.IListenerSuitService

/** Holds the listener-suit service that a page detail view model reads. */
class ListenerSuitHolder {
    var apiService: IListenerSuitService? = null
}
