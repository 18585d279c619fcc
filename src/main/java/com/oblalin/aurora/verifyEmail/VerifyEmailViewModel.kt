package com.oblalin.aurora.verifyEmail

import androidx.lifecycle.ViewModel
import app.core.SubjectHolderO
import app.core.VerifyEmailModel

/** Sends a verification request to App's verify-e-mail relay (SubjectHolderO). */
class VerifyEmailViewModel : ViewModel() {
    fun requestVerification(email: String, uniqueId: Int) {
        if (SubjectHolderO.instance == null) {
            synchronized(SubjectHolderO::class.java) {
                if (SubjectHolderO.instance == null) SubjectHolderO.instance = SubjectHolderO()
            }
        }
        SubjectHolderO.instance!!.subject.onNext(VerifyEmailModel(email, false, uniqueId.toString()))
    }
}
