package b0

/** Per-view state kept under a fixed view tag (see IntentFactory.getOrCreateViewTag). */
class ViewTagHolder {
    @JvmField
    val values = HashMap<String, Any?>()
}
