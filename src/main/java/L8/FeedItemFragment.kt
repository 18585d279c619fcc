package L8

import androidx.fragment.app.Fragment

/** A single feed post shown on its own; [c] is the post's position in its list. */
class FeedItemFragment : Fragment() {
    fun c(): Int = arguments?.getInt("position") ?: 0
}
