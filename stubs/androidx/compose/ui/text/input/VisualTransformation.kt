// Stand-in for Jetpack Compose (not in this build): changes how a text field's text is shown.
package androidx.compose.ui.text.input

import androidx.compose.ui.text.AnnotatedString

fun interface VisualTransformation {
    fun filter(text: AnnotatedString): TransformedText
}
