/*
 * Error UI state with optional data, message, throwable and response code, compared by value
 * across all four fields.
 */
package uistate

class ErrorState(
        val data: Any? = null,
        val message: String? = null,
        val throwable: Throwable? = null,
        val responseCode: Int? = 0
) : UiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false

        if (data != other.data) return false
        if (message != other.message) return false
        if (throwable != other.throwable) return false
        if (responseCode != other.responseCode) return false

        return true
    }

    /**
     * Hashes the same four fields in the same order as equals, with the 31 multiplier and null
     * counted as 0, so equal states hash alike.
     */
    override fun hashCode(): Int {
        var result = (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (throwable?.hashCode() ?: 0)
        result = 31 * result + (responseCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Error(data=$data, message=$message, throwable=$throwable, responseCode=$responseCode)"
    }
}
