package app.settings2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Emits one layout node into a composition through the composer, as the compiled Layout composable does: the node
 * (made on first composition, reused after), its measure policy and modifier (set when they change), then its
 * children. Written in Java: the node interface that Compose publishes for its inline composables is internal to
 * Kotlin callers.
 */
final class SurfaceNode {
    private SurfaceNode() {
    }

    static void emit(Composer composer, Modifier modifier, MeasurePolicy measurePolicy,
            Function2<? super Composer, ? super Integer, ?> content) {
        composer.startNode();
        if (composer.getInserting()) {
            composer.createNode(ComposeUiNode.Companion.getConstructor());
        } else {
            composer.useNode();
        }
        set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        set(composer, ComposedModifierKt.materializeModifier(composer, modifier), ComposeUiNode.Companion.getSetModifier());
        content.invoke(composer, 0);
        composer.endNode();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <V> void set(Composer composer, V value, Function2<ComposeUiNode, V, Unit> block) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2) block);
        }
    }
}
