package registry

/** Recognition push categories (lower case) that the zeus service sends straight to the peer award. */
object CategoryRegistry {
    @JvmField
    val categories: List<String> = recognition.RecognitionConstants.recognitionTypes
}
