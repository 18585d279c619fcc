/*
 * message is always null, so every NoDataState equals every other, hashes to 0 and prints
 * msg=null.
 */
package uistate

class NoDataState : UiState() {
    val message :String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoDataState) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "NoData(msg=$message)"
    }
}
