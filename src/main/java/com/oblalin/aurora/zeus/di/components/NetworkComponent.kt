/*
 * Declares members-injection entry points. Each inject takes an object that already exists, such
 * as a presenter, adapter, repository, fragment or view model, and returns nothing, so the object
 * is filled in place rather than created. The argument's declared type fixes at compile time which
 * overload runs.
 */
package com.oblalin.aurora.zeus.di.components

import app.api.ApiTarget
import app.client.RestTarget
import app.config.tasks.DatabaseTaskRunner
import app.login.LoginPresenter
import paging.PagingAdapter
import app.splash.SplashPresenter
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.zeus.content_detail.page.PageDetailViewModel
import com.oblalin.aurora.zeus.global_search_files.FilesAdapter
import com.oblalin.aurora.zeus.loginflow.login.LoginFlowRepository
import com.oblalin.aurora.zeus.navigation_drawer.chats.ChatsFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFeedAdapter
import com.oblalin.aurora.zeus.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.zeus.repository.BaseRepository
import com.oblalin.aurora.zeus.repository.ContentRepository
import com.oblalin.aurora.zeus.repository.MiscRepository
import com.oblalin.aurora.zeus.splash.repo.SyncUpdateDataRepository
import base.BaseFragment
import com.oblalin.aurora.zeus.viewmodels.ActionClickListener

/** The zeus network graph: fills the REST services and view model factories of the objects handed in. */
interface NetworkComponent {
    fun inject(taskRunner: DatabaseTaskRunner)

    fun inject(newsFeedAdapter: PagingAdapter)

    fun inject(newsFeedCompanyScreen: SplashPresenter)

    /**
     * Takes the page detail view model itself, so the view model is filled after construction
     * rather than through its constructor.
     */
    fun inject(pageDetailViewModel: PageDetailViewModel)

    fun inject(networkActivity: NetworkActivity)

    fun inject(loginPresenter: LoginPresenter)

    fun inject(application: ApiTarget)

    fun inject(application: RestTarget)

    fun inject(application: ActionClickListener)

    fun inject(application: BaseRepository)

    fun inject(application: ContentRepository)

    fun inject(application: FilesAdapter)

    fun inject(application: ProfileFeedAdapter)

    fun inject(repository: LoginFlowRepository)

    fun inject(repository: SyncUpdateDataRepository)

    fun inject(repository: MiscRepository)

    /**
     * The repository class is nested in SitesRequestApproveReject and not imported, hence its full
     * name.
     */
    fun inject(repository: com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SitesApprovalRepository)

    /**
     * A fragment declared as BaseFragment comes here even if its runtime class has its own
     * overload below, since Kotlin resolves overloads statically.
     */
    fun inject(fragment: BaseFragment)

    fun inject(fragment: RecognitionPeopleListBottomSheetDialog)

    fun inject(fragment: ChatsFragment)
}
