package adapters

import androidx.viewpager2.adapter.FragmentStateAdapter as f_2
import androidx.fragment.app.Fragment as B_2
import androidx.fragment.app.FragmentManager as Z_2
import androidx.lifecycle.Lifecycle as s_2
import base.BaseFragment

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

    override fun getItemCount(): Int {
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
    override fun createFragment(position: Int): B_2 {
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
