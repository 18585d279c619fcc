package com.oblalin.aurora.commons.activity

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/** An activity that tells the user when a network call could not be made. */
open class CommonNetworkActivity : AppCompatActivity() {
    open fun showNetworkFailError(throwable: Throwable) {
        Toast.makeText(this, com.oblalin.aurora.sfcore.utils.ErrorReporter.getInstance().textOf(this, throwable), Toast.LENGTH_LONG).show()
    }
}
