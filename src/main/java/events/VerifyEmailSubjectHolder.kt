package events

import app.core.SubjectHolderO

/**
 * Gives the app's verify-e-mail relay ([SubjectHolderO]), created on first use; App listens on it
 * and runs the domain verification.
 */
object VerifyEmailSubjectHolder {
    @JvmStatic
    fun getInstance(): SubjectHolderO {
        if (SubjectHolderO.instance == null) {
            synchronized(SubjectHolderO::class.java) {
                if (SubjectHolderO.instance == null) {
                    SubjectHolderO.instance = SubjectHolderO()
                }
            }
        }
        return SubjectHolderO.instance!!
    }
}
