package com.oblalin.aurora.verifyEmail

import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.activity.CommonNetworkActivity
import app.core.VerifyEmailRequestRelay
import app.core.VerifyEmailModel
import com.oblalin.aurora.R
import java.util.UUID

/**
 * Asks for the work e-mail and hands it to App's verify-e-mail relay (VerifyEmailRequestRelay), which
 * verifies it against the server. Opened by App with the coming_form / SHARE_FLOW / EXTRA_INTENT
 * extras of the flow that needs it.
 */
class VerifyEmailActivity : CommonNetworkActivity() {
    /** The id and access code of the verification request being made. */
    var uniqueId: Int = 0
    var accessCode: String = ""
    val viewModelLazy = lazy { ViewModelProvider(this)[VerifyEmailViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_email)
        val emailInput = findViewById<EditText>(R.id.verifyEmailInput)
        findViewById<Button>(R.id.verifyEmailButton).setOnClickListener {
            val email = emailInput.text.toString().trim()
            if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInput.error = getString(R.string.enter_valid_email)
            } else {
                if (VerifyEmailRequestRelay.instance == null) {
                    synchronized(VerifyEmailRequestRelay::class.java) {
                        if (VerifyEmailRequestRelay.instance == null) {
                            VerifyEmailRequestRelay.instance = VerifyEmailRequestRelay()
                        }
                    }
                }
                VerifyEmailRequestRelay.instance!!.subject.onNext(VerifyEmailModel(email, false, UUID.randomUUID().toString()))
            }
        }
    }
}
