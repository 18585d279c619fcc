package androidx.core.util

import androidx.core.widget.NestedScrollView
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment

/**
 * The app's own scroll listeners (outlined under this name), chosen by the number they are made
 * with. 6: the core site about page (target: its fragment) allows a pull to refresh only while
 * its content is scrolled to the very top.
 */
class f_2(private val target: Any, private val kind: Int) : NestedScrollView.OnScrollChangeListener,
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    /** 4: the core file detail screen (target: its fragment) loads the file again once a screen it started returns OK. */
    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        if (kind == 4 && result.resultCode == android.app.Activity.RESULT_OK) {
            (target as com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment).loadFileDetails(true)
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (kind == 6) {
            (target as SitesDashBoardAboutFragment).pullRefreshLayout?.isEnabled = scrollY == 0
        }
    }
}
