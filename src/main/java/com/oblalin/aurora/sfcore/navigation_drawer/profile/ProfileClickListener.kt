package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.profile.ui.activity.ProfileSettingsActivity
import com.oblalin.aurora.sfcore.R

/**
 * Taps on the sfcore profile: 0 the custom fields header (shows or hides the fields), 1 edit
 * profile (the profile's settings), 2 share the profile, 3 change the cover image (gallery or
 * camera), 4 more options (one's own profile: its settings, the theme or the notifications) and 5 edit about (the about
 * editor over the profile, which hands the saved text back as the profile's result 223).
 */
class ProfileClickListener(private val fragment: ProfileFragmentNew, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.customFieldsRecyclerView?.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
            1 -> openSettings(null)
            2 -> fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, fragment.userName), null))
            3 -> AlertDialog.Builder(fragment.requireContext())
                .setItems(arrayOf(fragment.getString(R.string.gallery), fragment.getString(R.string.camera))) { _, which ->
                    if (which == 0) fragment.openGallery(fragment.requireContext()) else fragment.openCamera(fragment.requireContext())
                }.show()
            4 -> if (fragment.isOwnProfile) AlertDialog.Builder(fragment.requireContext())
                .setItems(arrayOf(fragment.getString(com.oblalin.aurora.R.string.profile_settings), fragment.getString(com.oblalin.aurora.R.string.theme_title),
                    fragment.getString(com.oblalin.aurora.R.string.notification_settings))) { _, which ->
                    openSettings(arrayOf(null, "theme", "notifications")[which])
                }.show()
            5 -> {
                val editor = com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragment()
                editor.arguments = android.os.Bundle().apply { putString("about", fragment.aboutText?.text?.toString()) }
                @Suppress("DEPRECATION") editor.setTargetFragment(fragment, 223)
                fragment.parentFragmentManager.beginTransaction().add(fragment.id, editor).addToBackStack(null).commit()
            }
        }
    }

    /** The profile's settings (language and time zone), or the settings screen named [screen]. */
    private fun openSettings(screen: String?) {
        fragment.startActivity(Intent(fragment.requireContext(), ProfileSettingsActivity::class.java)
            .putExtra("profile_id", fragment.profileId).putExtra("screen", screen))
    }
}
