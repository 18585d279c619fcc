// Stand-in for Jetpack Compose (an R8-merged class of the compiled composables): resource values read through the
// composer (dimensionResource, colorResource) and the composable-lambda factory, in the form the compiled calls take.
package androidx.compose.runtime

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.LocalContext

object u_2 {
    /** dimensionResource: the dimension [id] in dp. */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun K(id: Int, composer: Composer): Float {
        val resources = composer.consume(LocalContext).resources
        return resources.getDimension(id) / resources.displayMetrics.density
    }

    /** colorResource: the colour [id] as a packed Compose colour. */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun A(id: Int, composer: Composer): Long =
        androidx.compose.ui.graphics.Color(androidx.core.content.ContextCompat.getColor(composer.consume(LocalContext), id)).value.toLong()

    /** A composable lambda of the group [key], tracked for recomposition. */
    @JvmStatic
    fun D(composer: Composer, key: Int, block: (Composer, Int) -> Unit): ComposableLambda = composableLambda(composer, key, true, block)
}
