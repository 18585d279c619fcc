/*
 * Passes an e-mail verification request into the shared relay's subject, creating the relay first
 * if none exists yet.
 */
package com.oblalin.aurora.verifyEmail

import androidx.lifecycle.ViewModel
import app.core.VerifyEmailRequestRelay
import app.core.VerifyEmailModel

/** Sends a verification request to App's verify-e-mail relay (VerifyEmailRequestRelay). */
class VerifyEmailViewModel : ViewModel() {
    fun requestVerification(email: String, uniqueId: Int) {
        if (VerifyEmailRequestRelay.instance == null) {
            synchronized(VerifyEmailRequestRelay::class.java) {
                // The second check under the lock keeps a thread that waited for it from replacing
                // a relay another thread has just created.
                if (VerifyEmailRequestRelay.instance == null) VerifyEmailRequestRelay.instance = VerifyEmailRequestRelay()
            }
        }
        VerifyEmailRequestRelay.instance!!.subject.onNext(VerifyEmailModel(email, false, uniqueId.toString()))
    }
}
