// Stand-in for Jetpack Compose (not in this build): a visual transformation's result.
package androidx.compose.ui.text.input

import androidx.compose.ui.text.AnnotatedString

class TransformedText(val text: AnnotatedString, val offsetMapping: OffsetMapping)
