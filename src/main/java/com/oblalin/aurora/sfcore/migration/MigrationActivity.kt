/*
 * Screen that opens in a completed migration state. onCreate injects dependencies, inflates the
 * toolbar layout, cancels all notifications, styles the buttons and progress bar with the brand
 * colour and fills the messages with the app display name. It then keeps networkReady in step with
 * connectivity, collects view model events and passes any domain email to the view model.
 */
package com.oblalin.aurora.sfcore.migration

import android.os.Bundle

import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import app.binding.ToolbarBinding
import settings.AppUtils

import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.DebugFlags
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.loginflow.utils.ConnectionLiveData
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.HomeBaseActivity

import config.appDisplayName

import extensions.getViewModel
import extensions.hide
import extensions.show

import kotlinx.coroutines.launch

import logging.Logger

class MigrationActivity : HomeBaseActivity() {
    /**
     * Built on first access, which happens only after the injection step in onCreate.
     */
    private val viewModel by lazy {
        getViewModel(this, viewModelFactory, MigrationViewModel::class)
    }

    private lateinit var connectionLiveData: ConnectionLiveData
    private var networkReady: Boolean = false
    lateinit var binding: ToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        android.support.v4.media.f_2().apply { helperModule = app.helper.AppHelper }.build().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.toolbar)
        Logger.info("Migration Launched oncreate ")
        NotificationManagerCompat.from(this).cancelAll()

        val isDebug = DebugFlags.isDebug

        CommonUtils.setRoundedBackground(
            binding.toolbar.completedButton,
            AppUtils.getBrandColor()
        )
        CommonUtils.setRoundedBackground(
            binding.drawer.refreshButton,
            AppUtils.getBrandColor()
        )

        // Debug builds show ic_error in place of ic_trick.
        if (isDebug) {
            binding.toolbar.completedIcon.setImageResource(R.drawable.ic_error)
        } else {
            binding.toolbar.completedIcon.setImageResource(R.drawable.ic_trick)
        }

        // The progress view is hidden and the completed view shown, so the screen starts out
        // finished.
        hide(binding.fab.migrationProgress)
        show(binding.toolbar.migrationCompleted)

        // The bar is styled with a value of 10 and then hidden at once, so this set-up only shows
        // if a later step reveals it.
        binding.fab.refreshButtonProgressbar.setProgress(10)
        binding.fab.refreshButtonProgressbar.setTrackColor(getColor(R.color.white_d2))
        binding.fab.refreshButtonProgressbar.setIndicatorColor(AppUtils.getBrandColor())
        binding.toolbar.completedMessage.text = getString(R.string.migration_toolbar_message, appDisplayName())
        binding.drawer.refreshMessage.text = getString(R.string.migration_toolbar_message_2, appDisplayName())

        hide(binding.fab.refreshButtonProgressbar)

        connectionLiveData = ConnectionLiveData(this)

        // Seeds networkReady from a one-off check so it can be true before the observer's first
        // update. Each later update overwrites it, false included.
        if (CommonUtils.isNetworkConnected()) {
            networkReady = true
        }

        connectionLiveData.observe(this) { isConnected ->
            networkReady = isConnected
        }

        lifecycleScope.launch {
            // The empty body keeps the flow collected for the lifecycle scope and drops each
            // event.
            viewModel.events.collect { }
        }

        // A null domain email skips both the log and setDomain.
        AppUtils.getDomainEmail()?.let {
            Logger.info("Migration Domain $it")
            viewModel.setDomain(it)
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }


}
