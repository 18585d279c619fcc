package com.oblalin.aurora.profile.ui.fragment

import android.view.View
import android.widget.EditText
import base.BaseFragment

/** The security step of the profile: Save is enabled once the current and the new password are typed. */
class ProfileSecurityFragment : BaseFragment() {
    var currentPassword: EditText? = null
    var newPassword: EditText? = null
    var saveButton: View? = null

    companion object {
        @JvmStatic
        fun handleTextChanged(fragment: ProfileSecurityFragment) {
            fragment.saveButton?.isEnabled = !fragment.currentPassword?.text.isNullOrBlank() &&
                !fragment.newPassword?.text.isNullOrBlank()
        }
    }
}
