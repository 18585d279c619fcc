package android.support.v4.media

import app.feed.helpers.AppUtils
import app.helper.AppHelper
import app.di2.NetworkComponentImpl
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.zeus.di.components.NetworkComponent

/** The network component's builder (project code under a library package), built with the given helper module. */
class f_2 {
    @JvmField
    var helperModule: AppHelper? = null

    fun build(): NetworkComponent {
        val helper = helperModule ?: AppHelper
        return NetworkComponentImpl(helper, CommonUtils, AppUtils(), helper, helper, AppUtils(), AppUtils(), helper)
    }
}
