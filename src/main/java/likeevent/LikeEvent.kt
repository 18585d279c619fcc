package likeevent

/** Posted on the like bus when a record was liked or unliked: its id and the new state. */
class LikeEvent {
    var id: String? = null
    var liked: Boolean? = null
}
