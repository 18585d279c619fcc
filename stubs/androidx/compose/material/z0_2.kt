// Stand-in for Jetpack Compose Material (not served here; an R8-renamed composable of the compiled calls): the icon
// button, in the composer's form.
package androidx.compose.material

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object z0_2 {
    /**
     * IconButton: [content] in a round surface that runs [onClick] when tapped, while enabled; bit 4 of [defaults]
     * leaves enabled at its default (true).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, interactionSource: MutableInteractionSource?,
          content: (Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int) =
        app.settings2.AppUtils.surface(modifier.clickable(enabled = enabled || (defaults and 4) != 0, onClick = onClick),
            CircleShape, 0L, 0L, 0f, content, composer, changed, 0)
}
