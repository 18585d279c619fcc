/*
 * Loading UI state with a flag and an optional message, equal by value on both fields.
 */
package uistate

class LoadingState(
        val isLoading: Boolean = true,
        val message: String? = null
) : UiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingState) return false

        if (isLoading != other.isLoading) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Null message counts as 0, matching how equals treats two null messages as equal.
     */
    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Loading(isLoading=$isLoading, msg=$message)"
    }

}
