package extensions

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Adds [fragment] to [containerId] under [tag], on the back stack under the same name. */
fun FragmentActivity.addFragmentToContainer(fragment: Fragment, containerId: Int, tag: String) {
    supportFragmentManager.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag)
        .commitAllowingStateLoss()
}

/** Re-attaches a detached fragment. */
fun FragmentActivity.attachFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().attach(fragment).commitNowAllowingStateLoss()
}

/** Detaches a fragment (its view is destroyed, the instance kept). */
fun FragmentActivity.detachFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().detach(fragment).commitNowAllowingStateLoss()
}

/** Removes the fragment with [tag], if there is one, and its back-stack entry. */
fun FragmentActivity.removeFragmentByTag(tag: String) {
    val fragment = supportFragmentManager.findFragmentByTag(tag) ?: return
    supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    supportFragmentManager.popBackStack(tag, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

fun FragmentActivity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
