package com.oblalin.aurora.commons.base

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

/** A screen that its fragments tell of errors with a snack bar. */
open class BaseScreenActivity : AppCompatActivity() {

    fun showSnack(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }
}
