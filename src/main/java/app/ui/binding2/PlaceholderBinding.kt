package app.ui.binding2

import android.view.View

/** A list's placeholder views: the loading view and the empty view, under [rootView]. */
class PlaceholderBinding(val rootView: View?, val loadingView: View, val emptyView: View)
