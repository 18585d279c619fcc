package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The events of a category ("id", "title", "name" arguments): its title, over the event list. */
class EventDetailPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = arguments?.getString("title") }

    companion object {
        @JvmStatic
        fun newInstance(id: String?, title: String?, name: String?): EventDetailPageFragment =
            EventDetailPageFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("title", title)
                    putString("name", name)
                }
            }
    }
}
