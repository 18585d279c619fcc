package searchdetail

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The search detail screen opened for a suggested term over the search host's main layout; the
 * term travels in its arguments as "searchString".
 */
class ActionClickListener : Fragment() {

    val searchString: String
        get() = arguments?.getString("searchString") ?: ""

    companion object {
        @JvmStatic
        fun newInstance(searchString: String): ActionClickListener {
            val fragment = ActionClickListener()
            fragment.arguments = Bundle().apply { putString("searchString", searchString) }
            return fragment
        }
    }
}
