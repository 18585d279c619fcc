package com.oblalin.aurora.commons.base

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: the shared error handling of list screens.
 */
open class BaseCommonFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /** Sets up the created view; screens override this form. */
    open fun onViewCreated(view: View) {
    }

    /**
     * With nothing shown (itemCount 0) the error layout appears with the error's message; with items
     * shown the layout stays hidden and the message is a toast.
     */
    open fun handleError(throwable: Throwable?, itemCount: Int, errorLayout: View?, errorTitle: TextView?, errorMsg: TextView?) {
        val message = throwable?.message ?: ""
        if (itemCount == 0 && errorLayout != null) {
            errorLayout.visibility = View.VISIBLE
            errorMsg?.text = message
        } else {
            errorLayout?.visibility = View.GONE
            context?.let { if (message.isNotEmpty()) Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
    }

    /** The profile screens' name for handleError. */
    fun updateErrorMessages(throwable: Throwable?, itemCount: Int, errorLayout: View?, errorTitle: TextView?, errorMsg: TextView?) =
        handleError(throwable, itemCount, errorLayout, errorTitle, errorMsg)

    /** The listing screens' name for handleError. */
    fun showErrorState(throwable: Throwable?, itemCount: Int, errorLayout: View?, errorTitle: TextView?, errorMsg: TextView?) =
        handleError(throwable, itemCount, errorLayout, errorTitle, errorMsg)
}
