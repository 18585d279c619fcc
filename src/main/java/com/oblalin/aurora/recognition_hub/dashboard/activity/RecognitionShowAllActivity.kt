package com.oblalin.aurora.recognition_hub.dashboard.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseActivity
import com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.NominationColleagueShowAllFragment
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.ConnectorCountCollector

/**
 * A recognition push's list (opened from the notification, its award or nomination in the "id" extra): the user's
 * delegate awards scrolled to the one the push names or, when it names a nomination, the open nominations scrolled to
 * it; a push naming neither shows the delegate awards from the top.
 */
class RecognitionShowAllActivity : BaseActivity() {

    private val viewModel: RecognitionHubViewModel by lazy { ViewModelProvider(this)[RecognitionHubViewModel::class.java] }
    private val container by lazy { FrameLayout(this).apply { id = View.generateViewId() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { container.id = it.getInt("containerId", container.id) }
        setContentView(container)
        if (savedInstanceState != null) return
        val id = intent.getStringExtra("id") ?: intent.getStringExtra("peerAwardId")
        viewModel.delegateAwards.observe(this) { awards ->
            val position = awards.indexOfFirst { it.id == id }
            if (position >= 0) show(ConnectorCountCollector.newManageAwardListShowAllFragment(position, awards, true))
            else viewModel.fetchNominations(false)
        }
        viewModel.nominations.observe(this) { result ->
            val nominations = ArrayList(result.data.orEmpty())
            val position = nominations.indexOfFirst { it.id == id }
            show(if (position >= 0) NominationColleagueShowAllFragment(nominations, position, true)
                else ConnectorCountCollector.newManageAwardListShowAllFragment(-1, viewModel.delegateAwards.value ?: arrayListOf(), true))
        }
        viewModel.loadDelegateAwards()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("containerId", container.id)
    }

    private fun show(list: Fragment) {
        if (supportFragmentManager.findFragmentById(container.id) == null) {
            supportFragmentManager.beginTransaction().replace(container.id, list).commit()
        }
    }
}
