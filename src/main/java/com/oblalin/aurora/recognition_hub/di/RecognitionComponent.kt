/*
 * Dagger component with singleton scope, built from the listed modules. It exposes
 * member-injection methods for two recognition utilities, a repository, and the base activity and
 * fragment. Each inject call fills the @Inject members of the object it is given from this graph.
 * Callers must keep one component instance so that singleton bindings are shared.
 */
package com.oblalin.aurora.recognition_hub.di

import androidx.compose.animation.core.c0_2
import app.AppModule
import app.ui.base.BaseActivity
import base.BaseFragment
import com.oblalin.aurora.recognition_hub.util.RecognitionConfigLoader
import com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.utility.attachment.repository.KalturaBaseRepository
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.AuroraHelperUtils
import com.oblalin.aurora.commons.utils.CommonUtils
import dagger.Component
import data.DataModule
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, DataModule::class, CommonUtils::class, AuroraHelperUtils::class, c0_2::class])
interface RecognitionComponent {
    fun inject(baseFragment: RecognitionPeopleListBottomSheetDialog)
    fun inject(apiUtil: RecognitionConfigLoader)
    fun inject(kalturaBaseRepository: KalturaBaseRepository)

    fun inject(baseActivity: BaseActivity)
    fun inject(baseFragment: BaseFragment)
}
