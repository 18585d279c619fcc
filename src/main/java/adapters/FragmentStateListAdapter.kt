package adapters

import J0.f_2
import androidx.fragment.app.B_2
import androidx.fragment.app.Z_2
import androidx.lifecycle.s_2
import fragments.BaseFragment

/**
 * Every type behaves the same. Fragments keep their insertion order, and a position indexes that
 * list directly.
 */
class FragmentStateListAdapter(
    manager: Z_2,
    lifecycle: s_2,
    val type: Int
) : f_2(manager, lifecycle) {

    val fragments = ArrayList<B_2>()

    fun addFragment(fragment: BaseFragment) {
        when(type) {
            1 -> {
                fragments.add(fragment)
            }
            else -> {
                fragments.add(fragment)
            }
        }
    }

    override fun a(): Int {
        return when(type) {
            0 -> fragments.size
            1 -> fragments.size
            2 -> fragments.size
            else -> {
                fragments.size
            }
        }
    }

    /**
     * Returns the stored instance, not a new one. A position outside 0 until fragments.size throws
     * IndexOutOfBoundsException.
     */
    override fun v(position: Int): B_2 {
        return when(type) {
            0 -> fragments[position]
            1 -> fragments[position]
            2 -> fragments[position]
            else -> {
                fragments[position]
            }
        }
    }
}
