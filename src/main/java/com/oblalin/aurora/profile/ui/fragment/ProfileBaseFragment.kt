/*
 * Base for the profile fragments, filling their injected fields from the profile component.
 */
package com.oblalin.aurora.profile.ui.fragment

import com.google.firebase.messaging.g_2
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.base.BaseFragmentInterface
import di.ViewModelFactory
import javax.inject.Inject

open class ProfileBaseFragment : BaseCommonFragment(), BaseFragmentInterface {

    /**
     * Injection runs in init, so viewModelFactory is set before any subclass code uses it.
     */
    init {
        g_2().buildProfileComponent().inject(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

}
