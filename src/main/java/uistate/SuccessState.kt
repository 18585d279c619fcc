/*
 * Success UI state holding optional result data and a message, compared by value on both fields.
 */
package uistate

class SuccessState(
        val data: Any?,
        val message: String?
) : UiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessState) return false

        if (data != other.data) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Both fields are combined with the 31 multiplier and null counts as 0, so this agrees with
     * equals.
     */
    override fun hashCode(): Int {
        var result = (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Success(data=$data, message=$message)"
    }
}
