package com.oblalin.aurora.zeus.newsletter.view_model

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the zeus newsletter screens: the newsletter a deep link asks for, and whether the app
 * is in the background (polling waits while it is).
 */
class NewsletterViewModel : ViewModel() {

    val deeplinkNewsletterId = MutableLiveData<String?>()
    val inBackground = MutableLiveData(false)

    /** A deep link's bundle names the newsletter ("newsletterId"); flag forces a reload of the same one. */
    fun handleDeeplink(bundle: Bundle?, flag: Boolean) {
        val newsletterId = bundle?.getString("newsletterId") ?: return
        if (flag || newsletterId != deeplinkNewsletterId.value) {
            deeplinkNewsletterId.value = newsletterId
        }
    }

    fun onBackgroundChanged(isBackground: Boolean) {
        inBackground.postValue(isBackground)
    }
}
