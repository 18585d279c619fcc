package extensions

/** The collection's size, or 0 when it is absent. */
fun Collection<*>?.listSizeOrZero(): Int = this?.size ?: 0
