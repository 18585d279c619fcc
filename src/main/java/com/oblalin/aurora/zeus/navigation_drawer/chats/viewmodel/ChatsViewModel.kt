package com.oblalin.aurora.zeus.navigation_drawer.chats.viewmodel

import androidx.lifecycle.ViewModel

/** The chats screen's view model. */
class ChatsViewModel : ViewModel()
