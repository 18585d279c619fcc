package bus

/** The app process moved to the background or came back to the foreground. */
class LifecycleEvent(val isBackground: Boolean) {
    val isForeground: Boolean get() = !isBackground
}
