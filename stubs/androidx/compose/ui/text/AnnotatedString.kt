// Stand-in for Jetpack Compose (not in this build): text with annotations (here just the text).
package androidx.compose.ui.text

class AnnotatedString(val text: String) {
    override fun toString(): String = text
}
