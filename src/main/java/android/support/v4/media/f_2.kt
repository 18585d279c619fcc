package android.support.v4.media

import app.feed.helpers.AppUtils
import app.helper.AppHelper
import app.di2.NetworkComponentImpl
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.zeus.di.components.NetworkComponent

/** The network component's builder (project code under a library package): a_2 is its helper module. */
class f_2 {
    @JvmField
    var a_2: AppHelper? = null

    fun build(): NetworkComponent {
        val helper = a_2 ?: AppHelper
        return NetworkComponentImpl(helper, CommonUtils, AppUtils(), helper, helper, AppUtils(), AppUtils(), helper)
    }

    fun a(): NetworkComponent = build()
}
