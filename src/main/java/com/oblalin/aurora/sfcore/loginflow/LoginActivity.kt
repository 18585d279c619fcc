package com.oblalin.aurora.sfcore.loginflow

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.login.LoginPresenter
import com.oblalin.aurora.R
import com.oblalin.aurora.splash.SplashActivity
import coreapi.VerifyDomainCallback
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import java.util.WeakHashMap
import config.AppConfig

/**
 * The sfcore sign-in screen. Its companion holds the stored sign-in state that sign-out resets.
 */
class LoginActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()

    /** Set once the auth token call has been made; its answer then hides the loader. */
    var isAuthTokenApiCalled = false

    /** While loading, the e-mail field takes no input. */
    fun showHideLoading(show: Boolean) {
        findViewById<android.view.View>(R.id.loginEmail)?.isEnabled = !show
    }

    /**
     * The sign-in form: a work e-mail, checked here (blank or malformed is refused), then by
     * verify-domain (which gives the instance and app type) and signed in; then the splash routes home.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val emailInput = findViewById<EditText>(R.id.loginEmail)
        val errorText = findViewById<TextView>(R.id.loginError)
        val presenter = LoginPresenter.getInstance()
        disposables.add(presenter.domainVerified.subscribe { email -> presenter.signIn(email) })
        disposables.add(presenter.domainVerifyFailed.subscribe { runOnUiThread { errorText.setText(R.string.login_domain_not_found) } })
        disposables.add(presenter.signInFailed.subscribe { runOnUiThread { errorText.setText(R.string.login_sign_in_failed) } })
        disposables.add(presenter.signedIn.subscribe {
            runOnUiThread {
                // The splash routes the signed-in user home for the app type just learnt.
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            }
        })
        findViewById<Button>(R.id.loginContinue).setOnClickListener {
            val email = emailInput.text.toString().trim()
            if (email.isEmpty()) {
                errorText.setText(R.string.login_enter_email)
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                errorText.setText(R.string.enter_valid_email)
            } else {
                errorText.text = ""
                val uniqueId = UUID.randomUUID().toString()
                val params = WeakHashMap<String, Any?>()
                params["email"] = email
                params["app_type"] = "NATIVE"
                presenter.apiService.verifyLoginDomain("https://api.intranet.example/mobile/verify-domain", params, uniqueId)
                    .enqueue(VerifyDomainCallback(presenter, uniqueId, email))
            }
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /** Marks the user as signed out. */
        @JvmStatic
        fun clearLoginState() {
            AppConfig.setUserLoggedIn(false)
        }

        /** Drops the stored authorization code, so the next sign-in starts afresh. */
        @JvmStatic
        fun resetLoginState() {
            AppConfig.settings().edit().remove("code").apply()
        }
    }
}
