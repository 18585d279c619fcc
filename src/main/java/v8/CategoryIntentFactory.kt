package v8

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The page list of one site category, opened from a CategoryPageList link. */
class CategoryIntentFactory : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(siteId: String, categoryId: String, categoryName: String): CategoryIntentFactory {
            val fragment = CategoryIntentFactory()
            val bundle = Bundle()
            bundle.putString("siteId", siteId)
            bundle.putString("categoryId", categoryId)
            bundle.putString("categoryName", categoryName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
