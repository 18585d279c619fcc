package com.oblalin.aurora.profile.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.theme.ThemeSettingsFragment
import com.oblalin.aurora.R
import com.oblalin.aurora.profile.ui.fragment.NotificationSettingsFragment
import com.oblalin.aurora.profile.ui.fragment.ProfileSettingsFragment
import com.oblalin.aurora.profile.viewmodel.ProfileSettingsViewModel

/**
 * The host of the profile settings screens (profile_container): the extra "screen" picks the
 * theme settings ("theme") or the notification settings ("notifications"); otherwise the profile settings open with the intent's extras.
 */
class ProfileSettingsActivity : AppCompatActivity() {
    val viewModel: Lazy<ProfileSettingsViewModel> = lazy { ViewModelProvider(this)[ProfileSettingsViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.profile_container })
        if (savedInstanceState != null) return
        val fragment = when (intent.getStringExtra("screen")) {
            "theme" -> ThemeSettingsFragment()
            "notifications" -> NotificationSettingsFragment()
            else -> ProfileSettingsFragment()
        }
        fragment.arguments = intent.extras ?: Bundle()
        supportFragmentManager.beginTransaction().add(R.id.profile_container, fragment).commit()
    }

    /** Back: the picker on top closes; with none left, the settings close. */
    fun onBackPress() {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }
}
