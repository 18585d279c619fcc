package navigation

import androidx.fragment.app.Fragment

/** A screen with a back button that closes it. */
class BackNavigationFragment : Fragment()
