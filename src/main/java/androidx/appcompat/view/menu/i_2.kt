package androidx.appcompat.view.menu

/**
 * A showing cascading menu: b is its MenuBuilder.
 */
class i_2(@JvmField val b: MenuBuilder)
