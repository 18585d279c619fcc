package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** Results of the screens the profile starts: 0 a screen that changed the profile (reload), 1 a picked image (upload as cover). */
class ProfileActivityResultCallback(private val fragment: ProfileFragmentNew, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        when (kind) {
            0 -> fragment.profileViewModel?.fetchProfile(fragment.profileId)
            1 -> fragment.onActivityResult(1234, Activity.RESULT_OK, result.data)
        }
    }
}
