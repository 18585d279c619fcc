package collections

/** Not null and holding at least one element. */
fun Collection<*>?.isNotEmptyCollection(): Boolean = CollectionUtils.isNotEmptyCollection(this)
