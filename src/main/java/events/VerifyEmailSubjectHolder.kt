package events

import app.core.VerifyEmailRequestRelay

/**
 * Gives the app's verify-e-mail relay ([VerifyEmailRequestRelay]), created on first use; App listens on it
 * and runs the domain verification.
 */
object VerifyEmailSubjectHolder {
    @JvmStatic
    fun getInstance(): VerifyEmailRequestRelay {
        if (VerifyEmailRequestRelay.instance == null) {
            synchronized(VerifyEmailRequestRelay::class.java) {
                if (VerifyEmailRequestRelay.instance == null) {
                    VerifyEmailRequestRelay.instance = VerifyEmailRequestRelay()
                }
            }
        }
        return VerifyEmailRequestRelay.instance!!
    }
}
