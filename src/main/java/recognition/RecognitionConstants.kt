package recognition

/** Recognition push categories (lower case) that open the peer award they name. */
object RecognitionConstants {
    @JvmField
    val recognitionTypes: List<String> = listOf("recognition", "peer_award", "award_received", "shared_nomination", "recognition_reward")
}
