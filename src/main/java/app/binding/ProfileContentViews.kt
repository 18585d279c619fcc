package app.binding

import android.widget.TextView

/** The content part of the profile header: the "personalise" action. */
class ProfileContentViews(val txtPersonalise: TextView)
