package com.oblalin.aurora.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The profile settings host's state: whether it was opened from a link of another app. */
class ProfileSettingsViewModel : ViewModel() {
    val fromExternalAppLink = MutableLiveData<Boolean>()
}
