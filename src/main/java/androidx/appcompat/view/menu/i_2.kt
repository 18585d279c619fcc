package androidx.appcompat.view.menu

/**
 * A showing cascading menu: menu is its MenuBuilder.
 */
class i_2(@JvmField val menu: MenuBuilder)
