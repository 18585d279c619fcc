package uistate

/**
 * start is always true, so all StartState instances are equal, share a single hash and print
 * start=true.
 */
class StartState : UiState() {
    val start : Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartState) return false
        if (start != other.start) return false

        return true
    }

    override fun hashCode(): Int {
        val result = start.hashCode()
        return result
    }

    override fun toString(): String {
        return "Start(start=$start)"
    }
}
