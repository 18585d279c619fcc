/*
 * Base fragment that injects its ViewModelFactory in onCreate and logs an analytics event naming
 * the concrete subclass. It also offers helpers to refresh the hosting home activity and to show
 * an error view.
 */
package com.oblalin.aurora.sfcore.utils

import android.os.Bundle
import analytics.Analytics
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.base.BaseFragmentInterface
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SitesModule
import config.AppConfig
import content.ContentDocumentUtils
import di.ViewModelFactory
import injection.FragmentComponent
import network.NetworkModule
import repository.RepositoryModule
import javax.inject.Inject

open class InjectingFragment : BaseCommonFragment(), BaseFragmentInterface {

    /**
     * Filled by the injection in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Does nothing unless the fragment's context is a Home_BaseActivity; branding, header style
     * and color, and navigation items are reapplied, and content reloads only when not offline.
     */
    fun updateHomeActivityUi(isOfflineMode:Boolean) {
        val activity = context
        if (activity is Home_BaseActivity) {
            activity.brandingHelper.applyBranding()
            activity.applyHeaderStyle(AppConfig.getHeaderStyle())
            activity.headerBackgroundView?.setBackgroundColor(AppConfig.getHeaderBackgroundColor())
            activity.refreshNavigationItems()
            if(!isOfflineMode){
                activity.reloadHomeContent()
            }
        }
    }

    /**
     * Shows [error] in the screen's [errorLayout] (with nothing else shown: [itemCount] 0) in words; its [retryButton]
     * builds the screen again.
     */
    fun showErrorView(error: Throwable?, itemCount: Int, errorLayout: android.view.View?, retryButton: android.widget.TextView?, messageView: android.widget.TextView?) {
        handleError(error, itemCount, errorLayout, retryButton, messageView)
        // The message replaces the text set by handleError only when itemCount is 0; retry
        // detaches and reattaches this fragment, which recreates its view.
        if (itemCount == 0) messageView?.text = ErrorReporter.getInstance().textOf(requireContext(), error)
        retryButton?.setOnClickListener { parentFragmentManager.beginTransaction().detach(this).attach(this).commit() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContentDocumentUtils.attachFragmentManager(childFragmentManager)
        FragmentComponent(RepositoryModule(), NetworkModule(), SitesModule()).inject(this)
        val simpleName = javaClass.simpleName
        val appContextHolder = AppContextHolder.instance
        // Logged only for appType 2 with a non-null apiServiceCallBack; simpleName is the runtime
        // subclass, not InjectingFragment.
        if (appContextHolder.appType == 2 && appContextHolder.apiServiceCallBack != null) {
            Analytics.logEvent("zeus", "platform", simpleName)
        }
    }
}
