package permission

import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailActionListener
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment

/**
 * Runs once a permission the screen asked for is granted, chosen by [kind]. 3: the zeus file
 * detail screen (target: its fragment) starts the download it was asked for.
 */
class PermissionResultListener(private val target: Any, private val kind: Int) : (Int) -> Unit {
    override fun invoke(requestCode: Int) {
        if (kind == 3) {
            val fragment = target as FileDetailFragment
            // The download action again, now that storage may be written.
            FileDetailActionListener(fragment, 4).onClick(null)
        }
    }
}
