// Stand-in for the R8-renamed class of Jetpack Compose Material that holds the icon button in the compiled calls
// (`z0_2.a`): it hands each call on to the served Material's IconButton in its compiled (composer) form, which Kotlin
// can't call without the Compose compiler plugin.
package androidx.compose.material;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class z0_2 {
    private z0_2() {
    }

    /** IconButton: content in a round, clickable box that runs onClick; bits 4 and 8 of defaults leave enabled and the interaction source at their defaults. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Function0<Unit> onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource,
                         Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton(onClick, modifier, enabled, interactionSource, (Function2) content, composer, changed, defaults);
    }
}
