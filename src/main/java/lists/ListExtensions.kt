package lists

/** True when the collection is present and holds at least one item. */
fun Collection<*>?.isNotEmptyList(): Boolean = this != null && this.isNotEmpty()
