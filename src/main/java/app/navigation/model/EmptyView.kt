package app.navigation.model

/**
 * A blank drawer row of the given height in pixels.
 */
data class EmptyView(val height: Int)
