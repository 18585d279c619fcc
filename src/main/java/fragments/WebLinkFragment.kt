package fragments

import androidx.fragment.app.Fragment

/** A web link shown in the app; links in the page open through ValueCallbackHandler (kind 8). */
open class WebLinkFragment : Fragment()
