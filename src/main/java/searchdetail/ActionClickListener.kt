package searchdetail

import android.os.Bundle

/**
 * The search detail screen opened for a suggested term over the search host's main layout: the
 * search results screen, the term travelling in its arguments as "searchString".
 */
class ActionClickListener : search.SearchResultFragment() {

    companion object {
        @JvmStatic
        fun newInstance(searchString: String): ActionClickListener {
            val fragment = ActionClickListener()
            fragment.arguments = Bundle().apply { putString("searchString", searchString) }
            return fragment
        }
    }
}
